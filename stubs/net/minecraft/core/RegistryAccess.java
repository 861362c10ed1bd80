// Stand-in for Minecraft's RegistryAccess: the server's registries by key.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

/**
 * RegistryAccess in Minecraft is an interface; this stub is a map-backed class.
 */
public final class RegistryAccess {

    private final Map<? extends ResourceKey<?>, ? extends Registry<?>> registries;

    public RegistryAccess(Map<? extends ResourceKey<?>, ? extends Registry<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<Registry<E>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry " + key.m_135782_());
        return (Registry<E>) registry;
    }
}
