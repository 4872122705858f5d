// Stand-in for the game (Minecraft): how far a model's boxes are grown.
package net.minecraft;

public class class_5605 {
    final float grow;

    public class_5605(float grow) {
        this.grow = grow;
    }
}
