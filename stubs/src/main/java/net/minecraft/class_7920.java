// Stand-in for the game (Minecraft): a player model type.
package net.minecraft;

public enum class_7920 {
    /** Slim arms. */
    field_41122,
    /** Wide arms. */
    field_41123
}
