// Stand-in for the game (Minecraft): the item model resolver.
package net.minecraft;

public class class_10442 {
    /**
     * Fills the state with the stack's layers.
     */
    public void method_65596(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 level, class_11566 holder, int seed) {
        throw new UnsupportedOperationException("stand-in: item models come with the launch");
    }
}
