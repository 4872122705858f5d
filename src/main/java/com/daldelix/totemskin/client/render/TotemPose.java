package com.daldelix.totemskin.client.render;

/**
 * A fixed pose for TotemSkinHumanoidModel: head angles, the arm and leg pivots (the left part at
 * +X, the right mirrored at -X) and each limb's angles. Angles are in radians, pivots in model
 * pixels.
 */
record TotemPose(
        float headXRot,
        float headYRot,
        float headZRot,
        float armX,
        float armY,
        float armZ,
        float leftArmXRot,
        float rightArmXRot,
        float leftArmYRot,
        float rightArmYRot,
        float leftArmZRot,
        float rightArmZRot,
        float legX,
        float legY,
        float legZ,
        float leftLegXRot,
        float rightLegXRot,
        float leftLegYRot,
        float rightLegYRot,
        float leftLegZRot,
        float rightLegZRot
) {
    /**
     * The base pose that createTotemPose builds from zero limb angles.
     */
    static final TotemPose DEFAULT = new TotemPose(
            0.0F, 0.0F, 0.0F,
            5.0F, 2.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            1.9F, 12.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F
    );
}
