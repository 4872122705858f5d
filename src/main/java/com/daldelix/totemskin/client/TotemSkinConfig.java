/*
 * Holds the mod's client settings in static fields (a player name, one hand transform shared by
 * all five transform contexts, and fifteen limb rotation angles) and stores them as UTF-8
 * key=value lines in totemskin-player.txt in the Fabric config directory. load resets to defaults,
 * then parses key=value lines or, when the file has no '=', takes the whole trimmed text as the
 * name; it then clears an invalid name and collapses the per-context transforms into one. save
 * writes everything back. The nested records clamp their values on construction, and renderInfo
 * resolves a name into render data through class_310.method_1551().
 */
package com.daldelix.totemskin.client;

import com.daldelix.totemskin.TotemSkinMod;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11786;
import net.minecraft.class_310;
import net.minecraft.class_811;
import net.minecraft.class_8685;
import net.minecraft.class_9296;

public final class TotemSkinConfig {
    /**
     * Accepts 3 to 16 ASCII letters, digits or underscores across the whole string;
     * isValidPlayerName also lets the empty string through. For example "ab" and "name-1" fail,
     * while "abc_12" passes.
     */
    private static final Pattern PLAYER_NAME_PATTERN = Pattern.compile("^[A-Za-z0-9_]{3,16}$");
    /**
     * Resolved once when the class initializes; load and save both use this single file, and save
     * creates its parent directories if they are absent.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("totemskin-player.txt");

    private static final String PLAYER_NAME_KEY = "playerName";
    private static final String HAND_OFFSET_X_KEY = "handOffsetX";
    private static final String HAND_OFFSET_Y_KEY = "handOffsetY";
    private static final String HAND_OFFSET_Z_KEY = "handOffsetZ";
    private static final String HAND_ROTATION_X_KEY = "handRotationX";
    private static final String HAND_ROTATION_Y_KEY = "handRotationY";
    private static final String HAND_ROTATION_Z_KEY = "handRotationZ";
    private static final String HAND_SCALE_KEY = "handScale";
    /**
     * Transform lines take the form transform.<context configKey>.<field>, e.g.
     * transform.first_person.scale=1.0, and limb lines take limb.<field>, e.g. limb.headX=0.0.
     */
    private static final String TRANSFORM_PREFIX = "transform.";
    private static final String LIMB_PREFIX = "limb.";
    private static final String OFFSET_X_FIELD = "offsetX";
    private static final String OFFSET_Y_FIELD = "offsetY";
    private static final String OFFSET_Z_FIELD = "offsetZ";
    private static final String ROTATION_X_FIELD = "rotationX";
    private static final String ROTATION_Y_FIELD = "rotationY";
    private static final String ROTATION_Z_FIELD = "rotationZ";
    private static final String SCALE_FIELD = "scale";
    /**
     * bodyX is recognized on load but its value is dropped, and save never writes it.
     */
    private static final String HEAD_X_FIELD = "headX";
    private static final String BODY_X_FIELD = "bodyX";
    private static final String HEAD_Y_FIELD = "headY";
    private static final String HEAD_Z_FIELD = "headZ";
    private static final String LEFT_ARM_X_FIELD = "leftArmX";
    private static final String LEFT_ARM_Y_FIELD = "leftArmY";
    private static final String LEFT_ARM_Z_FIELD = "leftArmZ";
    private static final String RIGHT_ARM_X_FIELD = "rightArmX";
    private static final String RIGHT_ARM_Y_FIELD = "rightArmY";
    private static final String RIGHT_ARM_Z_FIELD = "rightArmZ";
    private static final String LEFT_LEG_X_FIELD = "leftLegX";
    private static final String LEFT_LEG_Y_FIELD = "leftLegY";
    private static final String LEFT_LEG_Z_FIELD = "leftLegZ";
    private static final String RIGHT_LEG_X_FIELD = "rightLegX";
    private static final String RIGHT_LEG_Y_FIELD = "rightLegY";
    private static final String RIGHT_LEG_Z_FIELD = "rightLegZ";

    /**
     * Empty means no name is set; profileFor then takes its fallback branch instead of building a
     * profile from a name.
     */
    private static String playerName = "";
    /**
     * Holds one entry per TransformContext; after load or any setter every entry is the same
     * HandTransform, and getTransform reads the FIRST_PERSON entry.
     */
    private static EnumMap<TransformContext, HandTransform> transforms = createDefaultTransforms();
    /**
     * Replaced as a whole record on each change and never null, because every setter substitutes
     * DEFAULT for null.
     */
    private static LimbRotationSettings limbRotationSettings = LimbRotationSettings.DEFAULT;

