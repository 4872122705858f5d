// Stand-in for the game (Minecraft): a model's mesh: a part's boxes and pivot, and its children by name.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5609 {
    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;
    private final List<float[]> boxes = new ArrayList<>();
    private final Map<String, class_5609> children = new LinkedHashMap<>();

    /**
     * A part turning about that pivot, in pixels.
     */
    public class_5609(float pivotX, float pivotY, float pivotZ) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    /**
     * Adds a box from its lowest corner and size, grown by that much on every side.
     */
    public class_5609 box(float x, float y, float z, float width, float height, float depth, float grow) {
        this.boxes.add(new float[] {x - grow, y - grow, z - grow, x + width + grow, y + height + grow, z + depth + grow});
        return this;
    }

    public class_5609 child(String name, class_5609 child) {
        this.children.put(name, child);
        return this;
    }

    /** The model part that this mesh makes. */
    class_630 bake() {
        Map<String, class_630> bakedChildren = new LinkedHashMap<>();
        this.children.forEach((name, child) -> bakedChildren.put(name, child.bake()));
        return new class_630(this.boxes, bakedChildren, this.pivotX, this.pivotY, this.pivotZ);
    }
}
