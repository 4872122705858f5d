/*
 * Starts the client through Launch and checks only the text it prints. Pressing K and then a tick
 * opens TotemSkinScreen. A held totem renders as the posed player model with the configured skin
 * and limbs, while an apple keeps its own model. The totem's GUI size also grows with the
 * configured scale. Each run starts from its own settings file, or from none.
 */
package com.daldelix.totemskin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The mod as the game starts it: its client entrypoint, the K binding, and the totem drawn
 * through the resolver mixin as the posed player.
 */
class TotemSkinLaunchTest {
    /**
     * Groups 1 and 2 capture the x and y of the 'from' corner and groups 3 and 4 those of the 'to'
     * corner; z is ignored.
     */
    private static final Pattern EXTENTS = Pattern.compile("extents: from \\((\\S+), (\\S+), \\S+\\) to \\((\\S+), (\\S+), \\S+\\)");

    @Test
    void kAndATickOpenTheMenu() throws Throwable {
        // 75 is the key code of K, and the screen only shows after the tick.
        String printed = Launch.run(null, "key 75", "tick");

        assertTrue(printed.endsWith("> tick\nscreen: TotemSkinScreen\nticked 1\n"), printed);
    }

    @Test
    void heldTotemIsThePosedModelWithTheConfiguredSkinAndOtherItemsKeepTheirModel() throws Throwable {
        String printed = Launch.run("""
                playerName=Alex
                limb.headX=30
                limb.rightArmZ=-45
                """,
                "hold minecraft:totem_of_undying", "render first_person_right_hand",
                "hold minecraft:apple", "render first_person_right_hand");

        // The degrees from the file show on the parts, head X 30 and right arm Z -45. The right
        // arm pivot (-5, 2, 0) is TotemPose.DEFAULT's armX 5 mirrored to -X, with armY 2.
        assertTrue(printed.contains("""
                minecraft:totem_of_undying in first_person_right_hand: 1 layer(s)
                  layer: particle icon minecraft:item/totem_of_undying, special renderer TotemSkinItemRenderer
                  model TotemSkinHumanoidModel: skin minecraft:skins/alex, slim
                    head      pivot (0.00, 0.00, 0.00), rotation (30.0, 0.0, 0.0) degrees, visible
                    body      pivot (0.00, 0.00, 0.00), rotation (0.0, 0.0, 0.0) degrees, visible
                    right arm pivot (-5.00, 2.00, 0.00), rotation (0.0, 0.0, -45.0) degrees, visible
                """), printed);
        // endsWith makes the apple the last item rendered, drawn with the item's own model.
        assertTrue(printed.endsWith("""
                minecraft:apple in first_person_right_hand: 1 layer(s)
                  layer: particle icon minecraft:item/apple, the item's own model
                """), printed);
    }

    @Test
    void guiExtentsFollowTheConfiguredScale() throws Throwable {
        float[] normal = guiExtents("transform.gui.scale=1\n");
        float[] doubled = guiExtents("transform.gui.scale=2\n");

        // The size is compared within 1e-3 because the printed floats are parsed back.
        assertEquals(2.0F * normal[0], doubled[0], 1.0E-3F);
        assertEquals(2.0F * normal[1], doubled[1], 1.0E-3F);
    }

    /** The width and height of the held totem's extents in the GUI. */
    private static float[] guiExtents(String config) throws Throwable {
        String printed = Launch.run(config, "hold minecraft:totem_of_undying", "render gui");
        Matcher extents = EXTENTS.matcher(printed);
        assertTrue(extents.find(), printed);
        // Width is to-x minus from-x and height is to-y minus from-y. For example, from (10, 20)
        // to (40, 60) gives {30, 40}.
        return new float[] {
            Float.parseFloat(extents.group(3)) - Float.parseFloat(extents.group(1)),
            Float.parseFloat(extents.group(4)) - Float.parseFloat(extents.group(2))
        };
    }
}
