// Stand-in for the game (Minecraft): the font.
package net.minecraft;

public class class_327 {
    /** The width of a text in pixels. */
    public int method_27525(class_2561 text) {
        throw new UnsupportedOperationException("stand-in: the font comes with the menu");
    }
}
