/*
 * Drives the menu that K and a tick open with scripted clicks, drags, keys and typing. It then
 * checks the printed widget dump, the saved settings file and screenshots. The click strings are
 * fixed pixels that match the layout in the class comment, so moving a widget means changing them
 * here. Tests that read savedSettings first close the menu with Escape, Save, Cancel or Reset
 * followed by Escape, because closing is what writes the file.
 */
package com.daldelix.totemskin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/**
 * The menu as the client opens it with K, driven by the session's mouse and key commands. At the
 * stand-in's 854 x 480 window the panel's top left is (152, 60), so the widgets sit where the
 * screen's layout puts them: the scale and offset X sliders at x 182..498, the limb sliders 100
 * wide in three columns from x 182, and the preview box at (558, 146) to (654, 242).
 */
class TotemSkinScreenTest {
    /**
     * The four buttons are stacked 26 pixels apart at x 606, the centre of each. Save at (528,
     * 294, 156x20), for example, gives 528 + 78 = 606 and 294 + 10 = 304.
     */
    private static final String SAVE = "click 606 304";
    private static final String USE_OWN_SKIN = "click 606 330";
    private static final String RESET = "click 606 356";
    private static final String CANCEL = "click 606 382";
    private static final String LIMBS_TAB = "click 420 209";
    /**
     * 256 is the Escape key code.
     */
    private static final String ESCAPE = "key 256";
    /** Settings with a name, a transform and a limb away from their defaults. */
    private static final String EDITED_SETTINGS = "playerName=Alex\ntransform.gui.scale=2\nlimb.headX=30\n";

    /** Opens the menu with K and a tick, then runs the commands. */
    private static String menu(String config, String... commands) throws Throwable {
        // "key 75" and "tick" are put ahead of the test's own commands so the menu is open when
        // they run.
        return Launch.run(config, Stream.concat(Stream.of("key 75", "tick"), Stream.of(commands)).toArray(String[]::new));
    }

    private static String savedSettings() throws IOException {
        return Files.readString(Launch.CONFIG_FILE, StandardCharsets.UTF_8);
    }

    private static Path screenshotFile(String name) {
        return FabricLoader.getInstance().getGameDir().resolve("screenshots").resolve(name);
    }

    private static BufferedImage screenshot(String name) throws IOException {
        return ImageIO.read(screenshotFile(name).toFile());
    }

    @Test
    void validNameAppliesLiveAndSaveStaysActive() throws Throwable {
        // The menu is not closed here, so only the live model and the widgets are checked, not the
        // file.
        String printed = menu(null, "type Alex", "screenshot valid.png", "widgets");

        assertTrue(printed.contains("player model TotemSkinHumanoidModel: skin minecraft:skins/alex, slim"), printed);
        assertTrue(printed.contains("text field (182, 150, 316x20) \"Player name\" text \"Alex\", active"), printed);
        assertTrue(printed.contains("button (528, 294, 156x20) \"Save\", active"), printed);
    }

    @Test
    void invalidNameDisablesSaveShowsTheWarningAndKeepsTheLastValidName() throws Throwable {
        // 259 is Backspace, so "ab" is erased. Typed one character at a time, the field then
        // passes through the valid Steve before the hyphen makes it invalid, so Steve is the name
        // that stays applied and gets saved.
        String printed = menu(null, "type ab", "widgets", "screenshot invalid.png",
                "key 259", "key 259", "type Steve-b", "widgets", "screenshot still-invalid.png", ESCAPE);

        // With limit -1, split gives one more piece than there are matches, so 3 pieces means the
        // Save button shows inactive in both widget dumps.
        assertEquals(2, printed.split("\"Save\", inactive", -1).length - 1, printed);
        // The warning chip's red accent, inside the name card under the field.
        assertEquals(0xC66A72, screenshot("invalid.png").getRGB(184, 180) & 0xFFFFFF);
        assertTrue(printed.contains("player model TotemSkinHumanoidModel: skin minecraft:skins/steve, wide"), printed);
        assertTrue(savedSettings().startsWith("playerName=Steve\n"), savedSettings());
    }

    @Test
    void useOwnSkinEmptiesFieldAndName() throws Throwable {
        String printed = menu("playerName=Alex\n", USE_OWN_SKIN, "widgets", "screenshot own.png", ESCAPE);

        assertTrue(printed.contains("\"Player name\" text \"\""), printed);
        assertTrue(printed.contains("skin minecraft:skins/player, wide"), printed);
        assertTrue(savedSettings().startsWith("playerName=\n"), savedSettings());
    }

    @Test
    void transformSliderClickedOrDraggedChangesTheSharedTransform() throws Throwable {
        // x 340 is the middle of the scale slider's 182..498, which gives the midpoint 1.25 of
        // 0.5..2. The offset X slider is pressed at 261 and dragged 158 pixels right, to 419.
        String printed = menu(null, "click 340 272", "click 261 292", "drag 419 292 158 0", "release 419 292", "widgets", ESCAPE);

        assertTrue(printed.contains("\"Scale: 1.25\""), printed);
        assertTrue(printed.contains("\"Offset X: 0.75\""), printed);
        // One slider writes the same value under all five contexts, because they share one
        // transform.
        for (String context : new String[] {"first_person", "third_person", "gui", "ground", "fixed"}) {
            assertTrue(savedSettings().contains("transform." + context + ".scale=1.25\n"), savedSettings());
            assertTrue(savedSettings().contains("transform." + context + ".offsetX=0.75\n"), savedSettings());
        }
    }

