// Stand-in for the game (Minecraft): a profile that a skin is looked up for.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(String name) {
    /** From a known profile. */
    public static class_9296 method_73307(GameProfile profile) {
        return new class_9296(profile.name());
    }

    /** By player name. */
    public static class_9296 method_74889(String name) {
        return new class_9296(name);
    }
}
