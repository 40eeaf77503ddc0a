/*
 * Plays a random meme sound where a living entity dies, when the death fits an enabled category
 * and some player nearby can see it. onLivingDeath sorts any death into a reason string, and
 * onPlayerDeath covers players killed by animals or villagers. Both check, in order, the global
 * switch, the category, the shared cooldown in lastMemeTime and a nearby viewer before picking a
 * sound.
 */
package com.evrerix.tesmemes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = TesMemesMod.MOD_ID)
public class MemeEventHandler {

    /**
     * Time in milliseconds of the last played sound; set only after a sound plays, so a death
     * dropped for lack of a viewer does not start the cooldown.
     */
    private static long lastMemeTime = 0;
    private static boolean memeEnabled = true;

    public static void setMemeEnabled(boolean enabled) {
        memeEnabled = enabled;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!memeEnabled) return;
        if (event.getEntity().m_9236_().f_46443_) return;
        
        LivingEntity entity = event.getEntity();
        if (entity == null) return;
        ServerLevel level = (ServerLevel) entity.m_9236_();

        DamageSource source = event.getSource();
        Entity killer = source.m_7639_();
        String damageMsg = source.m_19385_();

        String reason = null;

        // The first enabled branch that matches wins; a disabled category falls through, e.g. with
        // FALL_DEATH off, a mob killed by a fall with no killer reaches RANDOM_MOB_DEATH.
        if (isEventEnabled("FALL_DEATH") && source.m_269533_(DamageTypeTags.f_268549_)) {
            reason = "FALL_DEATH";
        } else if (isEventEnabled("DROWNING") && damageMsg.contains("drown")) {
            reason = "DROWNING";
        } else if (isEventEnabled("FIRE_DEATH") && (damageMsg.contains("lava") || damageMsg.contains("fire") || source.m_269533_(DamageTypeTags.f_268745_))) {
            reason = "FIRE_DEATH";
        } else if (isEventEnabled("EXPLOSION_DEATH") && (source.m_269533_(DamageTypeTags.f_268415_) || damageMsg.contains("tnt"))) {
            reason = "EXPLOSION_DEATH";
            // Refines an explosion death to CREEPER_SUICIDE when the entity that died has a
            // registry key containing creeper, so this reason also needs EXPLOSION_DEATH enabled.
            if (isEventEnabled("CREEPER_SUICIDE") && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString().contains("creeper")) {
                reason = "CREEPER_SUICIDE";
            }
        } else if (isEventEnabled("HOSTILE_KILLS_HOSTILE") && killer instanceof Monster && entity instanceof Monster) {
            reason = "HOSTILE_KILLS_HOSTILE";
        } else if (isEventEnabled("PASSIVE_KILLS_PASSIVE") && killer != null && !(killer instanceof Player) && 
                   (killer instanceof Animal || killer instanceof Villager) &&
                   (entity instanceof Animal || entity instanceof Villager)) {
            reason = "PASSIVE_KILLS_PASSIVE";
        } else if (isEventEnabled("RANDOM_MOB_DEATH") && killer == null && !(entity instanceof Player)) {
            reason = "RANDOM_MOB_DEATH";
        }
        
        if (reason == null) return;

        long now = System.currentTimeMillis();
        // The cooldown is widened to long before multiplying, so 120 seconds becomes 120000 ms
        // without int overflow; since lastMemeTime starts at 0, the first qualifying death passes.
        if (now - lastMemeTime < MemeConfig.cooldownSeconds * 1000L) return;

        boolean anyPlayerSees = false;
        for (ServerPlayer player : level.m_6907_()) {
            // Stops at the first player who meets both tests; the distance value is compared to
            // 2500, written as 50 * 50.
            if (player.m_20280_(entity) < 50 * 50 && player.m_142582_(entity)) {
                anyPlayerSees = true;
                break;
            }
        }
        if (!anyPlayerSees) return;

        List<SoundEvent> pool = buildSoundPool();
        // The pool holds the ten built-in sounds plus any custom ones, so it is never empty; with
        // three custom sounds nextInt(13) picks an index from 0 to 12.
        SoundEvent chosen = pool.get(new Random().nextInt(pool.size()));

        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                chosen, SoundSource.MASTER, 1.2f, 1.0f);

        lastMemeTime = now;
        TesMemesMod.LOGGER.info("[MEME] {} -> {}", reason, chosen.m_11660_());
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!memeEnabled) return;
        if (event.getEntity().m_9236_().f_46443_) return;
        
        if (!(event.getEntity() instanceof Player victim)) return;

        Entity killer = event.getSource().m_7639_();
        // A null killer fails both instanceof tests, so deaths with no causing entity end here.
        if (!(killer instanceof Animal || killer instanceof Villager)) return;
        if (!isEventEnabled("PASSIVE_KILLS_PLAYER")) return;

        long now = System.currentTimeMillis();
        if (now - lastMemeTime < MemeConfig.cooldownSeconds * 1000L) return;

        ServerLevel level = (ServerLevel) victim.m_9236_();
        boolean anyPlayerSees = false;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20280_(victim) < 50 * 50 && player.m_142582_(victim)) {
                anyPlayerSees = true;
                break;
            }
        }
        if (!anyPlayerSees) return;

        List<SoundEvent> pool = buildSoundPool();
        SoundEvent chosen = pool.get(new Random().nextInt(pool.size()));

        level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                chosen, SoundSource.MASTER, 1.2f, 1.0f);

        lastMemeTime = now;
    }

    private static List<SoundEvent> buildSoundPool() {
        List<SoundEvent> pool = new ArrayList<>();
        pool.add(TesMemesMod.MEME1.get());
        pool.add(TesMemesMod.MEME2.get());
        pool.add(TesMemesMod.MEME3.get());
        pool.add(TesMemesMod.MEME4.get());
        pool.add(TesMemesMod.MEME5.get());
        pool.add(TesMemesMod.MEME6.get());
        pool.add(TesMemesMod.MEME7.get());
        pool.add(TesMemesMod.MEME8.get());
        pool.add(TesMemesMod.MEME9.get());
        pool.add(TesMemesMod.MEME10.get());
        for (RegistryObject<SoundEvent> reg : TesMemesMod.CUSTOM_SOUNDS) {
            pool.add(reg.get());
        }
        return pool;
    }

    /**
     * Keys missing from the config map count as enabled, so an empty events object turns every
     * category on.
     */
    private static boolean isEventEnabled(String key) {
        return MemeConfig.events.getOrDefault(key, true);
    }
}
