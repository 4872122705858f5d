// Stand-in for the game (Minecraft): the font, the machine's plain sans-serif at about the game's 9 px line.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    /** From the top of a line to the baseline, in pixels. */
    static final int BASELINE = 7;

    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(this.font);

    /** The width of a text in pixels. */
    public int method_27525(class_2561 text) {
        return this.metrics.stringWidth(text.getString());
    }
}
