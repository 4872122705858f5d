// Stand-in for the game (Minecraft): an item render state, the layers an item is drawn with.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.joml.Vector3fc;

public class class_10444 {
    private class_811 field_55337;
    private int field_55339;
    private class_10446[] field_55340 = new class_10446[0];
    private boolean flag;

    /**
     * Clears the state: no active layer.
     */
    public void method_65605() {
        this.field_55337 = null;
        this.field_55339 = 0;
        this.flag = false;
    }

    void setDisplayContext(class_811 displayContext) {
        this.field_55337 = displayContext;
    }

    /**
     * Adds a fresh active layer and returns it.
     */
    public class_10446 method_65601() {
        if (this.field_55339 == this.field_55340.length) {
            this.field_55340 = Arrays.copyOf(this.field_55340, this.field_55339 + 1);
        }
        return this.field_55340[this.field_55339++] = new class_10446();
    }

    public void method_72172(boolean flag) {
        this.flag = flag;
    }

    /** The active layers, in order. */
    public List<class_10446> activeLayers() {
        return List.of(Arrays.copyOf(this.field_55340, this.field_55339));
    }

    /**
     * Draws each active layer in the state's display context.
     */
    public void render(class_4587 poseStack, class_11659 queue, int light, int overlay, int outlineColour) {
        for (int i = 0; i < this.field_55339; i++) {
            this.field_55340[i].render(this.field_55337, poseStack, queue, light, overlay, outlineColour);
        }
    }

    /**
     * One layer of an item render state.
     */
    public static class class_10446 {
        private class_804 field_56967;
        private class_1058 field_56966;
        private class_10515<?> renderer;
        private Object data;
        private Supplier<Vector3fc[]> extents;
        private boolean flag;

        /** Sets the particle icon. */
        public void method_67994(class_1058 sprite) {
            this.field_56966 = sprite;
        }

        /** Sets a special renderer and the data it draws. */
        public <T> void method_65617(class_10515<T> renderer, T data) {
            this.renderer = renderer;
            this.data = data;
        }

        /** Sets the source of the layer's extents. */
        public void method_67995(Supplier<Vector3fc[]> extents) {
            this.extents = extents;
        }

        public void method_67996(boolean flag) {
            this.flag = flag;
        }

        /** The corners of what the layer draws, none when it has no source for them. */
        public Vector3fc[] extents() {
            return this.extents == null ? new Vector3fc[0] : this.extents.get();
        }

        /**
         * Draws the layer: a special renderer draws its data; the item's own model needs no
         * model submitted here.
         */
        @SuppressWarnings("unchecked")
        void render(class_811 displayContext, class_4587 poseStack, class_11659 queue, int light, int overlay, int outlineColour) {
            if (this.renderer != null) {
                ((class_10515<Object>) this.renderer).method_65694(this.data, displayContext, poseStack, queue, light, overlay, false, outlineColour);
            }
        }

        @Override
        public String toString() {
            return "particle icon " + this.field_56966 + ", "
                    + (this.renderer == null ? "the item's own model" : "special renderer " + this.renderer.getClass().getSimpleName());
        }
    }
}
