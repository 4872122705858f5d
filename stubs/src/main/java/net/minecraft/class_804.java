// Stand-in for the game (Minecraft): an item transform.
package net.minecraft;

public class class_804 {
}
