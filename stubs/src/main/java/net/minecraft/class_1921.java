// Stand-in for the game (Minecraft): a render type, here the texture that it draws with.
package net.minecraft;

public class class_1921 {
    private final class_2960 texture;

    public class_1921(class_2960 texture) {
        this.texture = texture;
    }

    public class_2960 texture() {
        return this.texture;
    }
}