    /**
     * Private constructor: all state and behavior are static.
     */
    private TotemSkinConfig() {
    }

    /**
     * Resetting first means a missing file, a read failure, or keys absent from the file all leave
     * defaults in place, not values from an earlier load.
     */
    public static void load() {
        playerName = "";
        transforms = createDefaultTransforms();
        limbRotationSettings = LimbRotationSettings.DEFAULT;
        if (!Files.exists(CONFIG_PATH)) {
            return;
        }

        try {
            String rawConfig = Files.readString(CONFIG_PATH, StandardCharsets.UTF_8);
            // Any '=' anywhere selects the key=value format; otherwise the entire file, trimmed,
            // is taken as the player name, so a file holding just "abc_12" and a newline yields
            // playerName "abc_12".
            if (rawConfig.contains("=")) {
                loadKeyValueConfig(rawConfig);
            } else {
                playerName = normalize(rawConfig);
            }
        } catch (IOException exception) {
            // On failure the defaults set above remain; the exception is logged, not rethrown.
            TotemSkinMod.LOGGER.warn("Failed to read {}", CONFIG_PATH, exception);
        }

        // Runs after both parse paths, so a name like "ab" from either format is cleared to empty
        // rather than kept.
        if (!isValidPlayerName(playerName)) {
            playerName = "";
        }

        // loadKeyValueConfig can leave contexts with different transforms; this collapses them to
        // the first non-default one so every context agrees.
        normalizeSharedTransform();
    }

    /**
     * Builds the whole file in memory and writes it in one call, replacing the previous contents;
     * the output is always the key=value format, so a file holding only a name is converted on the
     * next save.
     */
    public static void save() {
        StringBuilder builder = new StringBuilder();
        appendConfigLine(builder, PLAYER_NAME_KEY, playerName);
        // The same shared transform is written under each of the five context keys, giving
        // identical blocks: 1 name line + 35 transform lines + 15 limb lines = 51 lines.
        HandTransform transform = getTransform();
        for (TransformContext context : TransformContext.values()) {
            appendTransformConfigLine(builder, context, OFFSET_X_FIELD, Float.toString(transform.offsetX()));
            appendTransformConfigLine(builder, context, OFFSET_Y_FIELD, Float.toString(transform.offsetY()));
            appendTransformConfigLine(builder, context, OFFSET_Z_FIELD, Float.toString(transform.offsetZ()));
            appendTransformConfigLine(
                    builder,
                    context,
                    ROTATION_X_FIELD,
                    Float.toString(transform.rotationX())
            );
            appendTransformConfigLine(
                    builder,
                    context,
                    ROTATION_Y_FIELD,
                    Float.toString(transform.rotationY())
            );
            appendTransformConfigLine(
                    builder,
                    context,
                    ROTATION_Z_FIELD,
                    Float.toString(transform.rotationZ())
            );
            appendTransformConfigLine(builder, context, SCALE_FIELD, Float.toString(transform.scale()));
        }
        LimbRotationSettings limbSettings = getLimbRotationSettings();
        appendLimbConfigLine(builder, HEAD_X_FIELD, Float.toString(limbSettings.headX()));
        appendLimbConfigLine(builder, HEAD_Y_FIELD, Float.toString(limbSettings.headY()));
        appendLimbConfigLine(builder, HEAD_Z_FIELD, Float.toString(limbSettings.headZ()));
        appendLimbConfigLine(builder, LEFT_ARM_X_FIELD, Float.toString(limbSettings.leftArmX()));
        appendLimbConfigLine(builder, LEFT_ARM_Y_FIELD, Float.toString(limbSettings.leftArmY()));
        appendLimbConfigLine(builder, LEFT_ARM_Z_FIELD, Float.toString(limbSettings.leftArmZ()));
        appendLimbConfigLine(builder, RIGHT_ARM_X_FIELD, Float.toString(limbSettings.rightArmX()));
        appendLimbConfigLine(builder, RIGHT_ARM_Y_FIELD, Float.toString(limbSettings.rightArmY()));
        appendLimbConfigLine(builder, RIGHT_ARM_Z_FIELD, Float.toString(limbSettings.rightArmZ()));
        appendLimbConfigLine(builder, LEFT_LEG_X_FIELD, Float.toString(limbSettings.leftLegX()));
        appendLimbConfigLine(builder, LEFT_LEG_Y_FIELD, Float.toString(limbSettings.leftLegY()));
        appendLimbConfigLine(builder, LEFT_LEG_Z_FIELD, Float.toString(limbSettings.leftLegZ()));
        appendLimbConfigLine(builder, RIGHT_LEG_X_FIELD, Float.toString(limbSettings.rightLegX()));
        appendLimbConfigLine(builder, RIGHT_LEG_Y_FIELD, Float.toString(limbSettings.rightLegY()));
        appendLimbConfigLine(builder, RIGHT_LEG_Z_FIELD, Float.toString(limbSettings.rightLegZ()));
        try {
            // Creating the directory first lets the write succeed when the config directory does
            // not yet exist; failures are only logged, and the in-memory settings stay as they
            // are.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, builder.toString(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            TotemSkinMod.LOGGER.warn("Failed to write {}", CONFIG_PATH, exception);
        }
    }

