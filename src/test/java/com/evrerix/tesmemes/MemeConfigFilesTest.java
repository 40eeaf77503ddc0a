/*
 * Starts the mod from a temporary game directory that already holds an unparsable config.json and
 * a custom_sounds.json with one valid and one invalid name. It then checks which custom sounds
 * join the pool, what the start log says and how the config falls back. start borrows
 * TesMemesModTest's static gameDir, log and bus by calling its start, so that class's die and
 * reset work here too.
 */
package com.evrerix.tesmemes;

import static com.evrerix.tesmemes.TesMemesModTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod from a game directory that already holds both files, the config unparsable. */
class MemeConfigFilesTest {
    @TempDir
    static Path dir;
    static Path config;
    static String startLog;

    @BeforeAll
    static void start() throws Exception {
        config = Files.createDirectories(dir.resolve("config/tesmemes")).resolve("config.json");
        Files.writeString(config.resolveSibling("custom_sounds.json"), "[\"boom\", \"Bad-Name\"]");
        Files.writeString(config, "{ not json");
        TesMemesModTest.gameDir = dir;
        TesMemesModTest.start();
        // Copied now because die resets log.
        startLog = log.toString();
    }

    @Test
    void customSoundsJoinThePoolAndBadNamesAreSkipped() {
        assertEquals(1, TesMemesMod.CUSTOM_SOUNDS.size());
        assertSame(ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.fromNamespaceAndPath("tesmemes", "boom")),
                TesMemesMod.CUSTOM_SOUNDS.get(0).get());
        assertTrue(startLog.contains("Bad-Name") && startLog.contains("Se cargaron 2"), startLog);
    }

    @Test
    void unparsableConfigKeepsTheValuesAndAReadOneReplacesThem() throws Exception {
        assertTrue(startLog.contains("Error al cargar config.json"), startLog);
        assertEquals(120, MemeConfig.cooldownSeconds);
        assertEquals(9, MemeConfig.events.values().stream().filter(on -> on).count());
        // Called by hand because the other class's @BeforeEach does not run here. It gives die an
        // observing player and a zero cooldown before the file is reread.
        new TesMemesModTest().reset();
        Files.writeString(config, "{\"cooldownSeconds\": 7, \"events\": {\"FALL_DEATH\": false}}");
        MemeConfig.load();
        assertEquals(7, MemeConfig.cooldownSeconds);
        // The reread file turned FALL_DEATH off, so a fall drops through to RANDOM_MOB_DEATH.
        assertEquals("RANDOM_MOB_DEATH", die(zombie(), "fall", null));
    }
}
