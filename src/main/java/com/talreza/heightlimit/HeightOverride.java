/*
 * Replaces the overworld dimension type and noise generator settings in a server's registry access
 * with copies that carry the configured minimum Y and height. apply reads both values from
 * HeightLimitConfig once, then runs the two overrides one after the other. Each override builds a
 * new record from the old one's fields and hands it to rebindHolder. rebindHolder writes that
 * record into the existing registry holder through a reflected field, which is looked up once and
 * cached. A failure in either override is logged and does not stop the other.
 */
package com.talreza.heightlimit;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;

/**
 * Applies overworld height overrides onto the live registry data.
 *
 * <p>New {@code DimensionType} and {@code NoiseGeneratorSettings} instances are
 * built from the existing ones with the configured min_y/height, and written into
 * the registry holders via reflection. Failures are logged rather than thrown.
 */
public final class HeightOverride {

    private HeightOverride() {}

    public static void apply(RegistryAccess access) {
        // With the defaults these are min_y -80 and height 880, so the log reports max_y 800. An
        // invalid pair such as min_y 0 and max_y 0 yields -64 and 384, so the log reports max_y
        // 320.
        int minY   = HeightLimitConfig.getMinY();
        int height = HeightLimitConfig.getHeight();

        HeightLimitMod.LOGGER.info(
            "Height Limit: applying overworld override min_y={}, height={}, max_y={}",
            minY, height, minY + height
        );

        // Each override has its own catch, so a reflection or constructor failure in one still
        // lets the other run. Catching Throwable means nothing thrown by either override escapes
        // apply.
        try {
            overrideDimensionType(access, minY, height);
        } catch (Throwable t) {
            HeightLimitMod.LOGGER.error("Height Limit: failed to override DimensionType", t);
        }

        try {
            overrideNoiseSettings(access, minY, height);
        } catch (Throwable t) {
            HeightLimitMod.LOGGER.error("Height Limit: failed to override NoiseGeneratorSettings", t);
        }
    }

    private static void overrideDimensionType(RegistryAccess access, int minY, int height) throws Exception {
        Registry<DimensionType> registry = access.m_175515_(Registries.f_256787_);
        DimensionType old = registry.m_6246_(BuiltinDimensionTypes.f_223538_);
        // A null lookup result leaves nothing to copy, so the override is skipped with a warning
        // instead of building a record from nothing.
        if (old == null) {
            HeightLimitMod.LOGGER.warn("Height Limit: overworld dimension type not in registry; skipping");
            return;
        }

        // Only the three height arguments change; logicalHeight gets the same value as height
        // rather than the old record's value.
        DimensionType updated = new DimensionType(
            old.f_63854_(),      // fixedTime
            old.f_223549_(),     // hasSkylight
            old.f_63856_(),      // hasCeiling
            old.f_63857_(),      // ultraWarm
            old.f_63858_(),      // natural
            old.f_63859_(),      // coordinateScale
            old.f_63862_(),      // bedWorks
            old.f_63863_(),      // respawnAnchorWorks
            minY,                // NEW min_y
            height,              // NEW height
            height,              // NEW logicalHeight
            old.f_63836_(),      // infiniburn
            old.f_63837_(),      // effectsLocation
            old.f_63838_(),      // ambientLight
            old.f_223550_()      // monsterSettings
        );

        // The new record is not registered under a new key. It replaces the value inside the
        // holder already bound to the overworld key, so any code holding that holder reads the new
        // value.
        rebindHolder(registry, BuiltinDimensionTypes.f_223538_, updated);
        HeightLimitMod.LOGGER.info(
            "Height Limit: overworld DimensionType rebound ({} .. {})",
            minY, minY + height);
    }

    private static void overrideNoiseSettings(RegistryAccess access, int minY, int height) throws Exception {
        Registry<NoiseGeneratorSettings> registry =
            access.m_175515_(Registries.f_256932_);
        NoiseGeneratorSettings old = registry.m_6246_(NoiseGeneratorSettings.f_64432_);
        if (old == null) {
            HeightLimitMod.LOGGER.warn("Height Limit: overworld noise settings not in registry; skipping");
            return;
        }

        // Build a new NoiseSettings via the static factory, reusing the
        // original's noiseSizeHorizontal/Vertical values.
        NoiseSettings oldNoise = old.f_64439_();
        NoiseSettings newNoise = NoiseSettings.m_224525_(
            minY,
            height,
            oldNoise.f_64512_(),  // noiseSizeHorizontal
            oldNoise.f_64513_()   // noiseSizeVertical
        );

        // Rebuild NoiseGeneratorSettings with all other fields copied from the original.
        NoiseGeneratorSettings updated = new NoiseGeneratorSettings(
            newNoise,
            old.f_64440_(),
            old.f_64441_(),
            old.f_209353_(),
            old.f_188871_(),
            old.f_224370_(),
            old.f_64444_(),
            old.f_64445_(),
            old.f_158533_(),
            old.m_209369_(),
            old.f_209354_()
        );

        rebindHolder(registry, NoiseGeneratorSettings.f_64432_, updated);
        HeightLimitMod.LOGGER.info("Height Limit: overworld NoiseGeneratorSettings rebound");
    }

    private static <T> void rebindHolder(
        Registry<T> registry, ResourceKey<T> key, T newValue) throws Exception {

        // A missing holder only logs a warning and returns, so the caller's "rebound" log still
        // runs afterwards.
        Optional<Holder.Reference<T>> holderOpt = registry.m_203636_(key);
        if (holderOpt.isEmpty()) {
            HeightLimitMod.LOGGER.warn("Height Limit: no holder for {}", key.m_135782_());
            return;
        }

        getHolderReferenceValueField().set(holderOpt.get(), newValue);
    }

    /**
     * The value field of {@code Holder.Reference}, located by its characteristics
     * (non-static, declared type {@code Object}) rather than by name, and cached
     * after the first lookup.
     */
    private static volatile Field holderReferenceValueField;

    private static Field getHolderReferenceValueField() throws NoSuchFieldException {
        Field cached = holderReferenceValueField;
        if (cached != null) return cached;
        // The first declared field that is non-static and typed Object is taken. If none matches,
        // the NoSuchFieldException propagates through rebindHolder to apply's catch, where it is
        // logged.
        for (Field f : Holder.Reference.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (f.getType() != Object.class) continue;
            // setAccessible lets set write the field whatever its declared access. It runs before
            // the field is cached, so later calls reuse a field that is already accessible.
            f.setAccessible(true);
            holderReferenceValueField = f;
            return f;
        }
        throw new NoSuchFieldException(
            "Could not locate the generic value field on Holder.Reference. " +
            "Forge/Minecraft internals may have changed."
        );
    }

}
