// Stand-in for the game (Minecraft): the holder of an item, only passed along.
package net.minecraft;

public interface class_11566 {
}
