package com.talreza.heightlimit;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration for the Height Limit mod, registered as a Forge common config.
 *
 * <p>Stored in <code>heightlimit-common.toml</code>.
 *
 * <p><b>Only the overworld is modified.</b> All other dimensions are untouched.
 *
 * <p><b>Vanilla height constraints enforced by Minecraft:</b>
 * <pre>
 *   min_y &gt;= -2032
 *   max_y &lt;=  2032
 *   height (max_y - min_y) &lt;= 4064
 * </pre>
 *
 * <p>Both min_y and max_y are snapped down to multiples of 16.
 */
public final class HeightLimitConfig {

    // ==================== Default values ====================
    public static final int DEFAULT_MIN_Y = -80;
    /**
     * With the default min_y this gives a height of 880 (800 - (-80)), well under the 4064 cap.
     */
    public static final int DEFAULT_MAX_Y = 800;          // -80 + 880

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue MIN_Y;
    public static final ForgeConfigSpec.IntValue MAX_Y;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment(
            "Height Limit Configuration",
            "Adjusts the overworld's world height limits.",
            "",
            "Both min_y and max_y MUST be multiples of 16.",
            "(max_y - min_y) MUST be a multiple of 16 (this is the world's height).",
            "",
            "Vanilla constraints enforced by Minecraft:",
            "  - min_y >= -2032",
            "  - max_y <=  2032",
            "  - height (max_y - min_y) <= 4064",
            "",
            "Changing these after generating chunks may produce visual seams / broken terrain",
            "in already-explored areas. Fresh worlds recommended when changing values.",
            "",
            "WARNING: Extreme heights increase RAM usage and can reduce TPS."
        ).push("overworld");

        // The min_y and max_y ranges overlap, so a max_y at or below min_y passes validation here.
        // getHeight and getMinY catch that case.
        MIN_Y = b.comment(
            "The minimum Y level (bottom of the world, inclusive).",
            "Default: -80. Must be a multiple of 16. Range: [-2032, 2016]."
        ).defineInRange("min_y", DEFAULT_MIN_Y, -2032, 2016);

        MAX_Y = b.comment(
            "The maximum Y level (top of the world, exclusive).",
            "Default: 800. Must be a multiple of 16. Range: [-2016, 2032]."
        ).defineInRange("max_y", DEFAULT_MAX_Y, -2016, 2032);

        b.pop();

        SPEC = b.build();
    }

    private HeightLimitConfig() {}

    // ==================== Helper accessors ====================

    /** Rounds down to a multiple of 16. */
    private static int snap16(int v) {
        // floorDiv rounds toward negative infinity, so -70 snaps to -80 and 810 to 800. Plain
        // division would turn -70 into -64.
        return Math.floorDiv(v, 16) * 16;
    }

    /**
     * Returns the snapped min_y, falling back to the default if the value can't be read, and to
     * vanilla -64 when getHeight falls back to vanilla 384.
     */
    public static int getMinY() {
        int minY;
        // Any exception while reading the value falls back to the default, so this method never
        // throws.
        try { minY = MIN_Y.get(); } catch (Exception e) { minY = DEFAULT_MIN_Y; }
        int maxY;
        try { maxY = MAX_Y.get(); } catch (Exception e) { maxY = DEFAULT_MAX_Y; }
        return snap16(maxY) > snap16(minY) ? snap16(minY) : -64;
    }

    /**
     * Returns the snapped height (max_y - min_y).
     * Logs a warning and returns vanilla 384 for invalid configurations.
     */
    public static int getHeight() {
        int minY;
        try { minY = MIN_Y.get(); } catch (Exception e) { minY = DEFAULT_MIN_Y; }
        minY = snap16(minY);
        int maxY;
        try { maxY = MAX_Y.get(); } catch (Exception e) { maxY = DEFAULT_MAX_Y; }
        maxY = snap16(maxY);
        int h = maxY - minY;

        // Snapping can make the height zero even when max_y > min_y. For example, min_y 100 and
        // max_y 110 both snap to 96.
        if (h <= 0) {
            HeightLimitMod.LOGGER.warn(
                "Invalid height configuration (min_y={}, max_y={}). Falling back to vanilla.",
                minY, maxY
            );
            // getMinY falls back to vanilla -64 in the same case, so the top stays at vanilla 320.
            return 384;
        }
        if (h > 4064) {
            HeightLimitMod.LOGGER.warn(
                "Configured height ({}) exceeds Minecraft maximum of 4064. Clamping.",
                h
            );
            h = 4064;
        }
        return h;
    }
}
