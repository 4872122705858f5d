/*
 * Player model whose limbs are posed from a TotemPose instead of the usual animation, keeping
 * handles to five named child parts so their flags follow the render state and method_2805.
 * Callers set a pose with setTotemPose, then call method_62110, which copies flags from the state,
 * lets the superclass run and then overwrites the result with the stored pose.
 */
package com.daldelix.totemskin.client.render;

import net.minecraft.class_10055;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_591;
import net.minecraft.class_630;

final class TotemSkinHumanoidModel extends class_591 {
    private final class_630 leftSleeve;
    private final class_630 rightSleeve;
    private final class_630 leftPants;
    private final class_630 rightPants;
    private final class_630 jacket;
    /**
     * Last pose set; it stays in use for every later method_62110 call until it is replaced.
     */
    private TotemPose totemPose = TotemPose.DEFAULT;

    /**
     * The child names must match those in the part tree that create builds.
     */
    private TotemSkinHumanoidModel(class_630 root, boolean slim) {
        super(root, slim);
        this.leftSleeve = this.field_27433.method_32086("left_sleeve");
        this.rightSleeve = this.field_3401.method_32086("right_sleeve");
        this.leftPants = this.field_3397.method_32086("left_pants");
        this.rightPants = this.field_3392.method_32086("right_pants");
        this.jacket = this.field_3391.method_32086("jacket");
    }

    /**
     * Builds a fresh part tree from class_591.method_32028 with a zero class_5605, passing 64 and
     * 64, so each call yields a separate model with its own parts.
     */
    static TotemSkinHumanoidModel create(boolean slim) {
        class_630 root = class_5607.method_32110(class_591.method_32028(new class_5605(0.0F), slim), 64, 64)
                .method_32109();
        return new TotemSkinHumanoidModel(root, slim);
    }

    void setTotemPose(TotemPose totemPose) {
        // Null falls back to DEFAULT, so applyTotemPose never reads a null pose.
        this.totemPose = totemPose == null ? TotemPose.DEFAULT : totemPose;
    }

    @Override
    public void method_62110(class_10055 state) {
        // Flags are set before the superclass runs; the six overlay flags come straight from their
        // own state fields.
        boolean visible = !state.field_53542;
        this.field_3391.field_3665 = visible;
        this.field_3401.field_3665 = visible;
        this.field_27433.field_3665 = visible;
        this.field_3392.field_3665 = visible;
        this.field_3397.field_3665 = visible;
        this.field_3394.field_3665 = state.field_53543;
        this.jacket.field_3665 = state.field_53544;
        this.leftPants.field_3665 = state.field_53545;
        this.rightPants.field_3665 = state.field_53546;
        this.leftSleeve.field_3665 = state.field_53530;
        this.rightSleeve.field_3665 = state.field_53531;
        super.method_62110(state);
        // Runs last so the fixed pose overwrites whatever rotations and positions the superclass
        // just computed.
        applyTotemPose();
    }

    @Override
    public void method_2805(boolean visible) {
        super.method_2805(visible);
        // Extends the flag set by the superclass to the five child parts held here.
        this.leftSleeve.field_3665 = visible;
        this.rightSleeve.field_3665 = visible;
        this.leftPants.field_3665 = visible;
        this.rightPants.field_3665 = visible;
        this.jacket.field_3665 = visible;
    }

    // Overrides the vanilla animation with the fixed totem pose; the body is kept upright.
    private void applyTotemPose() {
        // Head pitch is added to the value the superclass computed, while head yaw and roll are
        // replaced.
        this.field_3398.field_3654 += totemPose.headXRot();
        this.field_3398.field_3675 = totemPose.headYRot();
        this.field_3398.field_3674 = totemPose.headZRot();
        this.field_3391.field_3654 = 0.0F;
        this.field_3391.field_3675 = 0.0F;
        this.field_3391.field_3674 = 0.0F;

        this.field_27433.field_3657 = totemPose.armX();
        // The right side mirrors the left across X: with armX 5 the left arm sits at 5 and the
        // right at -5.
        this.field_3401.field_3657 = -totemPose.armX();
        this.field_27433.field_3656 = totemPose.armY();
        this.field_3401.field_3656 = totemPose.armY();
        this.field_27433.field_3655 = totemPose.armZ();
        this.field_3401.field_3655 = totemPose.armZ();
        this.field_27433.field_3654 = totemPose.leftArmXRot();
        this.field_3401.field_3654 = totemPose.rightArmXRot();
        this.field_27433.field_3675 = totemPose.leftArmYRot();
        this.field_3401.field_3675 = totemPose.rightArmYRot();
        this.field_27433.field_3674 = totemPose.leftArmZRot();
        this.field_3401.field_3674 = totemPose.rightArmZRot();

        this.field_3397.field_3657 = totemPose.legX();
        // Legs mirror the same way, so legX 1.9 gives 1.9 and -1.9, while Y and Z are shared by
        // both legs.
        this.field_3392.field_3657 = -totemPose.legX();
        this.field_3397.field_3656 = totemPose.legY();
        this.field_3392.field_3656 = totemPose.legY();
        this.field_3397.field_3655 = totemPose.legZ();
        this.field_3392.field_3655 = totemPose.legZ();
        this.field_3397.field_3654 = totemPose.leftLegXRot();
        this.field_3392.field_3654 = totemPose.rightLegXRot();
        this.field_3397.field_3675 = totemPose.leftLegYRot();
        this.field_3392.field_3675 = totemPose.rightLegYRot();
        this.field_3397.field_3674 = totemPose.leftLegZRot();
        this.field_3392.field_3674 = totemPose.rightLegZRot();
    }
}
