// Stand-in for the game (Minecraft): the base of every widget.
package net.minecraft;

public abstract class class_339 {
    /** An inactive widget takes no input. */
    public boolean field_22763 = true;
    /** A hidden widget takes no input and is not drawn. */
    public boolean field_22764 = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private boolean hovered;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return this.x;
    }

    public int method_46427() {
        return this.y;
    }

    public int method_25368() {
        return this.width;
    }

    public int method_25364() {
        return this.height;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return this.message;
    }

    public boolean method_49606() {
        return this.hovered;
    }

    public boolean method_25370() {
        return this.focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** Whether the point is inside the widget's box. */
    public boolean isOver(double x, double y) {
        return x >= this.x && y >= this.y && x < this.x + this.width && y < this.y + this.height;
    }

    /** Draws the widget, hovered while the mouse is over it. */
    public void render(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        this.hovered = this.isOver(mouseX, mouseY);
        this.method_48579(guiGraphics, mouseX, mouseY, delta);
    }

    /** Draws the widget. */
    public abstract void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta);

    /**
     * A mouse press: an active, visible widget takes a left press inside its box.
     */
    public boolean mouseClicked(class_11909 event) {
        if (!this.field_22763 || !this.field_22764 || event.method_74245() != 0 || !this.isOver(event.comp_4798(), event.comp_4799())) {
            return false;
        }
        this.onClick(event.comp_4798());
        return true;
    }

    /** What a left press does, at the mouse's x. */
    protected void onClick(double mouseX) {
    }

    /** A drag that started on this widget; whether it took it. */
    public boolean mouseDragged(class_11909 event, double deltaX, double deltaY) {
        return false;
    }

    /** A character typed while this widget is focused. */
    public void charTyped(char character) {
    }

    /** A key pressed while this widget is focused. */
    public void keyPressed(int key) {
    }
}
