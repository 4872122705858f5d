// Stand-in for the game (Minecraft): the game's items.
package net.minecraft;

public final class class_1802 {
    /** The totem of undying. */
    public static final class_1792 field_8288 = new class_1792(class_2960.method_60655("minecraft", "totem_of_undying"));

    private class_1802() {
    }
}
