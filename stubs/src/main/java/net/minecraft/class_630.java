// Stand-in for the game (Minecraft): a model part: its boxes, its pose, and its children by name.
package net.minecraft;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public class class_630 {
    /** Visible. */
    public boolean field_3665 = true;
    /** Pivot x, y, z, in pixels. */
    public float field_3657;
    public float field_3656;
    public float field_3655;
    /** Rotation about x, y, z in radians. */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    /** Each box as its lowest and highest corner, in pixels. */
    private final List<float[]> boxes;
    private final Map<String, class_630> children;
    private final float[] restPivot;

    public class_630(List<float[]> boxes, Map<String, class_630> children, float pivotX, float pivotY, float pivotZ) {
        this.boxes = boxes;
        this.children = children;
        this.restPivot = new float[] {pivotX, pivotY, pivotZ};
        this.resetPose();
    }

    /** A child by name. */
    public class_630 method_32086(String name) {
        class_630 child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /**
     * Puts the part and its children back at their pivots, unturned.
     */
    public void resetPose() {
        this.field_3657 = this.restPivot[0];
        this.field_3656 = this.restPivot[1];
        this.field_3655 = this.restPivot[2];
        this.field_3654 = 0.0F;
        this.field_3675 = 0.0F;
        this.field_3674 = 0.0F;
        this.children.values().forEach(class_630::resetPose);
    }

    /**
     * Reports the corners of its boxes and its children's, moved by the stack, the pivot and the
     * rotations; a hidden part reports none.
     */
    public void method_72152(class_4587 poseStack, Consumer<Vector3fc> consumer) {
        if (!this.field_3665) {
            return;
        }
        poseStack.method_22903();
        poseStack.method_46416(this.field_3657 / 16.0F, this.field_3656 / 16.0F, this.field_3655 / 16.0F);
        poseStack.method_22907(new Quaternionf().rotationZYX(this.field_3674, this.field_3675, this.field_3654));
        Matrix4f matrix = poseStack.peek();
        for (float[] box : this.boxes) {
            for (int corner = 0; corner < 8; corner++) {
                consumer.accept(matrix.transformPosition(new Vector3f(
                        box[(corner & 1) * 3] / 16.0F,
                        box[1 + (corner >> 1 & 1) * 3] / 16.0F,
                        box[2 + (corner >> 2 & 1) * 3] / 16.0F
                )));
            }
        }
        this.children.values().forEach(child -> child.method_72152(poseStack, consumer));
        poseStack.method_22909();
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "pivot (%.2f, %.2f, %.2f), rotation (%.1f, %.1f, %.1f) degrees, %s",
                this.field_3657, this.field_3656, this.field_3655,
                Math.toDegrees(this.field_3654), Math.toDegrees(this.field_3675), Math.toDegrees(this.field_3674),
                this.field_3665 ? "visible" : "hidden");
    }
}
