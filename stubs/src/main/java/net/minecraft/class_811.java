// Stand-in for the game (Minecraft): the contexts an item is displayed in.
package net.minecraft;

public enum class_811 {
    /** Third person, left and right hand. */
    field_4323,
    field_4320,
    /** First person, left and right hand. */
    field_4321,
    field_4322,
    /** On the head. */
    field_4316,
    /** In the GUI. */
    field_4317,
    /** On the ground. */
    field_4318,
    /** In an item frame. */
    field_4319
}
