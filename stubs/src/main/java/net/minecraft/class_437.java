// Stand-in for the game (Minecraft): a screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private static final String LATER = "stand-in: input comes with the menu";

    /** The title. */
    protected final class_2561 field_22785;
    /** The client. */
    protected class_310 field_22787;
    /** Width and height. */
    public int field_22789;
    public int field_22790;
    /** The font. */
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * Opens the screen at the window's size: clears the children and initialises it.
     */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.focused = null;
        this.method_25426();
    }

    /**
     * A key press: Escape closes the screen.
     */
    public void keyPressed(int key) {
        if (key == 256) {
            this.method_25419();
        }
    }

    /** Initialises the screen, on every open or resize after the children are cleared. */
    protected void method_25426() {
    }

    /** Draws the visible children in order. */
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        for (class_339 child : this.children) {
            if (child.field_22764) {
                child.method_48579(guiGraphics, mouseX, mouseY, delta);
            }
        }
    }

    /** Whether the screen pauses the game. */
    public boolean method_25421() {
        return true;
    }

    /** Closes the screen, back to none. */
    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    public boolean method_25402(class_11909 event, boolean doubleClick) {
        throw new UnsupportedOperationException(LATER);
    }

    public boolean method_25403(class_11909 event, double deltaX, double deltaY) {
        throw new UnsupportedOperationException(LATER);
    }

    public boolean method_25406(class_11909 event) {
        throw new UnsupportedOperationException(LATER);
    }

    /** Adds a drawn, clickable child and returns it. */
    protected <T extends class_339> T method_37063(T widget) {
        this.children.add(widget);
        return widget;
    }

    /** Focuses the child first. */
    protected void method_48265(class_339 widget) {
        this.focused = widget;
    }
}
