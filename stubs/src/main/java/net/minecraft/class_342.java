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
    private int textColor = 0xFFE0E0E0;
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

    /** A typed character goes at the end, while the text is shorter than the maximum. */
    @Override
    public void charTyped(char character) {
        if (this.text.length() < this.maxLength) {
            this.method_1852(this.text + character);
        }
    }

    /** Backspace (259) takes the last character out. */
    @Override
    public void keyPressed(int key) {
        if (key == 259 && !this.text.isEmpty()) {
            this.method_1852(this.text.substring(0, this.text.length() - 1));
        }
    }

    /**
     * Draws its own background when it has one, then the text, or the placeholder while it is
     * empty, and a cursor after the text while focused.
     */
    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        int x = this.method_46426();
        int y = this.method_46427();
        if (this.bordered) {
            guiGraphics.method_25294(x - 1, y - 1, x + this.method_25368() + 1, y + this.method_25364() + 1, this.method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            guiGraphics.method_25294(x, y, x + this.method_25368(), y + this.method_25364(), 0xFF000000);
        }
        int textX = x + 4;
        int textY = y + (this.method_25364() - 8) / 2;
        if (!this.text.isEmpty()) {
            guiGraphics.method_51439(this.font, class_2561.method_43470(this.text), textX, textY, this.textColor, this.textShadow);
        } else if (this.placeholder != null) {
            guiGraphics.method_51439(this.font, this.placeholder, textX, textY, 0xFF808080, this.textShadow);
        }
        if (this.method_25370()) {
            int cursorX = textX + this.font.method_27525(class_2561.method_43470(this.text));
            guiGraphics.method_25294(cursorX, textY - 1, cursorX + 1, textY + 9, this.textColor);
        }
    }
}
