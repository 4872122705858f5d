// Stand-in for the game (Minecraft): an item.
package net.minecraft;

public class class_1792 {
}