    @Test
    void limbsTabShowsLimbSlidersOnlyAndALimbSliderTurnsItsLimb() throws Throwable {
        // The head X slider lies over the hidden scale slider, which must not take the click.
        String printed = menu(null, LIMBS_TAB, "widgets", "click 207 272", "click 423 312", ESCAPE);

        // On the limbs tab the scale slider is hidden and inactive, even though it shares its
        // top-left corner with head X.
        assertTrue(printed.contains("slider (182, 263, 316x18) \"Scale: 1.00\", inactive, hidden"), printed);
        assertTrue(printed.contains("slider (182, 263, 100x18) \"Head X: 0.00\", active, visible"), printed);
        assertTrue(printed.contains("slider (398, 303, 100x18) \"R arm Z: 0.00\", active, visible"), printed);
        // x 207 is a quarter of the way across head X's 182..282, and -90 + 0.25 × 180 = -45. The
        // right arm Z click at 423 is likewise a quarter into 398..498.
        assertTrue(savedSettings().contains("\nlimb.headX=-45.0\n"), savedSettings());
        assertTrue(savedSettings().contains("\nlimb.rightArmZ=-45.0\n"), savedSettings());
        // The transform was not touched and is saved at its default.
        assertTrue(savedSettings().contains("\ntransform.gui.scale=1.0\n"), savedSettings());
    }

    @Test
    void resetPutsTransformAndLimbsBackAndTheSlidersFollowButKeepsTheName() throws Throwable {
        // The file starts with scale 2 and head X 30, so seeing the defaults after Reset proves
        // the reset. The name Alex is expected to survive.
        String printed = menu(EDITED_SETTINGS, RESET, "widgets", ESCAPE);

        assertTrue(printed.contains("\"Scale: 1.00\""), printed);
        assertTrue(printed.contains("\"Head X: 0.00\""), printed);
        assertTrue(printed.contains("text \"Alex\""), printed);
        assertTrue(savedSettings().startsWith("playerName=Alex\n"), savedSettings());
        assertTrue(savedSettings().contains("\ntransform.gui.scale=1.0\n"), savedSettings());
        assertTrue(savedSettings().contains("\nlimb.headX=0.0\n"), savedSettings());
    }

    @Test
    void cancelRestoresAndWritesWhatTheMenuOpenedWith() throws Throwable {
        // The menu is edited by typing an x, pressing the scale slider's left end and then head X.
        // Cancel must undo all three and write the opening values back.
        String printed = menu(EDITED_SETTINGS,
                "type x", "click 182 272", LIMBS_TAB, "click 232 272", CANCEL);

        assertTrue(printed.endsWith("> " + CANCEL + "\nscreen: none\nclick at (606, 382) taken\n"), printed);
        assertTrue(savedSettings().startsWith("playerName=Alex\n"), savedSettings());
        assertTrue(savedSettings().contains("\ntransform.gui.scale=2.0\n"), savedSettings());
        assertTrue(savedSettings().contains("\nlimb.headX=30.0\n"), savedSettings());
    }

    @Test
    void saveAndEscapeWriteTheFileAndGoBackToTheScreenBefore() throws Throwable {
        // Both Save and Escape close the menu and write the file with the typed name.
        String saved = menu(null, "type Alex", SAVE);
        assertTrue(saved.endsWith("> " + SAVE + "\nscreen: none\nclick at (606, 304) taken\n"), saved);
        assertTrue(savedSettings().startsWith("playerName=Alex\n"), savedSettings());

        String escaped = menu(null, "type Steve", ESCAPE);
        assertTrue(escaped.endsWith("> " + ESCAPE + "\nkey 256 to TotemSkinScreen\nscreen: none\n"), escaped);
        assertTrue(savedSettings().startsWith("playerName=Steve\n"), savedSettings());
    }

    @Test
    void aDragThatStartsInsideThePreviewTurnsItAndOneFromOutsideDoesNot() throws Throwable {
        // The first press at (600, 190) is inside the preview box (558..654, 146..242), so its
        // drag turns the model. The press at (600, 260) is below the box, so its drag must leave
        // the angle alone, and the same rotation is printed twice.
        String printed = menu(null,
                "click 600 190", "drag 610 194 10 4", "release 610 194", "screenshot turned.png",
                "click 600 260", "drag 600 200 0 -60", "release 600 200", "screenshot outside.png");

        assertFalse(printed.contains("rotation (0.0, 0.0)"), printed);
        assertEquals(2, printed.split("rotation \\(-10\\.0, 25\\.0\\)", -1).length - 1, printed);
    }

    @Test
    void aFrameOfTheMenuDrawsIntoThePicture() throws Throwable {
        // The old file is removed so the read below cannot pass on a picture from an earlier run.
        Files.deleteIfExists(screenshotFile("frame.png"));

        String printed = menu(null, "screenshot frame.png");

        // The preview box is printed at the coordinates given in the class comment, and the
        // picture is as wide as the 854-pixel window.
        assertTrue(printed.contains("box (558, 146) to (654, 242)"), printed);
        BufferedImage image = screenshot("frame.png");
        assertEquals(854, image.getWidth());
        // The light strip along the top of the Save button.
        assertEquals(0xF6E3A5, image.getRGB(540, 295) & 0xFFFFFF);
    }
}
