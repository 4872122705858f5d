// Stand-in for the game (Minecraft): GUI drawing.
package net.minecraft;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private static final String LATER = "stand-in: drawing comes with the menu";

    /** Fills a box with a colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        throw new UnsupportedOperationException(LATER);
    }

    /** Fills a box with a vertical gradient. */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        throw new UnsupportedOperationException(LATER);
    }

    /** Draws a text from its left. */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int argb, boolean shadow) {
        throw new UnsupportedOperationException(LATER);
    }

    /** Draws a text centred on x. */
    public void method_27534(class_327 font, class_2561 text, int centreX, int y, int argb) {
        throw new UnsupportedOperationException(LATER);
    }

    /** The 2D matrix stack. */
    public Matrix3x2fStack method_51448() {
        throw new UnsupportedOperationException(LATER);
    }

    /** Draws a player model in a box. */
    public void method_70854(class_591 model, class_2960 texture, float scale, float xRot, float yRot, float pivotY, int x0, int y0, int x1, int y1) {
        throw new UnsupportedOperationException(LATER);
    }
}
