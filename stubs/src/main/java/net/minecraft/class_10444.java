// Stand-in for the game (Minecraft): an item render state, the layers an item is drawn with.
package net.minecraft;

import java.util.Arrays;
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
    }
}
