// Stand-in for the game (Minecraft): a render type.
package net.minecraft;

public class class_1921 {
}
