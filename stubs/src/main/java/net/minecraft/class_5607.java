// Stand-in for the game (Minecraft): a model's data: a mesh and its texture size.
package net.minecraft;

public class class_5607 {
    private static final String LATER = "stand-in: models come with the launch";

    public static class_5607 method_32110(class_5609 mesh, int textureWidth, int textureHeight) {
        throw new UnsupportedOperationException(LATER);
    }

    /** Bakes the root part. */
    public class_630 method_32109() {
        throw new UnsupportedOperationException(LATER);
    }
}
