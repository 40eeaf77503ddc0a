/*
 * Holds the cooldown and per-event switches as static fields read by MemeEventHandler, and mirrors
 * them to tesmemes/config.json in the Forge config directory through Gson. load writes the
 * defaults when the file is missing, or otherwise replaces the fields with the file's values; save
 * writes the current fields back.
 */
package com.evrerix.tesmemes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public class MemeConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static int cooldownSeconds = 120;
    /**
     * Keys match the reason strings in MemeEventHandler; a key missing from this map counts as
     * enabled there.
     */
    public static Map<String, Boolean> events = new HashMap<>();

    static {
        events.put("FALL_DEATH", true);
        events.put("DROWNING", true);
        events.put("CREEPER_SUICIDE", true);
        events.put("HOSTILE_KILLS_HOSTILE", true);
        events.put("PASSIVE_KILLS_PLAYER", true);
        events.put("PASSIVE_KILLS_PASSIVE", true);
        events.put("FIRE_DEATH", true);
        events.put("EXPLOSION_DEATH", true);
        events.put("RANDOM_MOB_DEATH", true);
    }

    public static void load() {
        Path path = FMLPaths.CONFIGDIR.get().resolve("tesmemes/config.json");
        // A missing file is created from the defaults set above, which stay in effect.
        if (!Files.exists(path)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            // Gson returns null for an empty file, leaving the current values; otherwise the whole
            // map is replaced, so keys absent from the file drop out and fall back to enabled.
            if (data != null) {
                cooldownSeconds = data.cooldownSeconds;
                events = data.events;
            }
        } catch (Exception e) {
            TesMemesMod.LOGGER.error("Error al cargar config.json", e);
        }
    }

    public static void save() {
        Path path = FMLPaths.CONFIGDIR.get().resolve("tesmemes/config.json");
        try {
            Files.createDirectories(path.getParent());
            ConfigData data = new ConfigData();
            data.cooldownSeconds = cooldownSeconds;
            data.events = events;
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            TesMemesMod.LOGGER.error("Error al guardar config.json", e);
        }
    }

    public static class ConfigData {
        int cooldownSeconds = 120;
        Map<String, Boolean> events = new HashMap<>();
    }
}
