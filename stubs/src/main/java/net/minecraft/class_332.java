// Stand-in for the game (Minecraft): GUI drawing, into an image; a player model is printed, not drawn.
package net.minecraft;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Locale;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Graphics2D graphics;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    /** Draws into that image. */
    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    /** Fills a box with a colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        this.method_25296(x1, y1, x2, y2, argb, argb);
    }

    /** Fills a box with a vertical gradient, blended over what is there by its alpha. */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        int minY = Math.min(y1, y2);
        int maxY = Math.max(y1, y2);
        Graphics2D graphics = this.posed();
        graphics.setPaint(new GradientPaint(0, minY, new Color(top, true), 0, Math.max(maxY, minY + 1), new Color(bottom, true)));
        graphics.fillRect(Math.min(x1, x2), minY, Math.abs(x2 - x1), maxY - minY);
    }

    /** Draws a text from its left; the shadow is the colour at a quarter, one pixel down right. */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int argb, boolean shadow) {
        Graphics2D graphics = this.posed();
        graphics.setFont(font.font);
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2, true));
            graphics.drawString(text.getString(), x + 1, y + 1 + class_327.BASELINE);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text.getString(), x, y + class_327.BASELINE);
    }

    /** Draws a text centred on x, with its shadow. */
    public void method_27534(class_327 font, class_2561 text, int centreX, int y, int argb) {
        this.method_51439(font, text, centreX - font.method_27525(text) / 2, y, argb, true);
    }

    /** The 2D matrix stack. */
    public Matrix3x2fStack method_51448() {
        return this.pose;
    }

    /** Prints the player model to draw in a box, with the 2D matrix. */
    public void method_70854(class_591 model, class_2960 texture, float scale, float xRot, float yRot, float pivotY, int x0, int y0, int x1, int y1) {
        System.out.println(String.format(Locale.ROOT,
                "  player model %s: skin %s, %s, scale %.2f, rotation (%.1f, %.1f), pivot y %.3f, box (%d, %d) to (%d, %d), matrix [%.3f %.3f %.1f, %.3f %.3f %.1f]",
                model.getClass().getSimpleName(), texture, model.isSlim() ? "slim" : "wide", scale, xRot, yRot, pivotY, x0, y0, x1, y1,
                this.pose.m00 + 0.0F, this.pose.m10 + 0.0F, this.pose.m20 + 0.0F, this.pose.m01 + 0.0F, this.pose.m11 + 0.0F, this.pose.m21 + 0.0F));
    }

    /** The image's graphics under the 2D matrix. */
    private Graphics2D posed() {
        this.graphics.setTransform(new AffineTransform(this.pose.m00, this.pose.m01, this.pose.m10, this.pose.m11, this.pose.m20, this.pose.m21));
        return this.graphics;
    }
}