    public static String getPlayerName() {
        return playerName;
    }

    /**
     * Only trims and does not validate, so an invalid name is stored and saved until the next load
     * clears it; isValidPlayerName is the check for that.
     */
    public static void setPlayerName(String newPlayerName) {
        playerName = normalize(newPlayerName);
    }

    /**
     * Returns the FIRST_PERSON entry, which stands for all contexts because every write goes
     * through applySharedTransform; DEFAULT covers a missing entry.
     */
    public static HandTransform getTransform() {
        return transforms.getOrDefault(TransformContext.FIRST_PERSON, HandTransform.DEFAULT);
    }

    /**
     * The context argument is not consulted; every context receives the shared transform.
     */
    public static HandTransform getTransform(TransformContext context) {
        return getTransform();
    }

    /**
     * Likewise ignores the display context and returns the shared transform.
     */
    public static HandTransform getTransform(class_811 displayContext) {
        return getTransform();
    }

    /**
     * Null resets to DEFAULT; any other value is copied into every context entry.
     */
    public static void setTransform(HandTransform transform) {
        applySharedTransform(transform == null ? HandTransform.DEFAULT : transform);
    }

    /**
     * The context is ignored: setting one context sets all of them.
     */
    public static void setTransform(TransformContext context, HandTransform transform) {
        setTransform(transform);
    }

    public static void resetTransform() {
        applySharedTransform(HandTransform.DEFAULT);
    }

    /**
     * The context is ignored: resetting one context resets all of them to DEFAULT.
     */
    public static void resetTransform(TransformContext context) {
        resetTransform();
    }

    /**
     * Returns a fresh EnumMap, so later setters, which replace the internal map, do not alter the
     * snapshot; the HandTransform values are immutable records shared with the live map.
     */
    public static Map<TransformContext, HandTransform> copyTransforms() {
        EnumMap<TransformContext, HandTransform> snapshot = new EnumMap<>(TransformContext.class);
        snapshot.putAll(transforms);
        return snapshot;
    }

    /**
     * Only the FIRST_PERSON entry of the snapshot is used. That is enough for snapshots from
     * copyTransforms, whose entries are all equal; a null snapshot or a missing entry restores
     * DEFAULT.
     */
    public static void restoreTransforms(Map<TransformContext, HandTransform> snapshot) {
        applySharedTransform(snapshot == null
                ? HandTransform.DEFAULT
                : snapshot.getOrDefault(TransformContext.FIRST_PERSON, HandTransform.DEFAULT));
    }

    public static LimbRotationSettings getLimbRotationSettings() {
        return limbRotationSettings;
    }

    /**
     * Null means DEFAULT, keeping the field non-null for save and for callers.
     */
    public static void setLimbRotationSettings(LimbRotationSettings settings) {
        limbRotationSettings = settings == null ? LimbRotationSettings.DEFAULT : settings;
    }

    public static void resetLimbRotationSettings() {
        limbRotationSettings = LimbRotationSettings.DEFAULT;
    }

    /**
     * Returning the same instance works as a snapshot because the record's fields are final and
     * every change replaces the whole record.
     */
    public static LimbRotationSettings copyLimbRotationSettings() {
        return limbRotationSettings;
    }

    public static void restoreLimbRotationSettings(LimbRotationSettings snapshot) {
        limbRotationSettings = snapshot == null ? LimbRotationSettings.DEFAULT : snapshot;
    }

    /**
     * Alias for getTransform; the three hand* methods delegate to the shared-transform methods
     * above.
     */
    public static HandTransform getHandTransform() {
        return getTransform();
    }

