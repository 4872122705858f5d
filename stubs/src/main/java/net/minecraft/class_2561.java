// Stand-in for the game (Minecraft): a text.
package net.minecraft;

public interface class_2561 {
    /** A translated text. */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    /** A translated text with %s arguments. */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** A literal text. */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    /** An empty mutable text. */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** The text as shown, in English. */
    String getString();
}
