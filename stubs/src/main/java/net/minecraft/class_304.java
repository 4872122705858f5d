// Stand-in for the game (Minecraft): a key binding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private final String translationKey;
    private final int key;
    private final class_11900 category;
    private int pressesNotTaken;

    /**
     * A binding of a GLFW key code in a category.
     */
    public class_304(String translationKey, int key, class_11900 category) {
        this.translationKey = translationKey;
        this.key = key;
        this.category = category;
    }

    /**
     * Makes the binding one of the client's, which key presses reach.
     */
    public static void register(class_304 keyBinding) {
        BINDINGS.add(keyBinding);
    }

    /**
     * A press of a GLFW key: one more press for each binding of that key.
     */
    public static void press(int key) {
        for (class_304 keyBinding : BINDINGS) {
            if (keyBinding.key == key) {
                keyBinding.pressesNotTaken++;
            }
        }
    }

    /**
     * True once for each press not yet taken.
     */
    public boolean method_1436() {
        if (this.pressesNotTaken == 0) {
            return false;
        }
        this.pressesNotTaken--;
        return true;
    }

    /**
     * A category of key bindings.
     */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