    public static void setHandTransform(HandTransform transform) {
        setTransform(transform);
    }

    public static void resetHandTransform() {
        resetTransform();
    }

    /**
     * Turns null into "" and trims surrounding whitespace; names that are stored or checked here
     * pass through it.
     */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * The empty string counts as valid because it means no name is set; anything else must match
     * PLAYER_NAME_PATTERN after trimming, so " abc_12 " is valid.
     */
    public static boolean isValidPlayerName(String value) {
        String normalized = normalize(value);
        return normalized.isEmpty() || PLAYER_NAME_PATTERN.matcher(normalized).matches();
    }

    /**
     * Resolves render info for the given name and extracts its skin data with method_73503; an
     * empty name yields data for the profile built by profileFor's fallback branch.
     */
    public static class_8685 previewSkin(String value) {
        return renderInfo(value).method_73503();
    }

    /**
     * Uses the stored playerName, so it reflects setPlayerName calls that have not been saved.
     */
    public static class_11786.class_11787 currentRenderInfo() {
        return renderInfo(playerName);
    }

    /**
     * The profile comes from profileFor and is passed to method_73495 on the object returned by
     * method_73362 of the instance from class_310.method_1551().
     */
    public static class_11786.class_11787 renderInfo(String value) {
        class_310 minecraft = class_310.method_1551();
        return minecraft.method_73362().method_73495(profileFor(value, minecraft));
    }

    /**
     * Parses into locals and assigns the three static fields only at the end, so nothing is
     * half-applied while parsing; a later line for the same key overwrites an earlier one.
     */
    private static void loadKeyValueConfig(String rawConfig) {
        String loadedPlayerName = "";
        EnumMap<TransformContext, HandTransform> loadedTransforms = createDefaultTransforms();
        // Marks contexts that received at least one transform.* line, so the flat keys below do
        // not overwrite them.
        EnumMap<TransformContext, Boolean> customizedTransforms = new EnumMap<>(TransformContext.class);
        LimbRotationSettings loadedLimbRotationSettings = LimbRotationSettings.DEFAULT;
        // The flat hand* keys accumulate here, starting from DEFAULT-equivalent values, so a file
        // with only some of them still forms a complete transform.
        float legacyOffsetX = 0.0F;
        float legacyOffsetY = 0.0F;
        float legacyOffsetZ = 0.0F;
        float legacyRotationX = 0.0F;
        float legacyRotationY = 0.0F;
        float legacyRotationZ = 0.0F;
        float legacyScale = HandTransform.DEFAULT_SCALE;
        boolean hasLegacyTransform = false;
        // Splits on any line-break sequence, so files with LF or CRLF endings parse the same.
        for (String line : rawConfig.split("\\R")) {
            String trimmedLine = line.trim();
            if (trimmedLine.isEmpty() || trimmedLine.startsWith("#")) {
                continue;
            }

            // Only the first '=' separates key and value, so "a=b=c" gives key "a" and value
            // "b=c"; lines without '=' are ignored.
            int separatorIndex = trimmedLine.indexOf('=');
            if (separatorIndex < 0) {
                continue;
            }

            String key = trimmedLine.substring(0, separatorIndex).trim();
            String value = trimmedLine.substring(separatorIndex + 1).trim();
            if (PLAYER_NAME_KEY.equals(key)) {
                loadedPlayerName = normalize(value);
                continue;
            }
            // Each parser claims the line only when it recognizes the key; unclaimed keys fall
            // through to the flat keys and then to the empty default case, so unknown keys are
            // skipped silently.
            if (parseTransformConfigLine(loadedTransforms, customizedTransforms, key, value)) {
                continue;
            }
            LimbRotationSettings parsedLimbSettings = parseLimbConfigLine(loadedLimbRotationSettings, key, value);
            if (parsedLimbSettings != null) {
                loadedLimbRotationSettings = parsedLimbSettings;
                continue;
            }

            // Older configs stored a single hand transform under flat keys.
            switch (key) {
                case HAND_OFFSET_X_KEY -> {
                    hasLegacyTransform = true;
                    // An unparsable value keeps the default, e.g. handOffsetX=abc gives 0.0, but
                    // it still marks the flat transform as present.
                    legacyOffsetX = parseFloat(value, 0.0F);
                }
                case HAND_OFFSET_Y_KEY -> {
                    hasLegacyTransform = true;
                    legacyOffsetY = parseFloat(value, 0.0F);
                }
                case HAND_OFFSET_Z_KEY -> {
                    hasLegacyTransform = true;
                    legacyOffsetZ = parseFloat(value, 0.0F);
                }
                case HAND_ROTATION_X_KEY -> {
                    hasLegacyTransform = true;
                    legacyRotationX = parseFloat(value, 0.0F);
                }
                case HAND_ROTATION_Y_KEY -> {
                    hasLegacyTransform = true;
                    legacyRotationY = parseFloat(value, 0.0F);
                }
                case HAND_ROTATION_Z_KEY -> {
                    hasLegacyTransform = true;
                    legacyRotationZ = parseFloat(value, 0.0F);
                }
                case HAND_SCALE_KEY -> {
                    hasLegacyTransform = true;
                    // The HandTransform constructor clamps this later, so handScale=5 yields 2.0.
                    legacyScale = parseFloat(value, HandTransform.DEFAULT_SCALE);
                }
                default -> {
                }
            }
        }

        // The flat transform only fills FIRST_PERSON and THIRD_PERSON, and only where no
        // transform.* line for that context appeared; normalizeSharedTransform in load then
        // spreads the first non-default transform across all contexts.
        if (hasLegacyTransform) {
            HandTransform legacyTransform = new HandTransform(
                    legacyOffsetX,
                    legacyOffsetY,
                    legacyOffsetZ,
                    legacyRotationX,
                    legacyRotationY,
                    legacyRotationZ,
                    legacyScale
            );
            applyLegacyTransform(loadedTransforms, customizedTransforms, TransformContext.FIRST_PERSON, legacyTransform);
            applyLegacyTransform(loadedTransforms, customizedTransforms, TransformContext.THIRD_PERSON, legacyTransform);
        }

        playerName = loadedPlayerName;
        transforms = loadedTransforms;
        limbRotationSettings = loadedLimbRotationSettings;
    }

