// Stand-in for the game (Minecraft): the client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    /** The window's size in GUI pixels. */
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static class_310 instance;

    /** The open screen, null in game. */
    public class_437 field_1755;
    /** The font. */
    public class_327 field_1772 = new class_327();
    /** The stack in the main hand. */
    public class_1799 heldStack = new class_1799(new class_1792(class_2960.method_60655("minecraft", "air")));
    private final GameProfile profile;
    private final class_11786 skinCache = new class_11786();
    private final class_10442 itemModelResolver = new class_10442();

    /**
     * The client of the local player with that profile.
     */
    public class_310(GameProfile profile) {
        this.profile = profile;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Starts the client: calls each client entrypoint once.
     */
    public void start() {
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
    }

    /**
     * One client tick; the END_CLIENT_TICK listeners run at its end.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * A key press: to the key bindings while no screen is open, else to the screen.
     */
    public void keyPressed(int key) {
        if (this.field_1755 == null) {
            class_304.press(key);
        } else {
            this.field_1755.keyPressed(key);
        }
    }

    /** A typed character, to the open screen. */
    public void charTyped(char character) {
        if (this.field_1755 != null) {
            this.field_1755.charTyped(character);
        }
    }

    /**
     * Opens a screen, initialised at the window's size, or closes the open one with null.
     */
    public void method_1507(class_437 screen) {
        boolean changed = screen != this.field_1755;
        this.field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
        if (changed) {
            System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        }
    }

    /** The skin cache. */
    public class_11786 method_73362() {
        return this.skinCache;
    }

    /** The local player's profile. */
    public GameProfile method_53462() {
        return this.profile;
    }

    /** The item model resolver. */
    public class_10442 itemModelResolver() {
        return this.itemModelResolver;
    }
}
