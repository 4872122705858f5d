/*
 * Generates getters on class_10444.class_10446; ItemModelResolverMixin uses the particle icon
 * getter to carry the first layer's icon into the rebuilt layer.
 */
package com.daldelix.totemskin.mixin.client;

import net.minecraft.class_10444;
import net.minecraft.class_1058;
import net.minecraft.class_804;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_10444.class_10446.class)
public interface LayerRenderStateAccessor {
	@Accessor("field_56967")
	class_804 totemskin$getTransform();

	@Accessor("field_56966")
	class_1058 totemskin$getParticleIcon();
}
