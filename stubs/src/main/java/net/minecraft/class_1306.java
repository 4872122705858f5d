// Stand-in for the game (Minecraft): an arm.
package net.minecraft;

public enum class_1306 {
    /** Left. */
    field_6182,
    /** Right. */
    field_6183
}
