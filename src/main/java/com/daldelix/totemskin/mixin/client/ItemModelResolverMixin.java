/*
 * Runs after method_65596 of class_10442 has filled a class_10444 render state, and rebuilds that
 * state only for stacks matching class_1802.field_8288. It reads the old first layer through the
 * two accessor interfaces, then adds one new layer fed by the TotemSkinItemRenderer singleton and
 * TotemSkinConfig.
 */
package com.daldelix.totemskin.mixin.client;

import com.daldelix.totemskin.client.TotemSkinConfig;
import com.daldelix.totemskin.client.render.TotemSkinItemRenderer;

import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_1058;
import net.minecraft.class_11566;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10442.class)
abstract class ItemModelResolverMixin {

	// Replaces the resolved totem render state with a single custom layer, keeping the original particle icon.
	@Inject(method = "method_65596", at = @At("TAIL"))
	private void totemskin$replaceTotemRenderState(
			class_10444 itemStackRenderState,
			class_1799 itemStack,
			class_811 displayContext,
			class_1937 level,
			class_11566 itemOwner,
			int seed,
			CallbackInfo ci) {
		// Any other stack keeps the state the original method produced.
		if (!itemStack.method_31574(class_1802.field_8288)) {
			return;
		}
		// Captured before method_65605 runs, since the old layers are read only at this point.
		class_1058 particleIcon = null;
		ItemStackRenderStateAccessor stateAccessor = (ItemStackRenderStateAccessor) itemStackRenderState;
		// With an active count of zero, index 0 is not read, particleIcon stays null and no
		// particle call is made below.
		if (stateAccessor.totemskin$getActiveLayerCount() > 0) {
			class_10444.class_10446 firstLayer = stateAccessor.totemskin$getLayers()[0];
			LayerRenderStateAccessor firstLayerAccessor = (LayerRenderStateAccessor) firstLayer;
			particleIcon = firstLayerAccessor.totemskin$getParticleIcon();
		}

		TotemSkinItemRenderer renderer = TotemSkinItemRenderer.getInstance();
		itemStackRenderState.method_65605();
		stateAccessor.totemskin$setDisplayContext(displayContext);
		class_10444.class_10446 layerRenderState = itemStackRenderState.method_65601();
		layerRenderState.method_67996(false);
		// A method reference, so extents come from the renderer whenever the layer invokes it, not
		// at this point.
		layerRenderState.method_67995(renderer::getExtentsArray);
		layerRenderState.method_65617(renderer, TotemSkinConfig.currentRenderInfo());
		if (particleIcon != null) {
			layerRenderState.method_67994(particleIcon);
		}
		itemStackRenderState.method_72172(true);
	}
}
