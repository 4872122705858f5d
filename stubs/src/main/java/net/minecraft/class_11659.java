// Stand-in for the game (Minecraft): the render queue that models are submitted to.
package net.minecraft;

public interface class_11659 {
    /** Submits a model in its state, drawn with the pose stack's top matrix. */
    <S> void method_73490(class_591 model, S state, class_4587 poseStack, class_1921 renderType, int light, int overlay, int tint, class_1058 sprite, int outlineColour, Object crumbling);
}
