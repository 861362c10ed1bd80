// Stand-in for Minecraft's NoiseGeneratorSettings: how a dimension's terrain is generated.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.ResourceKey;

/**
 * Here its block, router and rule fields are plain strings.
 */
public record NoiseGeneratorSettings(
    NoiseSettings f_64439_,
    String f_64440_,
    String f_64441_,
    String f_209353_,
    String f_188871_,
    String f_224370_,
    int f_64444_,
    boolean f_64445_,
    boolean f_158533_,
    boolean m_209369_,
    boolean f_209354_
) {

    public static final ResourceKey<NoiseGeneratorSettings> f_64432_ = new ResourceKey<>("minecraft:overworld");
}
