/*
 * Builds an in-game editor for a totem skin: a player-name field, two tabs of sliders (one for a
 * hand transform's scale, offsets and rotations, one for head, arm and leg rotations), a preview
 * you can rotate by dragging, and four action buttons. Each edit is written straight into
 * TotemSkinConfig as it happens, so the preview renderer shows it at once. The constructor
 * snapshots the prior name, transforms and limb settings so Cancel can restore them. layout()
 * recomputes all geometry from the screen size on every init, render and hit test. Every close
 * path ends in TotemSkinConfig.save(), and Cancel restores the snapshots first.
 */
package com.daldelix.totemskin.client;

import com.daldelix.totemskin.client.TotemSkinConfig.HandTransform;
import com.daldelix.totemskin.client.TotemSkinConfig.LimbRotationSettings;
import com.daldelix.totemskin.client.TotemSkinConfig.TransformContext;
import com.daldelix.totemskin.client.render.TotemSkinItemRenderer;

import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Screen that edits TotemSkinConfig in place and draws its own panels, buttons and sliders instead
 * of the stock look. The config is the only state the sliders share: each slider reads from it and
 * writes to it, so the sliders stay consistent without talking to each other. The order that
 * matters is constructor snapshot, then init building widgets, then render and input.
 */
public final class TotemSkinScreen extends class_437 {
    /**
     * Fixed panel size in scaled GUI pixels. layout() centres the panel and keeps its left and top
     * edges at least 6 px from the screen edge, so on screens narrower than 556 px the panel
     * extends past the right edge.
     */
    private static final int PANEL_WIDTH = 550;
    private static final int PANEL_HEIGHT = 360;
    private static final int PANEL_PADDING = 18;
    /**
     * Width of the right column, shared by the preview card and the actions card. The controls
     * column on the left gets whatever width remains.
     */
    private static final int PREVIEW_COLUMN_WIDTH = 156;
    private static final int PREVIEW_GAP = 18;
    private static final int SECTION_BUTTON_GAP = 8;
    /**
     * Vertical pitch between slider rows. With SLIDER_HEIGHT at 18, this leaves a 2 px gap between
     * rows.
     */
    private static final int SLIDER_GAP = 20;
    /**
     * Height passed to every ValueSlider. Its render places the track and handle relative to this
     * height.
     */
    private static final int SLIDER_HEIGHT = 18;
    /**
     * Side of the square preview box. The same value is used for drawing the box, for the drag hit
     * test and for the area handed to the renderer.
     */
    private static final int HAND_PREVIEW_SIZE = 96;
    private static final int ACTION_BUTTON_HEIGHT = 20;
    private static final int ACTION_BUTTON_GAP = 6;
    /**
     * Degrees of preview rotation added per unit of mouse drag.
     */
    private static final float PREVIEW_ROTATION_SENSITIVITY = 2.5F;
    /**
     * The preview pitch is clamped to plus or minus this many degrees. The yaw is not clamped but
     * wrapped.
     */
    private static final float PREVIEW_ROTATION_X_LIMIT = 80.0F;
    /**
     * The colours below are ARGB ints with alpha in the top byte. The _TOP and _BOTTOM pairs feed
     * vertical gradients.
     */
    private static final int SHELL_TOP = 0xE2141820;
    private static final int SHELL_BOTTOM = 0xF00E1218;
    private static final int SHELL_BORDER = 0xFF3A4758;
    private static final int SHELL_INNER_BORDER = 0xFF1A232E;
    private static final int CARD_TOP = 0xD1181E27;
    private static final int CARD_BOTTOM = 0xC011151C;
    private static final int CARD_BORDER = 0xFF2F3C4A;
    private static final int PREVIEW_CARD_TOP = 0xD1161B24;
    private static final int PREVIEW_CARD_BOTTOM = 0xC013171D;
    private static final int ACTION_CARD_TOP = 0xC81A1E25;
    private static final int ACTION_CARD_BOTTOM = 0xB913161B;
    private static final int FIELD_TOP = 0xE012151B;
    private static final int FIELD_BOTTOM = 0xD10D1015;
    private static final int FIELD_BORDER = 0xFF58687C;
    private static final int GOLD = 0xFFE4C66C;
    private static final int GOLD_DIM = 0xFFB78E3B;
    private static final int EMERALD = 0xFF67C990;
    private static final int EMERALD_DIM = 0xFF2F7D64;
    private static final int DANGER = 0xFFC66A72;
    private static final int TEXT_PRIMARY = 0xFFF4F7FA;
    private static final int TEXT_MUTED = 0xFF9FB0BF;
    private static final int TEXT_DIM = 0xFF718190;
    private static final int TEXT_DARK = 0xFF151A21;
    private static final int SHADOW = 0x66000000;

    /**
     * Screen that every close path returns to.
     */
    private final class_437 parent;
    /**
     * Snapshots taken when the screen is constructed, before any edit. discardAndClose restores
     * them, while the live values in TotemSkinConfig change as the user edits.
     */
    private final String originalPlayerName;
    private final Map<TransformContext, HandTransform> originalTransforms;
    private final LimbRotationSettings originalLimbRotationSettings;

    private class_342 playerNameField;

    /**
     * Kept as a field so name validation can switch Save between active and inactive.
     */
    private StudioButton applyButton;
    private StudioButton transformSectionButton;
    private StudioButton membersSectionButton;

    /**
     * Transform-tab sliders, one per HandTransform component. The limb sliders below occupy the
     * same rows, and only one group is visible and active at a time.
     */
    private ValueSlider scaleSlider;
    private ValueSlider offsetXSlider;
    private ValueSlider offsetYSlider;
    private ValueSlider offsetZSlider;
    private ValueSlider rotationXSlider;
    private ValueSlider rotationYSlider;
    private ValueSlider rotationZSlider;
    private ValueSlider headXSlider;
    private ValueSlider headYSlider;
    private ValueSlider headZSlider;
    private ValueSlider leftArmXSlider;
    private ValueSlider leftArmYSlider;
    private ValueSlider leftArmZSlider;
    private ValueSlider rightArmXSlider;
    private ValueSlider rightArmYSlider;
    private ValueSlider rightArmZSlider;
    private ValueSlider leftLegXSlider;
    private ValueSlider leftLegYSlider;
    private ValueSlider leftLegZSlider;
    private ValueSlider rightLegXSlider;
    private ValueSlider rightLegYSlider;
    private ValueSlider rightLegZSlider;
    /**
     * init never resets this field, so rebuilding the widgets (for example after a resize) keeps
     * the tab that was open.
     */
    private EditorSection selectedSection = EditorSection.TRANSFORM;
    /**
     * Holds the empty text when there is no error. renderIdentityCard draws the error chip only
     * when this differs from the empty text.
     */
    private class_2561 validationMessage = class_5244.field_39003;
    /**
     * Set by the save and cancel paths. Once it is set, close() only returns to the parent and
     * does not save again.
     */
    private boolean committed;
    /**
     * Preview pitch and yaw in degrees. Only dragging changes them, and they are passed to the
     * renderer on every frame.
     */
    private float previewRotationX;
    private float previewRotationY;
    /**
     * True from a left click inside the preview box until the left button is released anywhere on
     * the screen.
     */
    private boolean draggingPreview;

    /**
     * Takes the snapshots before any widget exists, so every edit made later through the widgets
     * can be undone by Cancel.
     */
    public TotemSkinScreen(class_437 parent) {
        super(class_2561.method_43471("screen.totemskin.title"));
        this.parent = parent;
        this.originalPlayerName = TotemSkinConfig.getPlayerName();
        this.originalTransforms = TotemSkinConfig.copyTransforms();
        this.originalLimbRotationSettings = TotemSkinConfig.copyLimbRotationSettings();
    }

