// Stand-in for the game (Minecraft): a button.
package net.minecraft;

import java.util.function.Function;
import java.util.function.Supplier;

public abstract class class_4185 extends class_339 {
    /** The default narration: the message itself. */
    protected static final Function<Supplier<class_5250>, class_5250> field_40754 = Supplier::get;

    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, Function<Supplier<class_5250>, class_5250> narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        this.method_75752(guiGraphics, mouseX, mouseY, delta);
    }

    /** A left press presses the button. */
    @Override
    protected void onClick(double mouseX) {
        this.onPress.onPress(this);
    }

    /** Draws the button's contents. */
    protected abstract void method_75752(class_332 guiGraphics, int mouseX, int mouseY, float delta);

    /**
     * What a press does.
     */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
