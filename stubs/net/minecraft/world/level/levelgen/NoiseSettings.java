// Stand-in for Minecraft's NoiseSettings: the vertical extent and cell sizes of terrain noise.
package net.minecraft.world.level.levelgen;

public record NoiseSettings(int minY, int height, int f_64512_, int f_64513_) {

    public static NoiseSettings m_224525_(int minY, int height, int horizontal, int vertical) {
        return new NoiseSettings(minY, height, horizontal, vertical);
    }
}
