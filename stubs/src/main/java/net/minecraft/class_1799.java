// Stand-in for the game (Minecraft): an item stack.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** Whether the stack is of that item. */
    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public class_1792 item() {
        return this.item;
    }
}
