// Stand-in for the game (Minecraft): a mouse button event at x, y.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
    /** The button, 0 the left. */
    public int method_74245() {
        return this.button;
    }
}