    private static void applyLegacyTransform(
            EnumMap<TransformContext, HandTransform> loadedTransforms,
            EnumMap<TransformContext, Boolean> customizedTransforms,
            TransformContext context,
            HandTransform legacyTransform
    ) {
        // Boolean.TRUE.equals treats a missing entry (null) as not customized.
        if (!Boolean.TRUE.equals(customizedTransforms.get(context))) {
            loadedTransforms.put(context, legacyTransform);
        }
    }

    private static boolean parseTransformConfigLine(
            EnumMap<TransformContext, HandTransform> loadedTransforms,
            EnumMap<TransformContext, Boolean> customizedTransforms,
            String key,
            String value
    ) {
        // Returns false for anything it does not handle, including an unknown context like
        // transform.hand.scale or an unknown field like transform.gui.size, letting the caller try
        // the other parsers.
        if (!key.startsWith(TRANSFORM_PREFIX)) {
            return false;
        }

        String remainder = key.substring(TRANSFORM_PREFIX.length());
        int separatorIndex = remainder.indexOf('.');
        if (separatorIndex < 0) {
            return false;
        }

        // For key transform.first_person.scale the remainder is first_person.scale, the context
        // part is first_person and the field is scale.
        TransformContext context = TransformContext.fromConfigKey(remainder.substring(0, separatorIndex));
        if (context == null) {
            return false;
        }

        String field = remainder.substring(separatorIndex + 1);
        HandTransform currentTransform = loadedTransforms.getOrDefault(context, HandTransform.DEFAULT);
        // Each case updates one component; an unparsable value keeps the current one, and the
        // record constructor clamps scale, so scale=3 becomes 2.0.
        HandTransform updatedTransform = switch (field) {
            case OFFSET_X_FIELD -> currentTransform.withOffsetX(parseFloat(value, currentTransform.offsetX()));
            case OFFSET_Y_FIELD -> currentTransform.withOffsetY(parseFloat(value, currentTransform.offsetY()));
            case OFFSET_Z_FIELD -> currentTransform.withOffsetZ(parseFloat(value, currentTransform.offsetZ()));
            case ROTATION_X_FIELD -> currentTransform.withRotationX(parseFloat(value, currentTransform.rotationX()));
            case ROTATION_Y_FIELD -> currentTransform.withRotationY(parseFloat(value, currentTransform.rotationY()));
            case ROTATION_Z_FIELD -> currentTransform.withRotationZ(parseFloat(value, currentTransform.rotationZ()));
            case SCALE_FIELD -> currentTransform.withScale(parseFloat(value, currentTransform.scale()));
            default -> null;
        };
        if (updatedTransform == null) {
            return false;
        }

        loadedTransforms.put(context, updatedTransform);
        // Set even when the value failed to parse, so a context with any recognized transform.*
        // line is shielded from the flat keys.
        customizedTransforms.put(context, Boolean.TRUE);
        return true;
    }

