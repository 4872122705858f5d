// Stand-in for the game (Minecraft): the item model resolver.
package net.minecraft;

public class class_10442 {
    /**
     * Fills the state with the stack's layers: the stand-in's items have one, the item's own
     * model with its particle icon.
     */
    public void method_65596(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 level, class_11566 holder, int seed) {
        state.method_65605();
        state.setDisplayContext(displayContext);
        class_2960 item = stack.item().id();
        state.method_65601().method_67994(new class_1058(class_2960.method_60655(item.namespace(), "item/" + item.path())));
    }
}
