// Stand-in for the game (Minecraft): a model's data: a mesh and its texture size.
package net.minecraft;

public class class_5607 {
    private final class_5609 mesh;

    private class_5607(class_5609 mesh) {
        this.mesh = mesh;
    }

    /** The mesh; the stand-in draws no texture, so the texture's size is not kept. */
    public static class_5607 method_32110(class_5609 mesh, int textureWidth, int textureHeight) {
        return new class_5607(mesh);
    }

    /** Bakes the root part. */
    public class_630 method_32109() {
        return this.mesh.bake();
    }
}
