/*
 * Draws the skin totem as a posed humanoid model, both in item rendering and as a GUI preview.
 * Both paths take the skin from TotemSkinConfig, pick the slim or wide model, build a render state
 * and apply a TotemPose made from the configured limb angles before drawing. Item rendering places
 * the model with a per-context pose-stack transform, while the preview scales it to the box height
 * and shifts it by the configured offsets. The two models are shared by every call, so each path
 * sets pose and state again first.
 */
package com.daldelix.totemskin.client.render;

import com.daldelix.totemskin.client.TotemSkinConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10055;
import net.minecraft.class_10515;
import net.minecraft.class_11659;
import net.minecraft.class_11786;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_7833;
import net.minecraft.class_7920;
import net.minecraft.class_811;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class TotemSkinItemRenderer implements class_10515<class_11786.class_11787> {
    /**
     * Scale that every item context starts from, before its own factor and the configured scale
     * are applied.
     */
    private static final float BASE_SCALE = 0.58F;
    /**
     * Model height in preview units; the preview scale divides the box height by it.
     */
    private static final float PREVIEW_MODEL_HEIGHT = 2.125F;
    private static final float PREVIEW_FIT_SCALE = 0.97F;
    /**
     * Equals minus half of PREVIEW_MODEL_HEIGHT: 2.125 / 2 = 1.0625.
     */
    private static final float PREVIEW_Y_OFFSET = -1.0625F;
    /**
     * GUI units moved per unit of configured X or Y offset in the preview.
     */
    private static final float PREVIEW_OFFSET_PIXELS = 28.0F;
    /**
     * Fraction of scale added per unit of configured Z offset, so depth shows as size in the flat
     * preview.
     */
    private static final float PREVIEW_DEPTH_SCALE = 0.35F;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TotemSkinItemRenderer instance;

    private final TotemSkinHumanoidModel wideModel = TotemSkinHumanoidModel.create(false);
    private final TotemSkinHumanoidModel slimModel = TotemSkinHumanoidModel.create(true);

    private TotemSkinItemRenderer() {
    }

    public static TotemSkinItemRenderer getInstance() {
        if (instance == null) {
            instance = new TotemSkinItemRenderer();
        }
        return instance;
    }

    /**
     * Recomputes the extents on every call; nothing is cached.
     */
    public Vector3fc[] getExtentsArray() {
        return computeExtents();
    }

    public void renderPreview(
            class_332 guiGraphics,
            int left,
            int top,
            int right,
            int bottom,
            float previewRotationX,
            float previewRotationY
    ) {
        class_11786.class_11787 renderInfo = TotemSkinConfig.currentRenderInfo();
        TotemSkinHumanoidModel model = modelFor(renderInfo);
        class_10055 renderState = createRenderState(renderInfo);
        // The preview always uses the transform stored for field_4322, whatever context the item
        // is later shown in.
        TotemSkinConfig.HandTransform transform = TotemSkinConfig.getTransform(class_811.field_4322);

        int width = right - left;
        int height = bottom - top;
        int xShift = Math.round(transform.offsetX() * PREVIEW_OFFSET_PIXELS);
        int yShift = Math.round(transform.offsetY() * PREVIEW_OFFSET_PIXELS);
        // Example: a 100-unit box gives 0.97 * 100 / 2.125 ≈ 45.6; with config scale 1 and offsetZ
        // 1 it becomes 45.6 * 1.35 ≈ 61.6, and offsetX 0.5 shifts it by round(14.0) = 14.
        float scale = PREVIEW_FIT_SCALE * height / PREVIEW_MODEL_HEIGHT;
        scale *= transform.scale();
        scale *= 1.0F + transform.offsetZ() * PREVIEW_DEPTH_SCALE;

        // The pose must be set before method_62110, which applies it, and method_2805 runs first
        // so the per-state flags set afterwards take precedence.
        model.setTotemPose(createTotemPose());
        model.method_2805(true);
        model.method_62110(renderState);
        guiGraphics.method_51448().pushMatrix();
        // Skipped when the roll is zero, leaving the matrix untouched; the degrees are converted
        // to radians for rotate.
        if (transform.rotationZ() != 0.0F) {
            // Roll the preview around its (shifted) center
            float centerX = left + width / 2.0F + xShift;
            float centerY = top + height / 2.0F + yShift;
            guiGraphics.method_51448().translate(centerX, centerY);
            guiGraphics.method_51448().rotate(toRadians(transform.rotationZ()));
            guiGraphics.method_51448().translate(-centerX, -centerY);
        }
        // Configured rotations are added to the caller's preview rotation, and all four box edges
        // move by the same shifts.
        guiGraphics.method_70854(
                model,
                renderInfo.method_73503().comp_1626().comp_3627(),
                scale,
                transform.rotationX() + previewRotationX,
                transform.rotationY() + previewRotationY,
                PREVIEW_Y_OFFSET,
                left + xShift,
                top + yShift,
                right + xShift,
                bottom + yShift
        );
        // Pops the matrix pushed above so the roll does not carry into later GUI drawing.
        guiGraphics.method_51448().popMatrix();
    }

    @Override
    public void method_65694(
            class_11786.class_11787 renderInfo,
            class_811 displayContext,
            class_4587 poseStack,
            class_11659 collector,
            int light,
            int overlay,
            boolean foil,
            int color
    ) {
        // A null render info falls back to the configured skin.
        class_11786.class_11787 effectiveRenderInfo = renderInfo != null ? renderInfo : TotemSkinConfig.currentRenderInfo();
        TotemSkinHumanoidModel model = modelFor(effectiveRenderInfo);
        class_10055 renderState = createRenderState(effectiveRenderInfo);
        TotemPose pose = createTotemPose();

        // Pushed here and popped after submission so the model transform stays local to this call.
        poseStack.method_22903();
        applyModelTransform(poseStack, displayContext);
        model.setTotemPose(pose);
        model.method_2805(true);
        model.method_62110(renderState);
        collector.method_73490(
                model,
                renderState,
                poseStack,
                effectiveRenderInfo.method_73504(),
                light,
                overlay,
                0xffffffff,
                null,
                color,
                null
        );
        poseStack.method_22909();
    }

    /**
     * Streams the same freshly computed extents to the consumer one at a time.
     */
    public void method_72175(Consumer<Vector3fc> consumer) {
        for (Vector3fc extent : computeExtents()) {
            consumer.accept(extent);
        }
    }

    @Override
    public class_11786.class_11787 method_65695(class_1799 itemStack) {
        // The item stack is ignored; every stack draws with the current configured skin.
        return TotemSkinConfig.currentRenderInfo();
    }

    // Slim-armed skins use the slim model
    private TotemSkinHumanoidModel modelFor(class_11786.class_11787 renderInfo) {
        // Any other value picks the wide model.
        return renderInfo.method_73503().comp_1629() == class_7920.field_41122 ? slimModel : wideModel;
    }

    /**
     * Builds a new state on each call; all six flags that method_62110 reads for the head and
     * overlay parts are turned on, and the other fields get fixed values.
     */
    private static class_10055 createRenderState(class_11786.class_11787 renderInfo) {
        class_10055 renderState = new class_10055();
        renderState.field_53520 = renderInfo.method_73503();
        renderState.field_53453 = 1.0F;
        renderState.field_53454 = 1.0F;
        renderState.field_53465 = class_4050.field_18076;
        renderState.field_55303 = class_1306.field_6183;
        renderState.field_53408 = class_1306.field_6183;
        renderState.field_53543 = true;
        renderState.field_53544 = true;
        renderState.field_53530 = true;
        renderState.field_53531 = true;
        renderState.field_53545 = true;
        renderState.field_53546 = true;
        return renderState;
    }

    private void applyModelTransform(class_4587 poseStack, class_811 displayContext) {
        // Defaults for contexts without a case: scale 0.58 and a 1.42 lift, with no extra
        // rotation.
        float scale = BASE_SCALE;
        float yOffset = 1.42F;
        float rotationY = 0.0F;
        float rotationX = 0.0F;

        // For example field_4318 gives 0.58 * 0.44 ≈ 0.255 with a 1.18 lift; only field_4317 adds
        // the fixed turns of 18 and -8 degrees.
        switch (displayContext) {
            case field_4317 -> {
                scale *= 0.94F;
                yOffset = 1.38F;
                rotationY = 18.0F;
                rotationX = -8.0F;
            }
            case field_4318 -> {
                scale *= 0.44F;
                yOffset = 1.18F;
            }
            case field_4319 -> {
                scale *= 0.7F;
                yOffset = 1.28F;
            }
            case field_4321, field_4322 -> {
                scale *= 0.72F;
                yOffset = 0.98F;
            }
            case field_4323, field_4320 -> {
                scale *= 0.7F;
                yOffset = 1.08F;
            }
            default -> {
            }
        }

        // Vertices receive these operations in reverse order: the scale first, then the fixed
        // turns, the configured rotations and offsets, and this translation last.
        poseStack.method_46416(0.5F, yOffset, 0.5F);

        TotemSkinConfig.HandTransform handTransform = TotemSkinConfig.getTransform(displayContext);
        poseStack.method_46416(handTransform.offsetX(), handTransform.offsetY(), handTransform.offsetZ());
        // Configured rotations are applied X, then Y, then Z, each skipped at zero degrees.
        applyRotation(poseStack, class_7833.field_40714, handTransform.rotationX());
        applyRotation(poseStack, class_7833.field_40716, handTransform.rotationY());
        applyRotation(poseStack, class_7833.field_40718, handTransform.rotationZ());
        // Config scale multiplies the context scale, e.g. 0.58 * 0.72 * 2 ≈ 0.835 for field_4322
        // with a configured scale of 2.
        scale *= handTransform.scale();

        if (rotationY != 0.0F) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotationY));
        }
        if (rotationX != 0.0F) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(rotationX));
        }

        // Flip X and Y so the entity model renders upright in item space
        poseStack.method_22905(-scale, -scale, scale);
    }

    private static void applyRotation(class_4587 poseStack, class_7833 axis, float degrees) {
        if (degrees != 0.0F) {
            poseStack.method_22907(axis.rotationDegrees(degrees));
        }
    }

    /**
     * The spread, pitch and yaw bases are all zero, so rotations come only from the configured
     * degrees while the arm and leg positions stay fixed; left and right take opposite signs of
     * each base.
     */
    private static TotemPose createTotemPose() {
        float armSpread = 0.0F;
        float legSpread = 0.0F;
        float armPitch = 0.0F;
        float armYaw = 0.0F;
        float legYaw = 0.0F;
        float legPitch = 0.0F;
        float headPitch = 0.0F;
        float armX = 5.0F;
        float legX = 1.9F;
        float armY = 2.0F;
        float legY = 12.0F;
        float legZ = 0.0F;
        float armZ = 0.0F;
        TotemSkinConfig.LimbRotationSettings limbSettings = TotemSkinConfig.getLimbRotationSettings();

        return new TotemPose(
                headPitch + toRadians(limbSettings.headX()),
                toRadians(limbSettings.headY()),
                toRadians(limbSettings.headZ()),
                armX,
                armY,
                armZ,
                armPitch + toRadians(limbSettings.leftArmX()),
                armPitch + toRadians(limbSettings.rightArmX()),
                -armYaw + toRadians(limbSettings.leftArmY()),
                armYaw + toRadians(limbSettings.rightArmY()),
                -armSpread + toRadians(limbSettings.leftArmZ()),
                armSpread + toRadians(limbSettings.rightArmZ()),
                legX,
                legY,
                legZ,
                legPitch + toRadians(limbSettings.leftLegX()),
                legPitch + toRadians(limbSettings.rightLegX()),
                -legYaw + toRadians(limbSettings.leftLegY()),
                legYaw + toRadians(limbSettings.rightLegY()),
                -legSpread + toRadians(limbSettings.leftLegZ()),
                legSpread + toRadians(limbSettings.rightLegZ())
        );
    }

    private static float toRadians(float degrees) {
        // For example 90 degrees becomes about 1.5708 radians.
        return degrees * ((float) Math.PI / 180.0F);
    }

    /**
     * Measures the wide model in the field_4317 transform with the current pose and skin, copying
     * each reported extent into its own Vector3f before collecting it.
     */
    private Vector3fc[] computeExtents() {
        List<Vector3fc> computedExtents = new ArrayList<>();
        class_4587 poseStack = new class_4587();
        applyModelTransform(poseStack, class_811.field_4317);
        wideModel.setTotemPose(createTotemPose());
        wideModel.method_62110(createRenderState(TotemSkinConfig.currentRenderInfo()));
        wideModel.method_63512().method_72152(poseStack, extent -> computedExtents.add(new Vector3f(extent)));
        return computedExtents.toArray(Vector3fc[]::new);
    }
}
