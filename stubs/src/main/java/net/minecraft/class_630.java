// Stand-in for the game (Minecraft): a model part, with its children by name.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import org.joml.Vector3fc;

public class class_630 {
    /** Visible. */
    public boolean field_3665 = true;
    /** Pivot x, y, z. */
    public float field_3657;
    public float field_3656;
    public float field_3655;
    /** Rotation about x, y, z in radians. */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = children;
    }

    /** A child by name. */
    public class_630 method_32086(String name) {
        class_630 child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Reports the corners of its boxes and its children's, moved by the stack and the part's pose. */
    public void method_72152(class_4587 poseStack, Consumer<Vector3fc> consumer) {
        throw new UnsupportedOperationException("stand-in: models come with the launch");
    }
}