    /**
     * Builds every widget from a fresh layout(). Each slider starts from the config's current
     * value. Its callback rereads the current config object and replaces only its own component,
     * so moving one slider never loses another slider's change. The two slider groups share the
     * same rows; the setSelectedSection call at the end hides one group. onPlayerNameChanged is
     * called explicitly at the very end because it touches applyButton, which is still null until
     * the Save button is created further down.
     */
    @Override
    protected void method_25426() {
        Layout layout = layout();
        HandTransform selectedTransform = currentTransform();
        LimbRotationSettings selectedLimbRotationSettings = currentLimbRotationSettings();

        this.playerNameField = this.method_37063(new class_342(
                this.field_22793,
                layout.fieldX(),
                layout.fieldY(),
                layout.fieldWidth(),
                20,
                class_2561.method_43471("screen.totemskin.player_name")
        ));
        // The text field's own background is turned off; drawFieldFrame paints the frame behind it
        // during render.
        this.playerNameField.method_1858(false);
        this.playerNameField.method_1868(TEXT_PRIMARY);
        this.playerNameField.method_1860(TEXT_PRIMARY);
        this.playerNameField.method_71503(false);
        // Input is capped at 16 characters.
        this.playerNameField.method_1880(16);
        this.playerNameField.method_47404(class_2561.method_43473());
        // The field is prefilled with the current name before the change listener is attached.
        this.playerNameField.method_1852(TotemSkinConfig.getPlayerName());
        // From here on, every edit revalidates the name and, when it is valid, writes it to config
        // immediately.
        this.playerNameField.method_1863(this::onPlayerNameChanged);

        this.transformSectionButton = this.method_37063(StudioButton.tab(
                layout.controlsX(),
                layout.tabsY(),
                layout.sectionButtonWidth(),
                22,
                class_2561.method_43471(EditorSection.TRANSFORM.buttonKey()),
                button -> this.setSelectedSection(EditorSection.TRANSFORM)
        ));
        // The second tab sits one tab width plus the 8 px gap to the right of the first. In the
        // 640×400 example this is 75 + 154 + 8 = 237.
        this.membersSectionButton = this.method_37063(StudioButton.tab(
                layout.controlsX() + layout.sectionButtonWidth() + SECTION_BUTTON_GAP,
                layout.tabsY(),
                layout.sectionButtonWidth(),
                22,
                class_2561.method_43471(EditorSection.MEMBERS.buttonKey()),
                button -> this.setSelectedSection(EditorSection.MEMBERS)
        ));

        // Limb sliders use three equal columns with 8 px gaps. With controlsWidth 316, each column
        // is (316 − 16) / 3 = 100 px wide and starts at offsets 0, 108 and 216 from controlsX.
        // Integer division can leave up to 2 px unused on the right.
        int controlsStartY = layout.controlsStartY();
        int memberColumnGap = 8;
        int memberColumnWidth = (layout.controlsWidth() - (memberColumnGap * 2)) / 3;
        int memberMiddleColumnX = layout.controlsX() + memberColumnWidth + memberColumnGap;
        int memberRightColumnX = memberMiddleColumnX + memberColumnWidth + memberColumnGap;
        // Transform rows run downward from controlsStartY in SLIDER_GAP steps. The seventh row
        // ends 6 × 20 + 18 = 138 px below the start, which is 1 px above the controls card's
        // bottom edge, since that card is always 172 px tall.
        this.scaleSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY,
                layout.controlsWidth(),
                class_2561.method_43471("screen.totemskin.scale"),
                HandTransform.MIN_SCALE, HandTransform.MAX_SCALE, selectedTransform.scale(),
                value -> this.updateCurrentTransform(this.currentTransform().withScale(value.floatValue()))
        ));
        // Offsets span −1.5 to 1.5. normalize clamps a stored value outside this range to the
        // matching end of the track.
        this.offsetXSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + SLIDER_GAP,
                layout.controlsWidth(),
                class_2561.method_43471("screen.totemskin.offset_x"),
                -1.5, 1.5, selectedTransform.offsetX(),
                value -> this.updateCurrentTransform(this.currentTransform().withOffsetX(value.floatValue()))
        ));
        this.offsetYSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 2),
                layout.controlsWidth(),
                class_2561.method_43471("screen.totemskin.offset_y"),
                -1.5, 1.5, selectedTransform.offsetY(),
                value -> this.updateCurrentTransform(this.currentTransform().withOffsetY(value.floatValue()))
        ));
        this.offsetZSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 3),
                layout.controlsWidth(),
                class_2561.method_43471("screen.totemskin.offset_z"),
                -1.5, 1.5, selectedTransform.offsetZ(),
                value -> this.updateCurrentTransform(this.currentTransform().withOffsetZ(value.floatValue()))
        ));
        // Rotations span −180 to 180 degrees. A value of 90 sits at (90 + 180) / 360 = 0.75 along
        // the track.
        this.rotationXSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 4),
                layout.controlsWidth(),
                class_2561.method_43471("screen.totemskin.rotation_x"),
                -180.0, 180.0, selectedTransform.rotationX(),
                value -> this.updateCurrentTransform(this.currentTransform().withRotationX(value.floatValue()))
        ));
        this.rotationYSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 5),
                layout.controlsWidth(),
                class_2561.method_43471("screen.totemskin.rotation_y"),
                -180.0, 180.0, selectedTransform.rotationY(),
                value -> this.updateCurrentTransform(this.currentTransform().withRotationY(value.floatValue()))
        ));
        this.rotationZSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 6),
                layout.controlsWidth(),
                class_2561.method_43471("screen.totemskin.rotation_z"),
                -180.0, 180.0, selectedTransform.rotationZ(),
                value -> this.updateCurrentTransform(this.currentTransform().withRotationZ(value.floatValue()))
        ));

        // Limb grid: there is one row per body part (head, left arm, right arm, left leg, right
        // leg) and one column per axis. Each axis takes its range from the constants in
        // LimbRotationSettings.
        this.headXSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY,
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.head_x"),
                LimbRotationSettings.MIN_X, LimbRotationSettings.MAX_X, selectedLimbRotationSettings.headX(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withHeadX(value.floatValue()))
        ));
        this.headYSlider = this.method_37063(new ValueSlider(
                memberMiddleColumnX,
                controlsStartY,
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.head_y"),
                LimbRotationSettings.MIN_Y, LimbRotationSettings.MAX_Y, selectedLimbRotationSettings.headY(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withHeadY(value.floatValue()))
        ));
        this.headZSlider = this.method_37063(new ValueSlider(
                memberRightColumnX,
                controlsStartY,
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.head_z"),
                LimbRotationSettings.MIN_Z, LimbRotationSettings.MAX_Z, selectedLimbRotationSettings.headZ(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withHeadZ(value.floatValue()))
        ));
        this.leftArmXSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + SLIDER_GAP,
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.left_arm_x"),
                LimbRotationSettings.MIN_X, LimbRotationSettings.MAX_X, selectedLimbRotationSettings.leftArmX(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withLeftArmX(value.floatValue()))
        ));
        this.leftArmYSlider = this.method_37063(new ValueSlider(
                memberMiddleColumnX,
                controlsStartY + SLIDER_GAP,
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.left_arm_y"),
                LimbRotationSettings.MIN_Y, LimbRotationSettings.MAX_Y, selectedLimbRotationSettings.leftArmY(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withLeftArmY(value.floatValue()))
        ));
        this.leftArmZSlider = this.method_37063(new ValueSlider(
                memberRightColumnX,
                controlsStartY + SLIDER_GAP,
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.left_arm_z"),
                LimbRotationSettings.MIN_Z, LimbRotationSettings.MAX_Z, selectedLimbRotationSettings.leftArmZ(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withLeftArmZ(value.floatValue()))
        ));
        this.rightArmXSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 2),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.right_arm_x"),
                LimbRotationSettings.MIN_X, LimbRotationSettings.MAX_X, selectedLimbRotationSettings.rightArmX(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withRightArmX(value.floatValue()))
        ));
        this.rightArmYSlider = this.method_37063(new ValueSlider(
                memberMiddleColumnX,
                controlsStartY + (SLIDER_GAP * 2),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.right_arm_y"),
                LimbRotationSettings.MIN_Y, LimbRotationSettings.MAX_Y, selectedLimbRotationSettings.rightArmY(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withRightArmY(value.floatValue()))
        ));
        this.rightArmZSlider = this.method_37063(new ValueSlider(
                memberRightColumnX,
                controlsStartY + (SLIDER_GAP * 2),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.right_arm_z"),
                LimbRotationSettings.MIN_Z, LimbRotationSettings.MAX_Z, selectedLimbRotationSettings.rightArmZ(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withRightArmZ(value.floatValue()))
        ));
        this.leftLegXSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 3),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.left_leg_x"),
                LimbRotationSettings.MIN_X, LimbRotationSettings.MAX_X, selectedLimbRotationSettings.leftLegX(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withLeftLegX(value.floatValue()))
        ));
        this.leftLegYSlider = this.method_37063(new ValueSlider(
                memberMiddleColumnX,
                controlsStartY + (SLIDER_GAP * 3),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.left_leg_y"),
                LimbRotationSettings.MIN_Y, LimbRotationSettings.MAX_Y, selectedLimbRotationSettings.leftLegY(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withLeftLegY(value.floatValue()))
        ));
        this.leftLegZSlider = this.method_37063(new ValueSlider(
                memberRightColumnX,
                controlsStartY + (SLIDER_GAP * 3),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.left_leg_z"),
                LimbRotationSettings.MIN_Z, LimbRotationSettings.MAX_Z, selectedLimbRotationSettings.leftLegZ(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withLeftLegZ(value.floatValue()))
        ));
        this.rightLegXSlider = this.method_37063(new ValueSlider(
                layout.controlsX(),
                controlsStartY + (SLIDER_GAP * 4),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.right_leg_x"),
                LimbRotationSettings.MIN_X, LimbRotationSettings.MAX_X, selectedLimbRotationSettings.rightLegX(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withRightLegX(value.floatValue()))
        ));
        this.rightLegYSlider = this.method_37063(new ValueSlider(
                memberMiddleColumnX,
                controlsStartY + (SLIDER_GAP * 4),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.right_leg_y"),
                LimbRotationSettings.MIN_Y, LimbRotationSettings.MAX_Y, selectedLimbRotationSettings.rightLegY(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withRightLegY(value.floatValue()))
        ));
        this.rightLegZSlider = this.method_37063(new ValueSlider(
                memberRightColumnX,
                controlsStartY + (SLIDER_GAP * 4),
                memberColumnWidth,
                class_2561.method_43471("screen.totemskin.right_leg_z"),
                LimbRotationSettings.MIN_Z, LimbRotationSettings.MAX_Z, selectedLimbRotationSettings.rightLegZ(),
                value -> this.updateCurrentLimbRotationSettings(this.currentLimbRotationSettings().withRightLegZ(value.floatValue()))
        ));

        // The four action buttons stack at 26 px steps (20 px height plus 6 px gap). The last one
        // ends 98 px below actionButtonsY, which is 10 px above the bottom of the 130 px actions
        // card.
        this.applyButton = this.method_37063(StudioButton.primary(
                layout.actionsX(),
                layout.actionButtonsY(),
                layout.actionsWidth(),
                ACTION_BUTTON_HEIGHT,
                class_2561.method_43471("screen.totemskin.save"),
                button -> this.saveAndClose()
        ));
        // Empties the name field. renderPreviewCard then shows the default label when the
        // normalized text is empty.
        this.method_37063(StudioButton.secondary(
                layout.actionsX(),
                layout.actionButtonsY() + ACTION_BUTTON_HEIGHT + ACTION_BUTTON_GAP,
                layout.actionsWidth(),
                ACTION_BUTTON_HEIGHT,
                class_2561.method_43471("screen.totemskin.use_own"),
                button -> this.playerNameField.method_1852("")
        ));
        // Resets both the transform and the limb settings, then resyncs the sliders.
        this.method_37063(StudioButton.secondary(
                layout.actionsX(),
                layout.actionButtonsY() + ((ACTION_BUTTON_HEIGHT + ACTION_BUTTON_GAP) * 2),
                layout.actionsWidth(),
                ACTION_BUTTON_HEIGHT,
                class_2561.method_43471("screen.totemskin.reset_transform"),
                button -> this.resetSettings()
        ));
        // Cancel restores the snapshots taken in the constructor and then closes.
        this.method_37063(StudioButton.danger(
                layout.actionsX(),
                layout.actionButtonsY() + ((ACTION_BUTTON_HEIGHT + ACTION_BUTTON_GAP) * 3),
                layout.actionsWidth(),
                ACTION_BUTTON_HEIGHT,
                class_5244.field_24335,
                button -> this.discardAndClose()
        ));

        // Re-applies the kept tab so the tab highlight, slider visibility and slider positions all
        // agree. This call must come after every slider exists.
        this.setSelectedSection(this.selectedSection);
        this.method_48265(this.playerNameField);
        this.playerNameField.method_25365(true);
        // Sets Save's active state and the validation chip for the prefilled name. This has to run
        // here, because applyButton exists only from this point on.
        this.onPlayerNameChanged(this.playerNameField.method_1882());
    }

    /**
     * Draws the panel and cards first and calls super last, so the widgets appear on top of the
     * cards. The preview model is drawn inside renderPreviewCard, before the widgets.
     */
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        Layout layout = layout();
        this.renderShell(guiGraphics, layout);
        this.renderHeader(guiGraphics, layout);
        this.renderIdentityCard(guiGraphics, layout);
        this.renderControlsCard(guiGraphics, layout);
        this.renderPreviewCard(guiGraphics, layout);
        this.renderActionsCard(guiGraphics, layout);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Returns false, so the game is not paused while this screen is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * A close that did not come from a button (for example Escape) saves the live edits rather
     * than discarding them. After a commit, close only goes back to the parent, so a second close
     * does not save twice.
     */
    @Override
    public void method_25419() {
        if (this.committed) {
            this.field_22787.method_1507(this.parent);
            return;
        }

        this.saveAndClose();
    }

    /**
     * A left click (button 0) inside the preview box starts a drag and is consumed, so no widget
     * receives it. All other clicks go to the normal handling.
     */
    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        if (event.method_74245() == 0 && this.isInsidePreview(event.comp_4798(), event.comp_4799())) {
            this.draggingPreview = true;
            return true;
        }

        return super.method_25402(event, doubleClick);
    }

    /**
     * A vertical drag changes the pitch and a horizontal drag changes the yaw, at 2.5 degrees per
     * unit. For example, deltaY 4 lowers the pitch by 10, and deltaX 100 adds 250 to the yaw,
     * which wrapping turns into −110. Only draggingPreview is checked, so the rotation continues
     * after the pointer leaves the box.
     */
    @Override
    public boolean method_25403(class_11909 event, double deltaX, double deltaY) {
        // Dragging with the left button inside the preview rotates the model
        if (this.draggingPreview && event.method_74245() == 0) {
            // Dragging upward (negative deltaY) raises the pitch. The result is held within plus
            // or minus 80 degrees.
            this.previewRotationX = class_3532.method_15363(
                    this.previewRotationX - (float) deltaY * PREVIEW_ROTATION_SENSITIVITY,
                    -PREVIEW_ROTATION_X_LIMIT,
                    PREVIEW_ROTATION_X_LIMIT
            );
            // The yaw is wrapped into one turn, so it never grows without bound during long drags.
            this.previewRotationY = class_3532.method_15393(
                    this.previewRotationY + (float) deltaX * PREVIEW_ROTATION_SENSITIVITY
            );
            return true;
        }

        return super.method_25403(event, deltaX, deltaY);
    }

    /**
     * Any left-button release ends a drag. The event still goes to super, so sliders and buttons
     * receive their release as well.
     */
    @Override
    public boolean method_25406(class_11909 event) {
        if (event.method_74245() == 0) {
            this.draggingPreview = false;
        }

        return super.method_25406(event);
    }

    /**
     * Validity drives three things: Save is active only for a valid name, an invalid name shows
     * the error chip, and only valid text reaches config. An invalid edit therefore leaves the
     * last valid name in config, and that is the name a later close saves.
     */
    private void onPlayerNameChanged(String value) {
        boolean valid = TotemSkinConfig.isValidPlayerName(value);
        this.applyButton.field_22763 = valid;
        this.validationMessage = valid
                ? class_5244.field_39003
                : class_2561.method_43471("screen.totemskin.invalid");
        // Valid names are applied immediately so the preview follows the input
        if (valid) {
            TotemSkinConfig.setPlayerName(value);
        }
    }

    /**
     * Reads the live transform from config on every call rather than caching it, so slider
     * callbacks always build on the latest state.
     */
    private HandTransform currentTransform() {
        return TotemSkinConfig.getTransform();
    }

    private LimbRotationSettings currentLimbRotationSettings() {
        return TotemSkinConfig.getLimbRotationSettings();
    }

    /**
     * Writes through to config immediately, so the preview picks it up on the next frame.
     * Persisting happens only when TotemSkinConfig.save() runs on close.
     */
    private void updateCurrentTransform(HandTransform transform) {
        TotemSkinConfig.setTransform(transform);
    }

    private void updateCurrentLimbRotationSettings(LimbRotationSettings limbRotationSettings) {
        TotemSkinConfig.setLimbRotationSettings(limbRotationSettings);
    }

    /**
     * The order matters here. The tab flags and visibility are set first, then syncSliders moves
     * every slider, shown or hidden, to the value in config.
     */
    private void setSelectedSection(EditorSection section) {
        this.selectedSection = section;
        this.transformSectionButton.setSelected(section == EditorSection.TRANSFORM);
        this.membersSectionButton.setSelected(section == EditorSection.MEMBERS);
        this.updateSectionVisibility();
        this.syncSliders();
    }

    /**
     * Sets both the visible and the active flag. The hidden group therefore neither draws nor
     * takes input, even though it sits on the same rows.
     */
    private void updateSectionVisibility() {
        boolean transformVisible = this.selectedSection == EditorSection.TRANSFORM;
        this.scaleSlider.field_22764 = transformVisible;
        this.scaleSlider.field_22763 = transformVisible;
        this.offsetXSlider.field_22764 = transformVisible;
        this.offsetXSlider.field_22763 = transformVisible;
        this.offsetYSlider.field_22764 = transformVisible;
        this.offsetYSlider.field_22763 = transformVisible;
        this.offsetZSlider.field_22764 = transformVisible;
        this.offsetZSlider.field_22763 = transformVisible;
        this.rotationXSlider.field_22764 = transformVisible;
        this.rotationXSlider.field_22763 = transformVisible;
        this.rotationYSlider.field_22764 = transformVisible;
        this.rotationYSlider.field_22763 = transformVisible;
        this.rotationZSlider.field_22764 = transformVisible;
        this.rotationZSlider.field_22763 = transformVisible;

        boolean membersVisible = !transformVisible;
        this.headXSlider.field_22764 = membersVisible;
        this.headXSlider.field_22763 = membersVisible;
        this.headYSlider.field_22764 = membersVisible;
        this.headYSlider.field_22763 = membersVisible;
        this.headZSlider.field_22764 = membersVisible;
        this.headZSlider.field_22763 = membersVisible;
        this.leftArmXSlider.field_22764 = membersVisible;
        this.leftArmXSlider.field_22763 = membersVisible;
        this.leftArmYSlider.field_22764 = membersVisible;
        this.leftArmYSlider.field_22763 = membersVisible;
        this.leftArmZSlider.field_22764 = membersVisible;
        this.leftArmZSlider.field_22763 = membersVisible;
        this.rightArmXSlider.field_22764 = membersVisible;
        this.rightArmXSlider.field_22763 = membersVisible;
        this.rightArmYSlider.field_22764 = membersVisible;
        this.rightArmYSlider.field_22763 = membersVisible;
        this.rightArmZSlider.field_22764 = membersVisible;
        this.rightArmZSlider.field_22763 = membersVisible;
        this.leftLegXSlider.field_22764 = membersVisible;
        this.leftLegXSlider.field_22763 = membersVisible;
        this.leftLegYSlider.field_22764 = membersVisible;
        this.leftLegYSlider.field_22763 = membersVisible;
        this.leftLegZSlider.field_22764 = membersVisible;
        this.leftLegZSlider.field_22763 = membersVisible;
        this.rightLegXSlider.field_22764 = membersVisible;
        this.rightLegXSlider.field_22763 = membersVisible;
        this.rightLegYSlider.field_22764 = membersVisible;
        this.rightLegYSlider.field_22763 = membersVisible;
        this.rightLegZSlider.field_22764 = membersVisible;
        this.rightLegZSlider.field_22763 = membersVisible;
    }

    /**
     * Pushes the config values back into all 22 sliders. This is needed after resetSettings and on
     * a tab switch, because otherwise the sliders only reflect their own drags.
     */
    private void syncSliders() {
        HandTransform transform = this.currentTransform();
        LimbRotationSettings limbSettings = this.currentLimbRotationSettings();

        this.scaleSlider.setActualValue(transform.scale());
        this.offsetXSlider.setActualValue(transform.offsetX());
        this.offsetYSlider.setActualValue(transform.offsetY());
        this.offsetZSlider.setActualValue(transform.offsetZ());
        this.rotationXSlider.setActualValue(transform.rotationX());
        this.rotationYSlider.setActualValue(transform.rotationY());
        this.rotationZSlider.setActualValue(transform.rotationZ());
        this.headXSlider.setActualValue(limbSettings.headX());
        this.headYSlider.setActualValue(limbSettings.headY());
        this.headZSlider.setActualValue(limbSettings.headZ());
        this.leftArmXSlider.setActualValue(limbSettings.leftArmX());
        this.leftArmYSlider.setActualValue(limbSettings.leftArmY());
        this.leftArmZSlider.setActualValue(limbSettings.leftArmZ());
        this.rightArmXSlider.setActualValue(limbSettings.rightArmX());
        this.rightArmYSlider.setActualValue(limbSettings.rightArmY());
        this.rightArmZSlider.setActualValue(limbSettings.rightArmZ());
        this.leftLegXSlider.setActualValue(limbSettings.leftLegX());
        this.leftLegYSlider.setActualValue(limbSettings.leftLegY());
        this.leftLegZSlider.setActualValue(limbSettings.leftLegZ());
        this.rightLegXSlider.setActualValue(limbSettings.rightLegX());
        this.rightLegYSlider.setActualValue(limbSettings.rightLegY());
        this.rightLegZSlider.setActualValue(limbSettings.rightLegZ());
    }

    /**
     * Resets both groups in config, then resyncs so the sliders jump to the new values.
     */
    private void resetSettings() {
        TotemSkinConfig.resetTransform();
        TotemSkinConfig.resetLimbRotationSettings();
        this.syncSliders();
    }

    /**
     * This also runs from close(), where Save's inactive state does not apply. An invalid name is
     * skipped there, so config keeps the last valid name. committed is set before the screen
     * switch.
     */
    private void saveAndClose() {
        if (TotemSkinConfig.isValidPlayerName(this.playerNameField.method_1882())) {
            TotemSkinConfig.setPlayerName(this.playerNameField.method_1882());
        }
        this.committed = true;
        TotemSkinConfig.save();
        this.field_22787.method_1507(this.parent);
    }

    /**
     * Restores all three snapshots and saves them. Whatever was in config before the screen opened
     * is written back, even if nothing changed.
     */
    private void discardAndClose() {
        TotemSkinConfig.setPlayerName(this.originalPlayerName);
        TotemSkinConfig.restoreTransforms(this.originalTransforms);
        TotemSkinConfig.restoreLimbRotationSettings(this.originalLimbRotationSettings);
        this.committed = true;
        TotemSkinConfig.save();
        this.field_22787.method_1507(this.parent);
    }

    /**
     * Draws the outer panel: a gradient fill, a 1 px border on all sides, and a darker inner line
     * under the top edge and above the bottom edge. It adds a gold bar near the top-left, an
     * emerald bar near the bottom-right, and a vertical divider that fades in from fully
     * transparent at its top.
     */
    private void renderShell(class_332 guiGraphics, Layout layout) {
        guiGraphics.method_25296(layout.left(), layout.top(), layout.right(), layout.bottom(), SHELL_TOP, SHELL_BOTTOM);
        guiGraphics.method_25294(layout.left(), layout.top(), layout.right(), layout.top() + 1, SHELL_BORDER);
        guiGraphics.method_25294(layout.left(), layout.bottom() - 1, layout.right(), layout.bottom(), SHELL_BORDER);
        guiGraphics.method_25294(layout.left(), layout.top(), layout.left() + 1, layout.bottom(), SHELL_BORDER);
        guiGraphics.method_25294(layout.right() - 1, layout.top(), layout.right(), layout.bottom(), SHELL_BORDER);
        guiGraphics.method_25294(layout.left() + 1, layout.top() + 1, layout.right() - 1, layout.top() + 2, SHELL_INNER_BORDER);
        guiGraphics.method_25294(layout.left() + 1, layout.bottom() - 2, layout.right() - 1, layout.bottom() - 1, SHELL_INNER_BORDER);

        guiGraphics.method_25294(layout.left() + 22, layout.top() + 18, layout.left() + 102, layout.top() + 20, GOLD);
        guiGraphics.method_25294(layout.right() - 92, layout.bottom() - 20, layout.right() - 22, layout.bottom() - 18, EMERALD);
        guiGraphics.method_25296(
                layout.dividerX(),
                layout.top() + 60,
                layout.dividerX() + 1,
                layout.bottom() - 22,
                0x003A4658,
                0xAA3A4658
        );
    }

    /**
     * Draws the screen title at the controls column's left edge, plus a hint chip over the preview
     * column at the same height.
     */
    private void renderHeader(class_332 guiGraphics, Layout layout) {
        guiGraphics.method_51439(this.field_22793, this.field_22785, layout.controlsCardX(), layout.top() + 18, TEXT_PRIMARY, false);
        this.drawChip(
                guiGraphics,
                layout.previewCardX() + 8,
                layout.top() + 16,
                class_2561.method_43471("screen.totemskin.open_hint"),
                0xCC162227,
                0xFF4B6579,
                GOLD,
                TEXT_PRIMARY
        );
    }

    /**
     * The identity card spans the controls column. The field frame is drawn 1 px larger than the
     * 20 px text field on every side, giving a 22 px frame. The error chip sits 16 px above the
     * card's bottom edge.
     */
    private void renderIdentityCard(class_332 guiGraphics, Layout layout) {
        this.drawCard(
                guiGraphics,
                layout.identityCardX(),
                layout.identityCardY(),
                layout.controlsCardWidth(),
                layout.identityCardHeight(),
                CARD_TOP,
                CARD_BOTTOM,
                CARD_BORDER,
                EMERALD
        );
        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471("screen.totemskin.identity_title"),
                layout.controlsCardX() + 12,
                layout.identityCardY() + 9,
                TEXT_PRIMARY,
                false
        );
        this.drawFieldFrame(
                guiGraphics,
                layout.fieldX() - 1,
                layout.fieldY() - 1,
                layout.fieldWidth() + 2,
                22
        );

        if (!this.validationMessage.equals(class_5244.field_39003)) {
            this.drawChip(
                    guiGraphics,
                    layout.controlsCardX() + 12,
                    layout.identityCardY() + layout.identityCardHeight() - 16,
                    this.validationMessage,
                    0xAA2A1719,
                    0xFF6E3D44,
                    DANGER,
                    0xFFF2D7DA
            );
        }
    }

    /**
     * The accent colour marks the active tab: emerald for the transform tab, gold for the limb
     * tab.
     */
    private void renderControlsCard(class_332 guiGraphics, Layout layout) {
        int accent = this.selectedSection == EditorSection.TRANSFORM ? EMERALD : GOLD;
        this.drawCard(
                guiGraphics,
                layout.controlsCardX(),
                layout.controlsCardY(),
                layout.controlsCardWidth(),
                layout.controlsCardHeight(),
                CARD_TOP,
                CARD_BOTTOM,
                CARD_BORDER,
                accent
        );
        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471(this.selectedSection.titleKey()),
                layout.controlsCardX() + 12,
                layout.controlsCardY() + 9,
                TEXT_PRIMARY,
                false
        );
    }

    /**
     * Draws the preview card: title, name label, backdrop gradients, the model itself, and a drag
     * hint 16 px above the card's bottom edge.
     */
    private void renderPreviewCard(class_332 guiGraphics, Layout layout) {
        this.drawCard(
                guiGraphics,
                layout.previewCardX(),
                layout.previewCardY(),
                layout.previewCardWidth(),
                layout.previewCardHeight(),
                PREVIEW_CARD_TOP,
                PREVIEW_CARD_BOTTOM,
                CARD_BORDER,
                GOLD
        );
        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471("screen.totemskin.preview_stage_title"),
                layout.previewCardX() + 12,
                layout.previewCardY() + 9,
                TEXT_PRIMARY,
                false
        );

        // The label is built from the normalized field text, not from the config name, so it
        // follows invalid input too. An empty result shows the default label.
        String previewName = TotemSkinConfig.normalize(this.playerNameField.method_1882());
        class_2561 previewLabel = previewName.isEmpty()
                ? class_2561.method_43471("screen.totemskin.preview_default")
                : class_2561.method_43469("screen.totemskin.preview_user", previewName);
        guiGraphics.method_51439(
                this.field_22793,
                previewLabel,
                layout.previewCardX() + 12,
                layout.previewCardY() + 21,
                TEXT_MUTED,
                false
        );

        // Two soft gradients sit behind the model: a backdrop inset 10 px into the box, and a
        // floor strip 4 px high near the box's bottom.
        guiGraphics.method_25296(
                layout.previewX() + 10,
                layout.previewY() + 12,
                layout.previewX() + HAND_PREVIEW_SIZE - 10,
                layout.previewY() + HAND_PREVIEW_SIZE - 18,
                0x00263044,
                0x38263044
        );
        guiGraphics.method_25296(
                layout.previewX() + 24,
                layout.previewY() + HAND_PREVIEW_SIZE - 16,
                layout.previewX() + HAND_PREVIEW_SIZE - 24,
                layout.previewY() + HAND_PREVIEW_SIZE - 12,
                0x0042B88A,
                0xAA42B88A
        );
        // The renderer receives the corners of the 96 px box and the current pitch and yaw.
        this.renderTotemPreview(guiGraphics, layout.previewX(), layout.previewY(), HAND_PREVIEW_SIZE, HAND_PREVIEW_SIZE);
        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471("screen.totemskin.preview_drag_hint"),
                layout.previewCardX() + 12,
                layout.previewCardY() + layout.previewCardHeight() - 16,
                TEXT_DIM,
                false
        );
    }

    private void renderActionsCard(class_332 guiGraphics, Layout layout) {
        this.drawCard(
                guiGraphics,
                layout.actionsX(),
                layout.actionsCardY(),
                layout.actionsWidth(),
                layout.actionsCardHeight(),
                ACTION_CARD_TOP,
                ACTION_CARD_BOTTOM,
                CARD_BORDER,
                EMERALD
        );
        guiGraphics.method_51439(
                this.field_22793,
                class_2561.method_43471("screen.totemskin.actions_title"),
                layout.actionsX() + 12,
                layout.actionsCardY() + 9,
                TEXT_PRIMARY,
                false
        );
    }

    /**
     * Draws one panel: a shadow offset 2 px down and right, the gradient body, a 1 px border, and
     * a 2 px accent strip just inside the top border. A card at (10,10) that is 100 × 50 covers 10
     * to 110 by 10 to 60, and its shadow reaches 112 by 62.
     */
    private void drawCard(
            class_332 guiGraphics,
            int x,
            int y,
            int width,
            int height,
            int fillTop,
            int fillBottom,
            int border,
            int accent
    ) {
        guiGraphics.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, SHADOW);
        guiGraphics.method_25296(x, y, x + width, y + height, fillTop, fillBottom);
        guiGraphics.method_25294(x, y, x + width, y + 1, border);
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, border);
        guiGraphics.method_25294(x, y, x + 1, y + height, border);
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, border);
        guiGraphics.method_25294(x + 1, y + 1, x + width - 1, y + 3, accent);
    }

    /**
     * Works like drawCard but with a 1 px shadow, fixed field colours, and a 2 px emerald strip
     * down the left edge inside the border.
     */
    private void drawFieldFrame(class_332 guiGraphics, int x, int y, int width, int height) {
        guiGraphics.method_25294(x + 1, y + 1, x + width + 1, y + height + 1, SHADOW);
        guiGraphics.method_25296(x, y, x + width, y + height, FIELD_TOP, FIELD_BOTTOM);
        guiGraphics.method_25294(x, y, x + width, y + 1, FIELD_BORDER);
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, FIELD_BORDER);
        guiGraphics.method_25294(x, y, x + 1, y + height, FIELD_BORDER);
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, FIELD_BORDER);
        guiGraphics.method_25294(x + 1, y + 1, x + 3, y + height - 1, EMERALD);
    }

    /**
     * Fits its width to the text: text width plus 14, so a 40 px label gives a 54 × 14 chip. The 2
     * px accent strip at x+1 to x+3 lies left of the text, which starts at x+6.
     */
    private void drawChip(
            class_332 guiGraphics,
            int x,
            int y,
            class_2561 text,
            int fill,
            int border,
            int accent,
            int textColor
    ) {
        int width = this.field_22793.method_27525(text) + 14;
        guiGraphics.method_25294(x, y, x + width, y + 14, fill);
        guiGraphics.method_25294(x, y, x + width, y + 1, border);
        guiGraphics.method_25294(x, y + 13, x + width, y + 14, border);
        guiGraphics.method_25294(x, y, x + 1, y + 14, border);
        guiGraphics.method_25294(x + width - 1, y, x + width, y + 14, border);
        guiGraphics.method_25294(x + 1, y + 1, x + 3, y + 13, accent);
        guiGraphics.method_51439(this.field_22793, text, x + 6, y + 3, textColor, false);
    }

    /**
     * Hands the box and the drag angles to the renderer's shared instance; all model drawing
     * happens there.
     */
    private void renderTotemPreview(class_332 guiGraphics, int x, int y, int width, int height) {
        TotemSkinItemRenderer.getInstance().renderPreview(
                guiGraphics,
                x,
                y,
                x + width,
                y + height,
                this.previewRotationX,
                this.previewRotationY
        );
    }

    /**
     * Half-open box test. With previewX at 451, a mouse x from 451 up to, but not including, 547
     * counts as inside.
     */
    private boolean isInsidePreview(double mouseX, double mouseY) {
        Layout layout = this.layout();
        return mouseX >= layout.previewX()
                && mouseX < layout.previewX() + HAND_PREVIEW_SIZE
                && mouseY >= layout.previewY()
                && mouseY < layout.previewY() + HAND_PREVIEW_SIZE;
    }

    /**
     * Computes every rectangle from the current screen size, so calling it after a resize gives
     * new positions. For a 640×400 screen: left is 45, top 20, right 595, bottom 380. previewCardX
     * is 595 − 18 − 156 = 421, and the divider is at 412. controlsCardX is 63, controlsCardWidth
     * is 421 − 63 − 18 = 340, controlsX is 75 and controlsWidth is 316.
     */
    private Layout layout() {
        int left = Math.max(6, (this.field_22789 - PANEL_WIDTH) / 2);
        int top = Math.max(6, (this.field_22790 - PANEL_HEIGHT) / 2);
        int right = left + PANEL_WIDTH;
        int bottom = top + PANEL_HEIGHT;

        int controlsCardX = left + PANEL_PADDING;
        int previewCardX = right - PANEL_PADDING - PREVIEW_COLUMN_WIDTH;
        int dividerX = previewCardX - (PREVIEW_GAP / 2);

        int controlsCardWidth = previewCardX - controlsCardX - PANEL_PADDING;
        int controlsInset = 12;
        int controlsX = controlsCardX + controlsInset;
        int controlsWidth = controlsCardWidth - (controlsInset * 2);

        // The identity card starts 56 px below the panel top and is 72 px tall. The text field
        // sits 34 px into it, below the card title.
        int identityCardY = top + 56;
        int identityCardHeight = 72;
        int fieldX = controlsX;
        int fieldY = identityCardY + 34;
        int fieldWidth = controlsWidth;

        // The tabs sit 10 px under the identity card, and each is half the width minus the gap,
        // e.g. (316 − 8) / 2 = 154. The controls card starts 32 px under the tabs and ends 18 px
        // above the panel bottom. Because the panel height is fixed, that card is always 360 − 170
        // − 18 = 172 px tall.
        int tabsY = identityCardY + identityCardHeight + 10;
        int sectionButtonWidth = (controlsWidth - SECTION_BUTTON_GAP) / 2;
        int controlsCardY = tabsY + 32;
        int controlsCardHeight = bottom - controlsCardY - 18;
        // The first slider row starts 33 px into the controls card, below the card title.
        int controlsStartY = controlsCardY + 33;

        // The preview card shares the identity card's top. The 96 px box is inset 30 px both ways,
        // which centres it horizontally in the 156 px column (30 + 96 + 30).
        int previewCardY = top + 56;
        int previewCardHeight = 144;
        int previewX = previewCardX + 30;
        int previewY = previewCardY + 30;

        // The actions card fills the rest of the right column. With the fixed panel height it is
        // always 360 − 212 − 18 = 130 px tall, and its buttons start 22 px into it.
        int actionsCardY = previewCardY + previewCardHeight + 12;
        int actionsCardHeight = bottom - actionsCardY - 18;
        int actionButtonsY = actionsCardY + 22;

        // identityCardX reuses controlsCardX, actionsX reuses previewCardX, and actionsWidth
        // reuses PREVIEW_COLUMN_WIDTH, so the cards in each column line up. Every argument is an
        // int, so the order here must match the record's components exactly; a swap would still
        // compile.
        return new Layout(
                left, top, right, bottom, dividerX,
                controlsCardX, controlsCardWidth, controlsX, controlsWidth,
                controlsCardX, identityCardY, identityCardHeight, fieldX, fieldY, fieldWidth,
                tabsY, sectionButtonWidth, controlsCardY, controlsCardHeight, controlsStartY,
                previewCardX, PREVIEW_COLUMN_WIDTH, previewCardY, previewCardHeight, previewX, previewY,
                previewCardX, actionsCardY, PREVIEW_COLUMN_WIDTH, actionsCardHeight, actionButtonsY
        );
    }

    /**
     * Immutable bundle of positions and sizes in GUI pixels, rebuilt by each call to layout() and
     * never stored between calls.
     */
    private record Layout(
            int left,
            int top,
            int right,
            int bottom,
            int dividerX,
            int controlsCardX,
            int controlsCardWidth,
            int controlsX,
            int controlsWidth,
            int identityCardX,
            int identityCardY,
            int identityCardHeight,
            int fieldX,
            int fieldY,
            int fieldWidth,
            int tabsY,
            int sectionButtonWidth,
            int controlsCardY,
            int controlsCardHeight,
            int controlsStartY,
            int previewCardX,
            int previewCardWidth,
            int previewCardY,
            int previewCardHeight,
            int previewX,
            int previewY,
            int actionsX,
            int actionsCardY,
            int actionsWidth,
            int actionsCardHeight,
            int actionButtonsY
    ) {
    }

    /**
     * The two tabs. Each holds the translation key for its button label and the key for the card
     * title shown while it is selected.
     */
    private enum EditorSection {
        TRANSFORM("screen.totemskin.section.transform", "screen.totemskin.section.transform_title"),
        MEMBERS("screen.totemskin.section.members", "screen.totemskin.section.members_title");

        private final String buttonKey;
        private final String titleKey;

        EditorSection(String buttonKey, String titleKey) {
            this.buttonKey = buttonKey;
            this.titleKey = titleKey;
        }

        public String buttonKey() {
            return this.buttonKey;
        }

        public String titleKey() {
            return this.titleKey;
        }
    }

    /**
     * Button that draws itself flat, in one of four styles chosen by Kind. Tab buttons also carry
     * a selected flag, which setSelectedSection sets.
     */
    private static final class StudioButton extends class_4185 {
        private final Kind kind;
        private boolean selected;

        /**
         * The kind is fixed at construction; the static factories below are the only callers.
         */
        private StudioButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, Kind kind) {
            super(x, y, width, height, message, onPress, field_40754);
            this.kind = kind;
        }

        static StudioButton primary(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            return new StudioButton(x, y, width, height, message, onPress, Kind.PRIMARY);
        }

        static StudioButton secondary(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            return new StudioButton(x, y, width, height, message, onPress, Kind.SECONDARY);
        }

        static StudioButton danger(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            return new StudioButton(x, y, width, height, message, onPress, Kind.DANGER);
        }

        static StudioButton tab(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            return new StudioButton(x, y, width, height, message, onPress, Kind.TAB);
        }

        /**
         * Only tab buttons receive this flag. A selected button also skips the dimmed style even
         * when inactive.
         */
        void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Picks five colours, then draws a shadow (offset 1 px right and 2 px down), a gradient, a
         * border, a 2 px accent strip and a centred label. Hovered covers both mouse-over and
         * keyboard focus, and each kind has a lighter hovered variant.
         */
        @Override
        protected void method_75752(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            int x = this.method_46426();
            int y = this.method_46427();
            int width = this.method_25368();
            int height = this.method_25364();
            boolean hovered = this.method_49606() || this.method_25370();

            int topColor;
            int bottomColor;
            int borderColor;
            int accentColor;
            int textColor;
            // This dimmed branch is what Save shows while the name is invalid, because it is
            // inactive and never selected.
            if (!this.field_22763 && !this.selected) {
                topColor = 0x7A161A20;
                bottomColor = 0x6C10141A;
                borderColor = 0xFF2A313C;
                accentColor = 0xFF2A313C;
                textColor = TEXT_DIM;
            } else {
                switch (this.kind) {
                    case PRIMARY:
                        topColor = hovered ? 0xFFF0D88D : 0xFFE1C06C;
                        bottomColor = hovered ? 0xFFD4A955 : 0xFFC59243;
                        borderColor = hovered ? 0xFFFFE3A6 : 0xFFF4D28A;
                        accentColor = hovered ? 0xFFFFEFC1 : 0xFFF6E3A5;
                        textColor = TEXT_DARK;
                        break;
                    case SECONDARY:
                        topColor = hovered ? 0xD42A313C : 0xC01D242E;
                        bottomColor = hovered ? 0xC21A2029 : 0xAB12181F;
                        borderColor = hovered ? 0xFF5B6B7E : 0xFF42505F;
                        accentColor = EMERALD_DIM;
                        textColor = TEXT_PRIMARY;
                        break;
                    case DANGER:
                        topColor = hovered ? 0xFF8B434A : 0xFF6B3037;
                        bottomColor = hovered ? 0xFF6E2F35 : 0xFF54252B;
                        borderColor = hovered ? 0xFFD68C93 : 0xFFB96C74;
                        accentColor = DANGER;
                        textColor = TEXT_PRIMARY;
                        break;
                    case TAB:
                        if (this.selected) {
                            topColor = hovered ? 0xFF1C4D42 : 0xFF183E36;
                            bottomColor = hovered ? 0xFF15362F : 0xFF102B26;
                            borderColor = hovered ? 0xFF7BE0AB : 0xFF63BF92;
                            accentColor = EMERALD;
                            textColor = TEXT_PRIMARY;
                        } else {
                            topColor = hovered ? 0xC7242C37 : 0xB21A212A;
                            bottomColor = hovered ? 0xC3171D25 : 0x9F11161C;
                            borderColor = hovered ? 0xFF536172 : 0xFF394451;
                            accentColor = GOLD_DIM;
                            textColor = hovered ? TEXT_PRIMARY : TEXT_MUTED;
                        }
                        break;
                    default:
                        // Every Kind value has a case above, so this branch is reached only if a
                        // new kind is added without a matching case.
                        throw new IllegalStateException("Unexpected value: " + this.kind);
                }
            }

            guiGraphics.method_25294(x + 1, y + 2, x + width + 1, y + height + 2, SHADOW);
            guiGraphics.method_25296(x, y, x + width, y + height, topColor, bottomColor);
            guiGraphics.method_25294(x, y, x + width, y + 1, borderColor);
            guiGraphics.method_25294(x, y + height - 1, x + width, y + height, borderColor);
            guiGraphics.method_25294(x, y, x + 1, y + height, borderColor);
            guiGraphics.method_25294(x + width - 1, y, x + width, y + height, borderColor);
            guiGraphics.method_25294(x + 1, y + 1, x + width - 1, y + 3, accentColor);
            // The label is centred horizontally. y + (height − 8) / 2 places it 6 px down in a 20
            // px button and 7 px down in a 22 px tab.
            guiGraphics.method_27534(
                    class_310.method_1551().field_1772,
                    this.method_25369(),
                    x + width / 2,
                    y + (height - 8) / 2,
                    textColor
            );
        }

        private enum Kind {
            PRIMARY,
            SECONDARY,
            DANGER,
            TAB
        }
    }

    /**
     * Slider that maps its internal 0 to 1 position to a real range [minValue, maxValue] and
     * reports the real value through onChange. The display text and the callbacks always use
     * actualValue(), never the raw position.
     */
    private static final class ValueSlider extends class_357 {
        private final class_2561 label;
        private final double minValue;
        private final double maxValue;
        /**
         * Receives the real value rather than the 0 to 1 position; the screen's lambdas narrow it
         * to float.
         */
        private final Consumer<Double> onChange;

        private ValueSlider(
                int x,
                int y,
                int width,
                class_2561 label,
                double minValue,
                double maxValue,
                double initialValue,
                Consumer<Double> onChange
        ) {
            // The base class receives the position already normalized to 0 to 1, plus an empty
            // message. The real message is built only after the fields are set, because building
            // it reads label, which is still null during the super call.
            super(x, y, width, SLIDER_HEIGHT, class_5244.field_39003, normalize(initialValue, minValue, maxValue));
            this.label = label;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.onChange = onChange;
            this.method_25346();
        }

        /**
         * Builds the message as the label, a colon, and the value to two decimals, e.g. label
         * followed by ": 1.25".
         */
        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43473()
                    .method_10852(this.label)
                    .method_27693(": ")
                    .method_10852(formatValue(this.actualValue())));
        }

        /**
         * Runs when the slider's position changes. It reports the real value to the screen, which
         * writes it to config, then refreshes the message.
         */
        @Override
        protected void method_25344() {
            this.onChange.accept(this.actualValue());
            this.method_25346();
        }

        /**
         * Draws a track inset 12 px on each side, 2 px high and 5 px above the bottom edge. The
         * progress bar is at least 6 px even at zero. The 8 px handle moves across trackWidth − 8,
         * so it stays inside the track. For example, a width of 316 gives a 292 px track; at
         * position 0.5 the progress is 146 px and the handle starts 142 px into the track.
         */
        @Override
        public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            int x = this.method_46426();
            int y = this.method_46427();
            int width = this.method_25368();
            int height = this.method_25364();
            boolean hovered = this.method_49606() || this.method_25370();
            // Inactive sliders get fixed dim colours. Active sliders choose a lighter set when
            // hovered or focused.
            int topColor = this.field_22763
                    ? (hovered ? 0xD12A313B : 0xBE1B222C)
                    : 0x7F161A20;
            int bottomColor = this.field_22763
                    ? (hovered ? 0xC11B2028 : 0xA911161D)
                    : 0x69101418;
            int borderColor = this.field_22763
                    ? (hovered ? 0xFF607187 : 0xFF42515F)
                    : 0xFF2B3340;
            int labelColor = this.field_22763 ? TEXT_PRIMARY : TEXT_DIM;
            int valueColor = this.field_22763 ? GOLD : TEXT_DIM;

            int trackX = x + 12;
            int trackY = y + height - 5;
            int trackWidth = width - 24;
            int progressWidth = Math.max(6, (int) Math.round(trackWidth * this.field_22753));
            int handleWidth = 8;
            int handleX = trackX + (int) Math.round((trackWidth - handleWidth) * this.field_22753);

            guiGraphics.method_25294(x + 1, y + 2, x + width + 1, y + height + 2, SHADOW);
            guiGraphics.method_25296(x, y, x + width, y + height, topColor, bottomColor);
            guiGraphics.method_25294(x, y, x + width, y + 1, borderColor);
            guiGraphics.method_25294(x, y + height - 1, x + width, y + height, borderColor);
            guiGraphics.method_25294(x, y, x + 1, y + height, borderColor);
            guiGraphics.method_25294(x + width - 1, y, x + width, y + height, borderColor);

            guiGraphics.method_25294(trackX, trackY, trackX + trackWidth, trackY + 2, 0x55212A34);
            guiGraphics.method_25296(trackX, trackY, trackX + progressWidth, trackY + 2, EMERALD, GOLD);
            guiGraphics.method_25296(
                    handleX,
                    y + 3,
                    handleX + handleWidth,
                    y + height - 3,
                    hovered ? 0xFFF5E0A3 : 0xFFE1C06C,
                    hovered ? 0xFFD3A64F : 0xFFC08A3D
            );
            guiGraphics.method_25294(handleX, y + 3, handleX + handleWidth, y + 4, 0xFFFFEEC6);
            guiGraphics.method_25294(handleX, y + height - 4, handleX + handleWidth, y + height - 3, 0xFF966B2E);

            class_310 minecraft = class_310.method_1551();
            class_2561 value = formatValue(this.actualValue());
            // The value text is right-aligned 12 px from the right edge by subtracting its
            // measured width. The label is left-aligned 12 px from the left edge.
            int valueWidth = minecraft.field_1772.method_27525(value);
            guiGraphics.method_51439(minecraft.field_1772, this.label, x + 12, y + 5, labelColor, false);
            guiGraphics.method_51439(minecraft.field_1772, value, x + width - 12 - valueWidth, y + 5, valueColor, false);
            this.method_76256(guiGraphics);
        }

        /**
         * Linearly interpolates the 0 to 1 position into the range. Position 0.75 on −1.5 to 1.5
         * gives −1.5 + 0.75 × 3 = 0.75.
         */
        private double actualValue() {
            return class_3532.method_16436(this.field_22753, this.minValue, this.maxValue);
        }

        /**
         * Moves the slider to a real value, clamped into the range by normalize, and refreshes its
         * text. syncSliders uses this method to follow config.
         */
        private void setActualValue(double actualValue) {
            this.method_25347(normalize(actualValue, this.minValue, this.maxValue));
            this.method_25346();
        }

        /**
         * Inverse of actualValue, clamped to 0 to 1. For example, 2.0 on −1.5 to 1.5 gives 3.5 / 3
         * ≈ 1.17, which is clamped to 1. An empty or inverted range returns 0 instead of dividing
         * by zero or by a negative span.
         */
        private static double normalize(double actualValue, double minValue, double maxValue) {
            if (maxValue <= minValue) {
                return 0.0;
            }

            return class_3532.method_15350((actualValue - minValue) / (maxValue - minValue), 0.0, 1.0);
        }

        /**
         * Locale.ROOT keeps a dot as the decimal separator in any user locale. %.2f rounds, so
         * 0.756 shows as 0.76.
         */
        private static class_2561 formatValue(double value) {
            return class_2561.method_43470(String.format(Locale.ROOT, "%.2f", value));
        }
    }
}
