// Stand-in for the game (Minecraft): a sprite, named by its texture.
package net.minecraft;

public class class_1058 {
    private final class_2960 texture;

    public class_1058(class_2960 texture) {
        this.texture = texture;
    }

    @Override
    public String toString() {
        return this.texture.toString();
    }
}
