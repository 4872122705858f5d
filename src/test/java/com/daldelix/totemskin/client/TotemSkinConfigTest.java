/*
 * Tests TotemSkinConfig's static settings and their file, including save and load round trips, the
 * plain-name and key=value formats, name checks, clamping, the one transform shared by every
 * context, and skin lookup. Every test first deletes the file and loads, so each starts from the
 * missing-file state: an empty name and default transform and limbs. All tests share that static
 * state and the file at Launch.CONFIG_FILE, so a test running alongside another would see its
 * changes.
 */
package com.daldelix.totemskin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldelix.totemskin.client.TotemSkinConfig.HandTransform;
import com.daldelix.totemskin.client.TotemSkinConfig.LimbRotationSettings;
import com.daldelix.totemskin.client.TotemSkinConfig.TransformContext;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11786;
import net.minecraft.class_310;
import net.minecraft.class_7920;
import net.minecraft.class_811;
import net.minecraft.class_8685;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The settings job: TotemSkinConfig saving and loading its file in the game's config dir, which
 * the build puts inside target/.
 */
class TotemSkinConfigTest {
    /**
     * This is the same path that Launch writes, so the config tests and the launched client read
     * and write one file.
     */
    private static final Path CONFIG_FILE = Launch.CONFIG_FILE;

    @BeforeEach
    void startWithoutFile() throws IOException {
        // Deleting the file and then loading clears whatever an earlier test left in the static
        // settings.
        Files.deleteIfExists(CONFIG_FILE);
        TotemSkinConfig.load();
    }

