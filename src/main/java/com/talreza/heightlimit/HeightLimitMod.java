package com.talreza.heightlimit;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * Height Limit — Forge mod entry point.
 *
 * <p>Lets you extend or shrink the overworld's Y range by editing
 * {@code heightlimit-common.toml}.
 *
 * <p><b>Mechanism:</b> On {@link ServerAboutToStartEvent}, the overworld
 * {@code DimensionType} and {@code NoiseGeneratorSettings} entries in the
 * server's registry access are replaced with copies using the configured heights.
 */
@Mod(HeightLimitMod.MODID)
public class HeightLimitMod {

    public static final String MODID = "heightlimit";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HeightLimitMod() {
        ModLoadingContext.get().registerConfig(
            ModConfig.Type.COMMON, HeightLimitConfig.SPEC, "heightlimit-common.toml");
        // This registration is what lets the instance @SubscribeEvent method below receive events
        // from the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerAboutToStart(ServerAboutToStartEvent event) {
        // The override runs on each server start, so config edits take effect at the next start,
        // never while a server is running.
        HeightOverride.apply(event.getServer().m_206579_());
    }
}
