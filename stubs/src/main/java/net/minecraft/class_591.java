// Stand-in for the game (Minecraft): the player model.
package net.minecraft;

public class class_591 {
    /** Head and the hat on it. */
    public final class_630 field_3398;
    public final class_630 field_3394;
    /** Body. */
    public final class_630 field_3391;
    /** Right and left arm. */
    public final class_630 field_3401;
    public final class_630 field_27433;
    /** Right and left leg. */
    public final class_630 field_3392;
    public final class_630 field_3397;
    private final class_630 root;
    private final boolean slim;

    public class_591(class_630 root, boolean slim) {
        this.root = root;
        this.slim = slim;
        this.field_3398 = root.method_32086("head");
        this.field_3394 = this.field_3398.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /**
     * The mesh of a wide or slim player, in pixels: a head, a body, arms (slim ones a pixel
     * narrower) and legs, each with its overlay as a child, half a pixel larger (the hat a whole
     * pixel).
     */
    public static class_5609 method_32028(class_5605 inflation, boolean slim) {
        float grow = inflation.grow;
        float armWidth = slim ? 3.0F : 4.0F;
        float armY = slim ? 2.5F : 2.0F;
        return new class_5609(0.0F, 0.0F, 0.0F)
                .child("head", part(0.0F, 0.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, grow, "hat", 0.5F))
                .child("body", part(0.0F, 0.0F, -4.0F, 0.0F, 8.0F, 12.0F, 4.0F, grow, "jacket", 0.25F))
                .child("right_arm", part(-5.0F, armY, 1.0F - armWidth, -2.0F, armWidth, 12.0F, 4.0F, grow, "right_sleeve", 0.25F))
                .child("left_arm", part(5.0F, armY, -1.0F, -2.0F, armWidth, 12.0F, 4.0F, grow, "left_sleeve", 0.25F))
                .child("right_leg", part(-1.9F, 12.0F, -2.0F, 0.0F, 4.0F, 12.0F, 4.0F, grow, "right_pants", 0.25F))
                .child("left_leg", part(1.9F, 12.0F, -2.0F, 0.0F, 4.0F, 12.0F, 4.0F, grow, "left_pants", 0.25F));
    }

    /** A part of one box, centred in depth on its pivot, with its overlay as a child. */
    private static class_5609 part(float pivotX, float pivotY, float x, float y, float width, float height, float depth, float grow, String overlay, float overlayGrow) {
        return new class_5609(pivotX, pivotY, 0.0F)
                .box(x, y, -depth / 2.0F, width, height, depth, grow)
                .child(overlay, new class_5609(0.0F, 0.0F, 0.0F).box(x, y, -depth / 2.0F, width, height, depth, grow + overlayGrow));
    }

    /** Poses the parts from the state: the stand-in's player stands still, every part at rest. */
    public void method_62110(class_10055 state) {
        this.root.resetPose();
    }

    /** Whether the arms are slim. */
    public boolean isSlim() {
        return this.slim;
    }

    /** Shows or hides every part. */
    public void method_2805(boolean visible) {
        this.field_3398.field_3665 = visible;
        this.field_3394.field_3665 = visible;
        this.field_3391.field_3665 = visible;
        this.field_3401.field_3665 = visible;
        this.field_27433.field_3665 = visible;
        this.field_3392.field_3665 = visible;
        this.field_3397.field_3665 = visible;
    }

    public class_630 method_63512() {
        return this.root;
    }
}