    /**
     * The config dir is created first because it may not exist yet. writeString replaces any
     * earlier content.
     */
    private static void writeConfig(String text) throws IOException {
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, text, StandardCharsets.UTF_8);
    }

    private static void assertLoaded(String name, HandTransform transform, LimbRotationSettings limbs) {
        assertEquals(name, TotemSkinConfig.getPlayerName());
        assertEquals(transform, TotemSkinConfig.getTransform());
        assertEquals(limbs, TotemSkinConfig.getLimbRotationSettings());
    }

    /**
     * Every transform value is non-default, and the scale 1.75 lies inside the 0.5..2 range
     * checked below, so nothing is clamped.
     */
    @Test
    void saveThenLoadGivesBackNameTransformAndLimbs() {
        HandTransform transform = new HandTransform(0.25F, -0.5F, 1.1F, 10.0F, -45.5F, 90.0F, 1.75F);
        LimbRotationSettings limbs = LimbRotationSettings.DEFAULT.withHeadX(30.0F).withLeftArmY(-120.0F).withRightLegZ(12.5F);
        // The spaces around the name are expected to be gone after the round trip.
        TotemSkinConfig.setPlayerName(" Steve_01 ");
        TotemSkinConfig.setTransform(transform);
        TotemSkinConfig.setLimbRotationSettings(limbs);
        TotemSkinConfig.save();

        // The in-memory values are overwritten before load, so the assert proves they come back
        // from the file.
        TotemSkinConfig.setPlayerName("Alex");
        TotemSkinConfig.resetTransform();
        TotemSkinConfig.resetLimbRotationSettings();
        TotemSkinConfig.load();

        assertLoaded("Steve_01", transform, limbs);
    }

    @Test
    void plainNameFileAndMissingFile() throws IOException {
        // A line with no '=' is read as a bare name, with its spaces and newline trimmed.
        writeConfig("  Notch\n");
        TotemSkinConfig.load();
        assertLoaded("Notch", HandTransform.DEFAULT, LimbRotationSettings.DEFAULT);

        // The transform is changed in memory, so the load of a missing file below must reset it as
        // well as the name.
        TotemSkinConfig.setTransform(HandTransform.DEFAULT.withOffsetX(1.0F));
        Files.delete(CONFIG_FILE);
        TotemSkinConfig.load();
        assertLoaded("", HandTransform.DEFAULT, LimbRotationSettings.DEFAULT);
    }

    @Test
    void keyValueFileWithLegacyKeysCommentsAndBadNumbers() throws IOException {
        // Spaces around '=' are tolerated. handScale and handRotationZ fill the seventh and sixth
        // HandTransform values. The unparseable handOffsetY and limb.leftArmY keep their defaults,
        // and limb.bodyX and something=else are ignored.
        writeConfig("""
                # legacy keys only
                playerName = Alex
                handScale=1.5
                handRotationZ=20
                handOffsetY=oops
                limb.headX=30
                limb.leftArmY=not-a-number
                limb.bodyX=10
                something=else
                """);
        TotemSkinConfig.load();
        assertLoaded(
                "Alex",
                new HandTransform(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 20.0F, 1.5F),
                LimbRotationSettings.DEFAULT.withHeadX(30.0F)
        );

        // A transform.first_person line keeps the legacy values off first person, which wins.
        writeConfig("""
                handScale=1.5
                transform.first_person.offsetX=0.2
                transform.first_person.rotationY=abc
                transform.nowhere.offsetX=0.9
                limb.rightLegX=-15\r
                """);
        // The unknown context 'nowhere' is skipped, the bad rotationY keeps its default, and the
        // trailing \r is stripped before -15 parses. With no name line the name is empty.
        TotemSkinConfig.load();
        assertLoaded(
                "",
                HandTransform.DEFAULT.withOffsetX(0.2F),
                LimbRotationSettings.DEFAULT.withRightLegX(-15.0F)
        );
    }

    @Test
    void invalidNameIsClearedOnLoad() throws IOException {
        // Two characters are too few for a valid name, so load clears it.
        writeConfig("ab");
        TotemSkinConfig.load();
        assertEquals("", TotemSkinConfig.getPlayerName());

        // A plain file holding two lines is not taken as a name.
        writeConfig("Alex\nSteve\n");
        TotemSkinConfig.load();
        assertEquals("", TotemSkinConfig.getPlayerName());

        // Only the bad name is dropped; the other keys in the same file still load.
        writeConfig("playerName=a-b\nlimb.headZ=5\n");
        TotemSkinConfig.load();
        assertLoaded("", HandTransform.DEFAULT, LimbRotationSettings.DEFAULT.withHeadZ(5.0F));

        // setPlayerName keeps a name that load would reject, and a blank name counts as valid.
        TotemSkinConfig.setPlayerName("a-b");
        assertEquals("a-b", TotemSkinConfig.getPlayerName());
        assertTrue(TotemSkinConfig.isValidPlayerName(" "));
    }

    @Test
    void scaleAndLimbAnglesAreClampedToTheirRanges() throws IOException {
        // The expected clamps are scale 5 to 2, head X 120 to 90, head Y -200 to -180 and left leg
        // Z -95 to -90.
        writeConfig("""
                transform.gui.scale=5
                limb.headX=120
                limb.headY=-200
                limb.leftLegZ=-95
                """);
        TotemSkinConfig.load();
        assertEquals(HandTransform.DEFAULT.withScale(2.0F), TotemSkinConfig.getTransform());
        assertEquals(
                LimbRotationSettings.DEFAULT.withHeadX(90.0F).withHeadY(-180.0F).withLeftLegZ(-90.0F),
                TotemSkinConfig.getLimbRotationSettings()
        );

        // The lower scale bound 0.5 holds both on load and inside HandTransform.withScale itself.
        writeConfig("handScale=0.1\n");
        TotemSkinConfig.load();
        assertEquals(0.5F, TotemSkinConfig.getTransform().scale());
        assertEquals(0.5F, HandTransform.DEFAULT.withScale(-3.0F).scale());
    }

    @Test
    void firstNonDefaultContextWinsWhenContextsDiffer() throws IOException {
        // first_person's scale 1.0 equals the default, so it is skipped. third_person's offsetX
        // 0.7 is the first non-default value, so gui's 0.3 and fixed's scale 2 are dropped.
        writeConfig("""
                transform.fixed.scale=2
                transform.gui.offsetX=0.3
                transform.third_person.offsetX=0.7
                transform.first_person.scale=1.0
                """);
        TotemSkinConfig.load();
        HandTransform expected = HandTransform.DEFAULT.withOffsetX(0.7F);
        // That one transform is what every context reports, and copyTransforms holds it too.
        for (TransformContext context : TransformContext.values()) {
            assertEquals(expected, TotemSkinConfig.getTransform(context));
        }
        assertEquals(expected, TotemSkinConfig.copyTransforms().get(TransformContext.FIXED));
    }

    @Test
    void publicTransformCallsActOnTheOneSharedTransform() {
        HandTransform first = HandTransform.DEFAULT.withRotationX(15.0F);
        HandTransform second = HandTransform.DEFAULT.withOffsetZ(-0.4F).withScale(0.75F);

        // Setting one context sets the transform shared by all of them, also when it is looked up
        // through the game's display-context constant.
        TotemSkinConfig.setTransform(TransformContext.GUI, first);
        assertEquals(first, TotemSkinConfig.getTransform(TransformContext.FIRST_PERSON));
        assertEquals(first, TotemSkinConfig.getTransform(class_811.field_4318));
        assertEquals(first, TotemSkinConfig.getHandTransform());

        // The snapshot is expected to be a copy that later setHandTransform calls leave unchanged.
        Map<TransformContext, HandTransform> snapshot = TotemSkinConfig.copyTransforms();
        TotemSkinConfig.setHandTransform(second);
        assertEquals(second, TotemSkinConfig.getTransform(TransformContext.FIXED));
        assertEquals(first, snapshot.get(TransformContext.GUI));

        // Resetting one context resets the shared transform, and restoreTransforms brings back the
        // snapshot.
        TotemSkinConfig.resetTransform(TransformContext.GROUND);
        assertEquals(HandTransform.DEFAULT, TotemSkinConfig.getTransform(class_811.field_4322));
        TotemSkinConfig.restoreTransforms(snapshot);
        assertEquals(first, TotemSkinConfig.getTransform(TransformContext.THIRD_PERSON));
        // A null transform falls back to DEFAULT.
        TotemSkinConfig.setTransform(null);
        assertEquals(HandTransform.DEFAULT, TotemSkinConfig.getTransform());

        LimbRotationSettings limbs = LimbRotationSettings.DEFAULT.withLeftArmZ(45.0F);
        TotemSkinConfig.setLimbRotationSettings(limbs);
        // Limb settings follow the same pattern: copy, change, then restore the copy.
        LimbRotationSettings limbSnapshot = TotemSkinConfig.copyLimbRotationSettings();
        TotemSkinConfig.setLimbRotationSettings(limbs.withRightArmX(-30.0F));
        TotemSkinConfig.restoreLimbRotationSettings(limbSnapshot);
        assertEquals(limbs, TotemSkinConfig.getLimbRotationSettings());
    }

    @Test
    void skinOfAPlayerNameOrOfTheOwnProfile() {
        // The client built here carries a profile named Steve, and the empty name below is
        // expected to give that profile's skin.
        new class_310(new GameProfile(UUID.randomUUID(), "Steve"));

        // The padded name is trimmed before lookup. The two model constants compared below differ
        // between the named skin and the own skin.
        class_8685 alex = TotemSkinConfig.previewSkin(" Alex ");
        assertEquals("minecraft:skins/alex", alex.comp_1626().comp_3627().toString());
        assertEquals(class_7920.field_41122, alex.comp_1629());
        class_11786.class_11787 own = TotemSkinConfig.renderInfo("");
        assertEquals("minecraft:skins/steve", own.method_73504().texture().toString());
        assertEquals(class_7920.field_41123, own.method_73503().comp_1629());
    }
}
