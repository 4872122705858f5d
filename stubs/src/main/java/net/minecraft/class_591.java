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

    public class_591(class_630 root, boolean slim) {
        this.root = root;
        this.field_3398 = root.method_32086("head");
        this.field_3394 = this.field_3398.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /** The mesh of a wide or slim player. */
    public static class_5609 method_32028(class_5605 inflation, boolean slim) {
        throw new UnsupportedOperationException("stand-in: models come with the launch");
    }

    /** Poses the parts from the state. */
    public void method_62110(class_10055 state) {
        throw new UnsupportedOperationException("stand-in: models come with the launch");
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
