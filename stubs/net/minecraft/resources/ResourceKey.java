// Stand-in for Minecraft's ResourceKey: names a registry, or an entry in one.
package net.minecraft.resources;

public record ResourceKey<T>(String m_135782_) {}
