// Stand-in for Forge's ModConfig: only the config types the mod names.
package net.minecraftforge.fml.config;

public final class ModConfig {

    private ModConfig() {}

    public enum Type { COMMON }
}
