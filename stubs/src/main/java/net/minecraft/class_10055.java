// Stand-in for the game (Minecraft): the player render state that a player model is posed from.
package net.minecraft;

public class class_10055 {
    /** The skin. */
    public class_8685 field_53520;
    /** Sizes, 1.0 normal. */
    public float field_53453;
    public float field_53454;
    /** The pose. */
    public class_4050 field_53465;
    /** Main arm and attacking arm. */
    public class_1306 field_55303;
    public class_1306 field_53408;
    /** Hides the main parts. */
    public boolean field_53542;
    /** Shown flags: hat, jacket, left and right pants, left and right sleeve. */
    public boolean field_53543;
    public boolean field_53544;
    public boolean field_53545;
    public boolean field_53546;
    public boolean field_53530;
    public boolean field_53531;
}
