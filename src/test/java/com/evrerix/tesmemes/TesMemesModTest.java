/*
 * Runs the mod through the host stubs as Forge would and checks its behaviour from the outside.
 * start loads the mod once per class from an empty game directory, with stderr captured in log and
 * the mod's commands put in dispatcher. reset rebuilds the level before each test, and die posts a
 * death and reads the logged reason back out of log. The tests cover the ten sounds, the default
 * files, the meme command, the order of reasons, disabled keys, the shared cooldown and the range
 * and side checks.
 */
package com.evrerix.tesmemes;

import static host.TesMemesHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod as the host does, from a game directory with no config yet. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TesMemesModTest {
    @TempDir
    static Path gameDir;
    static IEventBus gameBus;
    static CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    static ServerLevel level;
    static ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        // Set before load so that start-up messages are captured too. log is static and shared
        // with MemeConfigFilesTest, which reads those messages from it.
        System.setErr(new PrintStream(log, true));
        // Must come before load, which writes its config files under gameDir/config.
        FMLPaths.setGameDir(gameDir);
        gameBus = load();
        // The mod's commands exist only after this post, and the command test runs them through
        // dispatcher.
        gameBus.post(new RegisterCommandsEvent(dispatcher));
    }

    /** A fresh level with one player at the origin, meme mode on and no cooldown. */
    @BeforeEach
    void reset() {
        MemeConfig.cooldownSeconds = 0;
        // Turns every event key back on, undoing tests that disabled some.
        MemeConfig.events.replaceAll((key, on) -> true);
        // Undoes a meme off left by the command test.
        MemeEventHandler.setMemeEnabled(true);
        // A new level drops the previous test's players and played sounds.
        level = new ServerLevel();
        // This player at 0,64,0 is the observer that the range check needs. A zombie() at 3,64,4
        // is sqrt(9+16) = 5 blocks away.
        level.m_6907_().add(new ServerPlayer().spawn(PLAYER, level, 0, 64, 0));
    }

    /** Posts the death and returns the reason that the mod logged, or null. */
    static String die(LivingEntity victim, String damage, Entity killer) {
        // Cleared first so that only this death's messages are matched.
        log.reset();
        gameBus.post(new LivingDeathEvent(victim, new DamageSource(damage, killer)));
        // Takes the word between "[MEME] " and " -> " in the first such line, e.g. "[MEME]
        // FALL_DEATH -> tesmemes:meme3" gives FALL_DEATH. A sound played without that line still
        // gives null.
        Matcher logged = Pattern.compile("\\[MEME] (\\w+) -> ").matcher(log.toString());
        return logged.find() ? logged.group(1) : null;
    }

    static Monster zombie() {
        return new Monster().spawn(ZOMBIE, level, 3, 64, 4);
    }

    @Test
    void loadRegistersTheTenSounds() {
        for (int i = 1; i <= 10; i++) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.fromNamespaceAndPath("tesmemes", "meme" + i)));
        }
    }

    @Test
    void firstRunWritesTheDefaultFiles() throws Exception {
        Path dir = gameDir.resolve("config/tesmemes");
        assertEquals("[]", Files.readString(dir.resolve("custom_sounds.json")));
        // Parsed with the mod's own ConfigData type, so the file's keys must match its fields.
        MemeConfig.ConfigData config = new Gson().fromJson(Files.readString(dir.resolve("config.json")), MemeConfig.ConfigData.class);
        assertEquals(120, config.cooldownSeconds);
        assertEquals(9, config.events.size());
        assertFalse(config.events.containsValue(false));
    }

    @Test
    void memeCommandSwitchesTheModeAndBareMemeIsRefused() {
        List<String> feedback = new ArrayList<>();
        CommandSourceStack console = new CommandSourceStack(feedback::add);
        // 1 is what the off command's run returned.
        assertEquals(1, dispatcher.execute("meme off", console));
        assertNull(die(zombie(), "fall", null));
        // The bare meme node has no command, so the dispatcher stub throws instead of running
        // anything.
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("meme", console));
        dispatcher.execute("meme on", console);
        assertEquals("FALL_DEATH", die(zombie(), "fall", null));
        // Only the two switches sent feedback; the refused bare meme sent none.
        assertEquals(List.of("§c§lMEME MODE DISABLED", "§a§lMEME MODE ENABLED"), feedback);
    }

    @Test
    void deathSeenByAPlayerPlaysAMemeAtTheEntity() {
        die(zombie(), "fall", null);
        ServerLevel.Played played = level.played.get(0);
        // The sound plays at the victim's position, not at the observing player's.
        assertEquals(new ServerLevel.Played(played.sound(), 3, 64, 4), played);
        // Compared by identity, so the played sound must be the registered instance.
        assertSame(played.sound(), ForgeRegistries.SOUND_EVENTS.getValue(played.sound().m_11660_()));
        assertTrue(log.toString().contains("[MEME] FALL_DEATH -> " + played.sound().m_11660_()));
    }

    @Test
    void passiveMobKillingAPlayerPlaysWithoutLogging() {
        ServerPlayer victim = new ServerPlayer().spawn(PLAYER, level, 2, 64, 1);
        // The villager has a null type. The meme still plays at the victim, 2,64,1, but no [MEME]
        // line is written.
        assertNull(die(victim, "mob", new Villager().spawn(null, level, 2, 64, 2)));
        assertEquals(List.of(new ServerLevel.Played(level.played.get(0).sound(), 2, 64, 1)), level.played);
    }

    @Test
    void firstMatchingReasonWins() {
        // A fall outranks having a killer.
        assertEquals("FALL_DEATH", die(zombie(), "fall", zombie()));
        assertEquals("DROWNING", die(zombie(), "drown", zombie()));
        // fireball is not in the stub's fire tag set, yet it still counts as FIRE_DEATH.
        assertEquals("FIRE_DEATH", die(zombie(), "fireball", null));
        assertEquals("FIRE_DEATH", die(zombie(), "onFire", null));
        assertEquals("EXPLOSION_DEATH", die(zombie(), "explosion", zombie()));
        assertEquals("HOSTILE_KILLS_HOSTILE", die(zombie(), "mob", zombie()));
        assertEquals("PASSIVE_KILLS_PASSIVE", die(new Animal().spawn(COW, level, 1, 64, 1), "mob", new Villager().spawn(null, level, 0, 64, 1)));
        assertEquals("RANDOM_MOB_DEATH", die(new Animal().spawn(COW, level, 1, 64, 1), "cactus", null));
        // A player killer gives no reason.
        assertNull(die(zombie(), "mob", new ServerPlayer().spawn(PLAYER, level, 0, 64, 1)));
        // Neither does a player dying alone.
        assertNull(die(new ServerPlayer().spawn(PLAYER, level, 0, 64, 1), "cactus", null));
    }

    @Test
    void disabledKeyFallsThroughAndCreeperSuicideIsOnlyAnExplosion() {
        Monster creeper = new Monster().spawn(CREEPER, level, 1, 64, 1);
        assertEquals("CREEPER_SUICIDE", die(creeper, "explosion", null));
        // The same creeper dying from a fall is a plain fall, so the suicide reason needs an
        // explosion.
        assertEquals("FALL_DEATH", die(creeper, "fall", null));
        MemeConfig.events.put("CREEPER_SUICIDE", false);
        // With its key off, the death falls through to the next matching reason.
        assertEquals("EXPLOSION_DEATH", die(creeper, "explosion", null));
        MemeConfig.events.put("FALL_DEATH", false);
        assertEquals("RANDOM_MOB_DEATH", die(zombie(), "fall", null));
    }

    @Test
    @Order(1) // first, so that no earlier meme has started the cooldown
    void cooldownIsSharedByBothHandlers() {
        // 120 seconds, long enough to outlast the whole test.
        MemeConfig.cooldownSeconds = 120;
        ServerPlayer victim = new ServerPlayer().spawn(PLAYER, level, 2, 64, 1);
        // A cow killing a player plays a sound, as in the passive-mob test, and starts the shared
        // cooldown. The zombie's fall then gets null, and the second cow kill plays nothing,
        // leaving one sound.
        die(victim, "mob", new Animal().spawn(COW, level, 2, 64, 2));
        assertNull(die(zombie(), "fall", null));
        die(victim, "mob", new Animal().spawn(COW, level, 2, 64, 2));
        assertEquals(1, level.played.size());
    }

    @Test
    void noMemeUnlessAPlayerWithin50BlocksSeesAServerSideDeath() {
        // The squared distance is 2500, exactly 50 blocks, and gives no meme, so 50 itself is out
        // of range.
        assertNull(die(new Monster().spawn(ZOMBIE, level, 0, 64, 50), "fall", null));
        // This level is client-side and has no players.
        assertNull(die(new Monster().spawn(ZOMBIE, new Level(true), 3, 64, 4), "fall", null));
        // A hostile mob killing a player plays nothing.
        assertNull(die(new ServerPlayer().spawn(PLAYER, level, 2, 64, 1), "mob", zombie()));
        assertEquals(List.of(), level.played);
    }
}
