/*
 * Client entry point that loads TotemSkinConfig once, then checks the registered key binding at
 * the end of every client tick and opens a TotemSkinScreen built with the client's field_1755.
 */
package com.daldelix.totemskin.client;

import com.daldelix.totemskin.TotemSkinMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;

public final class TotemSkinClient implements ClientModInitializer {
    /**
     * Registered through Fabric's KeyBindingHelper when the class is initialized, with a
     * translation key and a category identifier built from MOD_ID and "menu".
     */
    private static final class_304 OPEN_TOTEM_SKIN_MENU = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.totemskin.open_menu",
            75,
            class_304.class_11900.method_74698(class_2960.method_60655(TotemSkinMod.MOD_ID, "menu"))
    ));

    @Override
    public void onInitializeClient() {
        TotemSkinConfig.load();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (OPEN_TOTEM_SKIN_MENU.method_1436()) {
                client.method_1507(new TotemSkinScreen(client.field_1755));
            }
        });
    }
}
