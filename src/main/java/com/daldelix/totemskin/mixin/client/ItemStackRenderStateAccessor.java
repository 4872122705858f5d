/*
 * Generates accessors into class_10444 so ItemModelResolverMixin can set its display context and
 * read its layer array and active layer count.
 */
package com.daldelix.totemskin.mixin.client;

import net.minecraft.class_10444;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_10444.class)
public interface ItemStackRenderStateAccessor {
	@Accessor("field_55337")
	void totemskin$setDisplayContext(class_811 displayContext);

	@Accessor("field_55339")
	int totemskin$getActiveLayerCount();

	@Accessor("field_55340")
	class_10444.class_10446[] totemskin$getLayers();
}