    /**
     * Returns the updated settings, or null when the key is not a limb key, so the caller can tell
     * an unrecognized line from a valid update.
     */
    private static LimbRotationSettings parseLimbConfigLine(LimbRotationSettings currentSettings, String key, String value) {
        if (!key.startsWith(LIMB_PREFIX)) {
            return null;
        }

        String field = key.substring(LIMB_PREFIX.length());
        return switch (field) {
            // The record constructor clamps each angle, so limb.headX=120 becomes 90.0 and
            // limb.headY=-200 becomes -180.0.
            case HEAD_X_FIELD -> currentSettings.withHeadX(parseFloat(value, currentSettings.headX()));
            case HEAD_Y_FIELD -> currentSettings.withHeadY(parseFloat(value, currentSettings.headY()));
            case HEAD_Z_FIELD -> currentSettings.withHeadZ(parseFloat(value, currentSettings.headZ()));
            // The key is consumed and its value dropped: returning the unchanged settings stops
            // the caller from treating the line as unknown.
            case BODY_X_FIELD -> currentSettings;
            case LEFT_ARM_X_FIELD -> currentSettings.withLeftArmX(parseFloat(value, currentSettings.leftArmX()));
            case LEFT_ARM_Y_FIELD -> currentSettings.withLeftArmY(parseFloat(value, currentSettings.leftArmY()));
            case LEFT_ARM_Z_FIELD -> currentSettings.withLeftArmZ(parseFloat(value, currentSettings.leftArmZ()));
            case RIGHT_ARM_X_FIELD -> currentSettings.withRightArmX(parseFloat(value, currentSettings.rightArmX()));
            case RIGHT_ARM_Y_FIELD -> currentSettings.withRightArmY(parseFloat(value, currentSettings.rightArmY()));
            case RIGHT_ARM_Z_FIELD -> currentSettings.withRightArmZ(parseFloat(value, currentSettings.rightArmZ()));
            case LEFT_LEG_X_FIELD -> currentSettings.withLeftLegX(parseFloat(value, currentSettings.leftLegX()));
            case LEFT_LEG_Y_FIELD -> currentSettings.withLeftLegY(parseFloat(value, currentSettings.leftLegY()));
            case LEFT_LEG_Z_FIELD -> currentSettings.withLeftLegZ(parseFloat(value, currentSettings.leftLegZ()));
            case RIGHT_LEG_X_FIELD -> currentSettings.withRightLegX(parseFloat(value, currentSettings.rightLegX()));
            case RIGHT_LEG_Y_FIELD -> currentSettings.withRightLegY(parseFloat(value, currentSettings.rightLegY()));
            case RIGHT_LEG_Z_FIELD -> currentSettings.withRightLegZ(parseFloat(value, currentSettings.rightLegZ()));
            default -> null;
        };
    }

    /**
     * Fills every context with DEFAULT so that getOrDefault lookups and save always find an entry.
     */
    private static EnumMap<TransformContext, HandTransform> createDefaultTransforms() {
        EnumMap<TransformContext, HandTransform> defaultTransforms = new EnumMap<>(TransformContext.class);
        for (TransformContext context : TransformContext.values()) {
            defaultTransforms.put(context, HandTransform.DEFAULT);
        }
        return defaultTransforms;
    }

    private static void normalizeSharedTransform() {
        applySharedTransform(resolveSharedTransform());
    }

    /**
     * Scans contexts in declaration order and returns the first transform that differs from
     * DEFAULT. Example: FIRST_PERSON is DEFAULT and THIRD_PERSON has offsetX 0.5, so
     * THIRD_PERSON's transform wins; if all are DEFAULT, DEFAULT is returned.
     */
    private static HandTransform resolveSharedTransform() {
        for (TransformContext context : TransformContext.values()) {
            HandTransform transform = transforms.getOrDefault(context, HandTransform.DEFAULT);
            if (!transform.equals(HandTransform.DEFAULT)) {
                return transform;
            }
        }
        return HandTransform.DEFAULT;
    }

    // Every context uses the same transform.
    private static void applySharedTransform(HandTransform transform) {
        // A new map replaces the old one instead of being mutated in place; the loop then
        // overwrites every default entry.
        transforms = createDefaultTransforms();
        for (TransformContext context : TransformContext.values()) {
            transforms.put(context, transform);
        }
    }

