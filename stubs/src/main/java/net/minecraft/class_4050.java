// Stand-in for the game (Minecraft): an entity's pose.
package net.minecraft;

public enum class_4050 {
    /** Standing. */
    field_18076
}
