// Stand-in for the game (Minecraft): a sprite.
package net.minecraft;

public class class_1058 {
}
