// Stand-in for Minecraft's Registry: entries by key, each in its Holder.Reference.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public final class Registry<T> {

    private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new HashMap<>();

    public Registry(Map<ResourceKey<T>, T> entries) {
        entries.forEach((key, value) -> holders.put(key, new Holder.Reference<>(value)));
    }

    /** Read through the holder, so a rebound value is what comes back. */
    public T m_6246_(ResourceKey<T> key) {
        return m_203636_(key).map(Holder.Reference::value).orElse(null);
    }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) {
        return Optional.ofNullable(holders.get(key));
    }
}
