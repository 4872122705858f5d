// Stand-in for the game (Minecraft): a special model renderer, which draws an item in place of its model.
package net.minecraft;

import java.util.function.Consumer;

import org.joml.Vector3fc;

public interface class_10515<T> {
    /** Draws the data in a display context. */
    void method_65694(T data, class_811 displayContext, class_4587 poseStack, class_11659 queue, int light, int overlay, boolean glint, int outlineColour);

    /** The data to draw for a stack. */
    T method_65695(class_1799 stack);

    /** Reports the corners of what it draws. */
    void method_72175(Consumer<Vector3fc> consumer);
}
