// Stand-in for the game (Minecraft): the level, only passed along.
package net.minecraft;

public class class_1937 {
}
