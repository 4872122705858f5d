// Stand-in for the game (Minecraft): the client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_310 {
    private static class_310 instance;

    /** The open screen, null in game. */
    public class_437 field_1755;
    /** The font. */
    public class_327 field_1772;

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Opens a screen, or closes the open one with null.
     */
    public void method_1507(class_437 screen) {
        throw new UnsupportedOperationException("stand-in: screens come with the launch");
    }

    /** The skin cache. */
    public class_11786 method_73362() {
        throw new UnsupportedOperationException("stand-in: skins come with the launch");
    }

    /** The local player's profile. */
    public GameProfile method_53462() {
        throw new UnsupportedOperationException("stand-in: the player comes with the launch");
    }
}
