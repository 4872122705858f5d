// Stand-in for the game (Minecraft): an item.
package net.minecraft;

public class class_1792 {
    private final class_2960 id;

    public class_1792(class_2960 id) {
        this.id = id;
    }

    public class_2960 id() {
        return this.id;
    }
}
