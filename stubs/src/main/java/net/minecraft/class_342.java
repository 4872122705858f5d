// Stand-in for the game (Minecraft): a text field.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> responder;
    private class_2561 placeholder;
    private boolean bordered = true;
    private int textColor;
    private int uneditableTextColor;
    private boolean textShadow = true;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** Sets the text, cut to the maximum length, and tells the responder. */
    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.responder != null) {
            this.responder.accept(this.text);
        }
    }

    public String method_1882() {
        return this.text;
    }

    /** Is told the text after every change. */
    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    /** The maximum length; a longer text is cut. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (this.text.length() > maxLength) {
            this.method_1852(this.text);
        }
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** Whether the field draws its own background. */
    public void method_1858(boolean bordered) {
        this.bordered = bordered;
    }

    public void method_1868(int argb) {
        this.textColor = argb;
    }

    public void method_1860(int argb) {
        this.uneditableTextColor = argb;
    }

    public void method_71503(boolean textShadow) {
        this.textShadow = textShadow;
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        throw new UnsupportedOperationException("stand-in: drawing comes with the menu");
    }
}
