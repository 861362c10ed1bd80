/*
 * Checks the height-limit mod end to end: each case writes or deletes a TOML file under config/,
 * constructs HeightLimitMod so the file is read, then checks what HeightLimitConfig reports or
 * what the overworld registry entries hold after a server-start event or a direct
 * HeightOverride.apply call. The cases share that one file on disk, so every case sets it up
 * itself before constructing the mod. Registries come fresh from MinecraftServer.vanillaRegistries
 * in each case, so a rewrite made in one case cannot leak into another.
 */
package com.talreza.heightlimit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;

class HeightLimitModTest {

    // Surefire runs the tests in target/, so this is target/config/.
    private static final Path CONFIG = Path.of("config", "heightlimit-common.toml");

    private static void startWith(String minY, String maxY) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "[overworld]\nmin_y = " + minY + "\nmax_y = " + maxY + "\n");
        // A new mod is built after each write so that the new file is read; the second startWith
        // in the test below depends on that.
        new HeightLimitMod();
    }

    @Test
    void loadingWritesTheDefaultConfig() throws IOException {
        // Deleted so construction meets a missing file and writes one holding every default and
        // comment.
        Files.deleteIfExists(CONFIG);
        new HeightLimitMod();

        String written = Files.readString(CONFIG);
        assertTrue(written.contains("[overworld]"), written);
        assertTrue(written.contains("#The minimum Y level (bottom of the world, inclusive)."), written);
        assertTrue(written.contains("min_y = -80") && written.contains("max_y = 800"), written);
        assertEquals(-80, HeightLimitConfig.getMinY());
        // The height is max_y minus min_y: 800 - (-80) = 880.
        assertEquals(880, HeightLimitConfig.getHeight());
    }

    @Test
    void configSnapsDownAndFallsBackToVanillaHeight() throws IOException {
        // -70 snaps down to -80 and 810 to 800, the multiples of 16 at or below them, so the
        // height is again 880.
        startWith("-70", "810");
        assertEquals(-80, HeightLimitConfig.getMinY());
        assertEquals(880, HeightLimitConfig.getHeight());

        // Both snap to 96, so the height is 0 and min_y falls back with it.
        startWith("100", "110");
        assertEquals(-64, HeightLimitConfig.getMinY());
        assertEquals(384, HeightLimitConfig.getHeight());
    }

    @Test
    void serverStartRebindsTheOverworldEntries() throws IOException {
        startWith("-128", "512");
        RegistryAccess access = MinecraftServer.vanillaRegistries();
        Holder.Reference<DimensionType> type =
            access.m_175515_(Registries.f_256787_).m_203636_(BuiltinDimensionTypes.f_223538_).orElseThrow();
        Holder.Reference<NoiseGeneratorSettings> noise =
            access.m_175515_(Registries.f_256932_).m_203636_(NoiseGeneratorSettings.f_64432_).orElseThrow();
        // The holders are fetched before the event and read after it, so the checks pass only if
        // the new values are set into these same holders.
        DimensionType t = type.value();
        NoiseGeneratorSettings n = noise.value();

        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(new MinecraftServer(access)));

        // 640 is 512 - (-128); the logical height follows the full height, and every other field
        // keeps its vanilla value.
        assertEquals(new DimensionType(t.f_63854_(), t.f_223549_(), t.f_63856_(), t.f_63857_(), t.f_63858_(),
            t.f_63859_(), t.f_63862_(), t.f_63863_(), -128, 640, 640, t.f_63836_(), t.f_63837_(), t.f_63838_(),
            t.f_223550_()), type.value());
        // Noise min_y and height follow the config, while the cell sizes 1 and 2 stay as they
        // were.
        assertEquals(new NoiseGeneratorSettings(new NoiseSettings(-128, 640, 1, 2), n.f_64440_(), n.f_64441_(),
            n.f_209353_(), n.f_188871_(), n.f_224370_(), n.f_64444_(), n.f_64445_(), n.f_158533_(),
            n.m_209369_(), n.f_209354_()), noise.value());
    }

    @Test
    void overrideFailuresAreLoggedNotThrown() throws IOException {
        startWith("-128", "512");
        Registry<DimensionType> types = MinecraftServer.vanillaRegistries().m_175515_(Registries.f_256787_);
        DimensionType vanilla = types.m_6246_(BuiltinDimensionTypes.f_223538_);

        // No noise-settings registry: the dimension type is still rewritten.
        HeightOverride.apply(new RegistryAccess(Map.of(Registries.f_256787_, types)));
        assertEquals(640, types.m_6246_(BuiltinDimensionTypes.f_223538_).height());

        // No overworld entries: the others are left alone.
        ResourceKey<DimensionType> nether = new ResourceKey<>("minecraft:the_nether");
        // The nether key holds the vanilla overworld object itself, so assertSame shows apply
        // replaced nothing when the overworld key is absent.
        Registry<DimensionType> others = new Registry<>(Map.of(nether, vanilla));
        HeightOverride.apply(new RegistryAccess(Map.of(
            Registries.f_256787_, others,
            Registries.f_256932_, new Registry<NoiseGeneratorSettings>(Map.of()))));
        assertSame(vanilla, others.m_6246_(nether));
    }
}
