// Stand-in for the game (Minecraft): texts that screens share.
package net.minecraft;

public final class class_5244 {
    /** The empty text. */
    public static final class_2561 field_39003 = class_2561.method_43473();
    /** The text "Cancel". */
    public static final class_2561 field_24335 = class_2561.method_43470("Cancel");

    private class_5244() {
    }
}
