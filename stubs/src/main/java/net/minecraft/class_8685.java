// Stand-in for the game (Minecraft): a skin: its body texture and model type.
package net.minecraft;

public record class_8685(Texture comp_1626, class_7920 comp_1629) {
    /**
     * A texture asset.
     */
    public record Texture(class_2960 comp_3627) {
    }
}
