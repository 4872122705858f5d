// Stand-in for the game (Minecraft): a screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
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
    private boolean dragging;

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
     * A key press: Escape closes the screen; any other key goes to the focused child.
     */
    public void keyPressed(int key) {
        if (key == 256) {
            this.method_25419();
        } else if (this.focused != null) {
            this.focused.keyPressed(key);
        }
    }

    /** A typed character, to the focused child. */
    public void charTyped(char character) {
        if (this.focused != null) {
            this.focused.charTyped(character);
        }
    }

    /** The children, in the order they were added. */
    public List<class_339> children() {
        return this.children;
    }

    /** Initialises the screen, on every open or resize after the children are cleared. */
    protected void method_25426() {
    }

    /** Draws the visible children in order. */
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        for (class_339 child : this.children) {
            if (child.field_22764) {
                child.render(guiGraphics, mouseX, mouseY, delta);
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

    /**
     * A mouse press, to the first child that takes it, which becomes focused and starts a drag.
     */
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        for (class_339 child : this.children) {
            if (child.mouseClicked(event)) {
                this.setFocused(child);
                this.dragging = true;
                return true;
            }
        }
        return false;
    }

    /** A drag, to the focused child while a drag is on. */
    public boolean method_25403(class_11909 event, double deltaX, double deltaY) {
        return this.dragging && this.focused != null && this.focused.mouseDragged(event, deltaX, deltaY);
    }

    /** A mouse release: the drag ends. */
    public boolean method_25406(class_11909 event) {
        this.dragging = false;
        return false;
    }

    /** Adds a drawn, clickable child and returns it. */
    protected <T extends class_339> T method_37063(T widget) {
        this.children.add(widget);
        return widget;
    }

    /** Focuses the child first. */
    protected void method_48265(class_339 widget) {
        this.setFocused(widget);
    }

    private void setFocused(class_339 widget) {
        if (this.focused != null) {
            this.focused.method_25365(false);
        }
        this.focused = widget;
        widget.method_25365(true);
    }
}
