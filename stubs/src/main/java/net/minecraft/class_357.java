// Stand-in for the game (Minecraft): a slider.
package net.minecraft;

public abstract class class_357 extends class_339 {
    /** The value, 0..1. */
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    /** Updates the message from the value. */
    protected abstract void method_25346();

    /** Applies the value. */
    protected abstract void method_25344();

    /** Sets the value, kept within 0..1. */
    protected void method_25347(double value) {
        this.field_22753 = class_3532.method_15350(value, 0.0, 1.0);
    }

    @Override
    protected void onClick(double mouseX) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    public boolean mouseDragged(class_11909 event, double deltaX, double deltaY) {
        this.setValueFromMouse(event.comp_4798());
        return true;
    }

    /**
     * The value at the mouse's x along the slider; a change is applied and shown.
     */
    private void setValueFromMouse(double mouseX) {
        double old = this.field_22753;
        this.method_25347((mouseX - this.method_46426()) / this.method_25368());
        if (this.field_22753 != old) {
            this.method_25344();
            this.method_25346();
        }
    }

    /** Called last in the slider's drawing; the stand-in has nothing more to draw there. */
    protected void method_76256(class_332 guiGraphics) {
    }
}