    /**
     * Falls back instead of throwing, so a bad number does not abort loading; Float.parseFloat
     * also accepts forms like "1e2" and "Infinity", which the record constructors then clamp.
     */
    private static float parseFloat(String value, float fallbackValue) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException exception) {
            return fallbackValue;
        }
    }

    /**
     * Emits key=value followed by '\n', the layout loadKeyValueConfig reads back.
     */
    private static void appendConfigLine(StringBuilder builder, String key, String value) {
        builder.append(key).append('=').append(value).append('\n');
    }

    /**
     * Produces keys such as transform.third_person.rotationY, matching parseTransformConfigLine's
     * split on the first '.' after the prefix.
     */
    private static void appendTransformConfigLine(StringBuilder builder, TransformContext context, String field, String value) {
        appendConfigLine(builder, TRANSFORM_PREFIX + context.configKey() + "." + field, value);
    }

    /**
     * Produces keys such as limb.leftLegZ.
     */
    private static void appendLimbConfigLine(StringBuilder builder, String field, String value) {
        appendConfigLine(builder, LIMB_PREFIX + field, value);
    }

    /**
     * Null or blank names take the fallback branch; any other name is passed on trimmed, without a
     * check against PLAYER_NAME_PATTERN.
     */
    private static class_9296 profileFor(String value, class_310 minecraft) {
        String normalized = normalize(value);
        if (normalized.isEmpty()) {
            return class_9296.method_73307(minecraft.method_53462());
        }

        return class_9296.method_74889(normalized);
    }

    /**
     * Pins value into [min, max]: clamp(3, 0.5, 2) is 2 and clamp(0.1, 0.5, 2) is 0.5.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Declaration order matters: resolveSharedTransform scans values() in this order, and save
     * writes the context blocks in it.
     */
    public enum TransformContext {
        FIRST_PERSON("first_person", "screen.totemskin.context.first_person"),
        THIRD_PERSON("third_person", "screen.totemskin.context.third_person"),
        GUI("gui", "screen.totemskin.context.gui"),
        GROUND("ground", "screen.totemskin.context.ground"),
        FIXED("fixed", "screen.totemskin.context.fixed");

        private final String configKey;
        private final String translationKey;

        TransformContext(String configKey, String translationKey) {
            this.configKey = configKey;
            this.translationKey = translationKey;
        }

        public String configKey() {
            return configKey;
        }

        public String translationKey() {
            return translationKey;
        }

        /**
         * Exact, case-sensitive match against configKey; returns null for unknown keys, which
         * parseTransformConfigLine treats as an unrecognized line.
         */
        public static TransformContext fromConfigKey(String configKey) {
            for (TransformContext context : values()) {
                if (context.configKey.equals(configKey)) {
                    return context;
                }
            }
            return null;
        }

        /**
         * Maps the class_811 constants onto the five contexts, two constants each for FIRST_PERSON
         * and THIRD_PERSON; any constant not listed maps to FIXED.
         */
        public static TransformContext fromDisplayContext(class_811 displayContext) {
            return switch (displayContext) {
                case field_4321, field_4322 -> FIRST_PERSON;
                case field_4323, field_4320 -> THIRD_PERSON;
                case field_4317 -> GUI;
                case field_4318 -> GROUND;
                case field_4319 -> FIXED;
                default -> FIXED;
            };
        }
    }

    /**
     * Immutable; each with* method builds a new instance through the canonical constructor, so
     * every instance, including those from config parsing, has scale within MIN_SCALE to
     * MAX_SCALE. Offsets and rotations are not limited.
     */
    public record HandTransform(
            float offsetX,
            float offsetY,
            float offsetZ,
            float rotationX,
            float rotationY,
            float rotationZ,
            float scale
    ) {
        public static final float MIN_SCALE = 0.5F;
        public static final float MAX_SCALE = 2.0F;
        public static final float DEFAULT_SCALE = 1.0F;
        public static final HandTransform DEFAULT = new HandTransform(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, DEFAULT_SCALE);

        /**
         * Example: a constructor call with scale 0.1F stores 0.5, and withScale(2.5F) yields 2.0.
         */
        public HandTransform {
            scale = clamp(scale, MIN_SCALE, MAX_SCALE);
        }

        public HandTransform withOffsetX(float value) {
            return new HandTransform(value, offsetY, offsetZ, rotationX, rotationY, rotationZ, scale);
        }

        public HandTransform withOffsetY(float value) {
            return new HandTransform(offsetX, value, offsetZ, rotationX, rotationY, rotationZ, scale);
        }

        public HandTransform withOffsetZ(float value) {
            return new HandTransform(offsetX, offsetY, value, rotationX, rotationY, rotationZ, scale);
        }

        public HandTransform withRotationX(float value) {
            return new HandTransform(offsetX, offsetY, offsetZ, value, rotationY, rotationZ, scale);
        }

        public HandTransform withRotationY(float value) {
            return new HandTransform(offsetX, offsetY, offsetZ, rotationX, value, rotationZ, scale);
        }

        public HandTransform withRotationZ(float value) {
            return new HandTransform(offsetX, offsetY, offsetZ, rotationX, rotationY, value, scale);
        }

        public HandTransform withScale(float value) {
            return new HandTransform(offsetX, offsetY, offsetZ, rotationX, rotationY, rotationZ, value);
        }
    }

    /**
     * Fifteen angles, an X, Y and Z for the head and each limb; the constructor clamps X and Z to
     * [-90, 90] and Y to [-180, 180].
     */
    public record LimbRotationSettings(
            float headX,
            float headY,
            float headZ,
            float leftArmX,
            float leftArmY,
            float leftArmZ,
            float rightArmX,
            float rightArmY,
            float rightArmZ,
            float leftLegX,
            float leftLegY,
            float leftLegZ,
            float rightLegX,
            float rightLegY,
            float rightLegZ
    ) {
        public static final float MIN_X = -90.0F;
        public static final float MAX_X = 90.0F;
        public static final float MIN_Y = -180.0F;
        public static final float MAX_Y = 180.0F;
        public static final float MIN_Z = -90.0F;
        public static final float MAX_Z = 90.0F;
        public static final LimbRotationSettings DEFAULT = new LimbRotationSettings(
                0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F
        );

        /**
         * Runs for every construction, including with* copies, so no instance can hold an
         * out-of-range angle; for example, leftArmY 270 becomes 180.
         */
        public LimbRotationSettings {
            headX = clamp(headX, MIN_X, MAX_X);
            headY = clamp(headY, MIN_Y, MAX_Y);
            headZ = clamp(headZ, MIN_Z, MAX_Z);
            leftArmX = clamp(leftArmX, MIN_X, MAX_X);
            leftArmY = clamp(leftArmY, MIN_Y, MAX_Y);
            leftArmZ = clamp(leftArmZ, MIN_Z, MAX_Z);
            rightArmX = clamp(rightArmX, MIN_X, MAX_X);
            rightArmY = clamp(rightArmY, MIN_Y, MAX_Y);
            rightArmZ = clamp(rightArmZ, MIN_Z, MAX_Z);
            leftLegX = clamp(leftLegX, MIN_X, MAX_X);
            leftLegY = clamp(leftLegY, MIN_Y, MAX_Y);
            leftLegZ = clamp(leftLegZ, MIN_Z, MAX_Z);
            rightLegX = clamp(rightLegX, MIN_X, MAX_X);
            rightLegY = clamp(rightLegY, MIN_Y, MAX_Y);
            rightLegZ = clamp(rightLegZ, MIN_Z, MAX_Z);
        }

        /**
         * Each with* copy changes one angle and passes the rest unchanged; re-clamping the
         * unchanged values is a no-op because they are already in range.
         */
        public LimbRotationSettings withHeadX(float value) {
            return new LimbRotationSettings(value, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withHeadY(float value) {
            return new LimbRotationSettings(headX, value, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withHeadZ(float value) {
            return new LimbRotationSettings(headX, headY, value, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withLeftArmX(float value) {
            return new LimbRotationSettings(headX, headY, headZ, value, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withLeftArmY(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, value, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withLeftArmZ(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, value, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withRightArmX(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, value, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withRightArmY(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, value, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withRightArmZ(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, value, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withLeftLegX(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, value, leftLegY, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withLeftLegY(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, value, leftLegZ, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withLeftLegZ(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, value, rightLegX, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withRightLegX(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, value, rightLegY, rightLegZ);
        }

        public LimbRotationSettings withRightLegY(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, value, rightLegZ);
        }

        public LimbRotationSettings withRightLegZ(float value) {
            return new LimbRotationSettings(headX, headY, headZ, leftArmX, leftArmY, leftArmZ, rightArmX, rightArmY, rightArmZ, leftLegX, leftLegY, leftLegZ, rightLegX, rightLegY, value);
        }
    }
}
