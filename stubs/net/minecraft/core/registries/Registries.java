// Stand-in for Minecraft's Registries: the keys of the registries the mod reads.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public final class Registries {

    public static final ResourceKey<Registry<DimensionType>> f_256787_ =
        new ResourceKey<>("minecraft:dimension_type");
    public static final ResourceKey<Registry<NoiseGeneratorSettings>> f_256932_ =
        new ResourceKey<>("minecraft:worldgen/noise_settings");

    private Registries() {}
}
