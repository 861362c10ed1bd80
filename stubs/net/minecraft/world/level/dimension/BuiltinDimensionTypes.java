// Stand-in for Minecraft's BuiltinDimensionTypes: the overworld's dimension type key.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceKey;

public final class BuiltinDimensionTypes {

    public static final ResourceKey<DimensionType> f_223538_ = new ResourceKey<>("minecraft:overworld");

    private BuiltinDimensionTypes() {}
}
