// Stand-in for the game (Minecraft): a model's mesh, the parts it is baked from.
package net.minecraft;

public class class_5609 {
}
