// Stand-in for Minecraft's DimensionType: a dimension's fixed properties.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

/**
 * Unlike Minecraft's, this record makes no height range checks.
 */
public record DimensionType(
    OptionalLong f_63854_,
    boolean f_223549_,
    boolean f_63856_,
    boolean f_63857_,
    boolean f_63858_,
    double f_63859_,
    boolean f_63862_,
    boolean f_63863_,
    int minY,
    int height,
    int logicalHeight,
    String f_63836_,
    String f_63837_,
    float f_63838_,
    String f_223550_
) {}
