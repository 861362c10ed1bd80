// Stand-in for the Minecraft server: its main does the host's part of a start, and no more.
package net.minecraft.server;

import java.util.Map;
import java.util.OptionalLong;

import com.talreza.heightlimit.HeightLimitMod;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;

public class MinecraftServer {

    private final RegistryAccess registries;

    /**
     * Minecraft's MinecraftServer is abstract and built from many parts; this stub keeps only the
     * registry access it is given.
     */
    public MinecraftServer(RegistryAccess registries) {
        this.registries = registries;
    }

    public RegistryAccess m_206579_() {
        return registries;
    }

    /** Registries holding a vanilla overworld: y from -64, 384 high. */
    public static RegistryAccess vanillaRegistries() {
        DimensionType overworld = new DimensionType(OptionalLong.empty(), true, false, false, true, 1.0,
            true, false, -64, 384, 384, "#minecraft:infiniburn_overworld", "minecraft:overworld", 0.0f, "monsters");
        NoiseGeneratorSettings noise = new NoiseGeneratorSettings(new NoiseSettings(-64, 384, 1, 2),
            "minecraft:stone", "minecraft:water", "overworld_router", "overworld_surface", "spawn_target",
            63, false, true, true, false);
        return new RegistryAccess(Map.of(
            Registries.f_256787_, new Registry<>(Map.of(BuiltinDimensionTypes.f_223538_, overworld)),
            Registries.f_256932_, new Registry<>(Map.of(NoiseGeneratorSettings.f_64432_, noise))));
    }

    /**
     * Minecraft starts its server from a separate Main class, not from a main here.
     */
    public static void main(String[] args) {
        // Forge constructs each @Mod class before the server exists.
        new HeightLimitMod();
        MinecraftServer server = new MinecraftServer(vanillaRegistries());
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));

        DimensionType type = server.registries.m_175515_(Registries.f_256787_).m_6246_(BuiltinDimensionTypes.f_223538_);
        NoiseSettings noise = server.registries.m_175515_(Registries.f_256932_)
            .m_6246_(NoiseGeneratorSettings.f_64432_).f_64439_();
        System.out.printf("Overworld dimension type: min_y=%d height=%d logical_height=%d max_y=%d%n",
            type.minY(), type.height(), type.logicalHeight(), type.minY() + type.height());
        System.out.printf("Overworld noise settings: min_y=%d height=%d cell_size_horizontal=%d cell_size_vertical=%d%n",
            noise.minY(), noise.height(), noise.f_64512_(), noise.f_64513_());
    }
}
