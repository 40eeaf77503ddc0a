/*
 * Declares the mod, its logger and a deferred sound register holding ten fixed meme sounds plus
 * custom ones named in tesmemes/custom_sounds.json. The constructor attaches the register to the
 * mod event bus, reads the custom names into the same register and CUSTOM_SOUNDS, then loads
 * MemeConfig. MemeEventHandler later draws its sound pool from these fields.
 */
package com.evrerix.tesmemes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(TesMemesMod.MOD_ID)
public class TesMemesMod {

    public static final String MOD_ID = "tesmemes";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Must stay above the MEME fields, since static initializers run in text order and
     * registerSound uses SOUNDS.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * Each sound's id uses the mod namespace and the given name, e.g. tesmemes:meme1; the supplier
     * is stored and run later by the register.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(
                ResourceLocation.fromNamespaceAndPath(MOD_ID, name)));
    }

    public static final RegistryObject<SoundEvent> MEME1 = registerSound("meme1");
    public static final RegistryObject<SoundEvent> MEME2 = registerSound("meme2");
    public static final RegistryObject<SoundEvent> MEME3 = registerSound("meme3");
    public static final RegistryObject<SoundEvent> MEME4 = registerSound("meme4");
    public static final RegistryObject<SoundEvent> MEME5 = registerSound("meme5");
    public static final RegistryObject<SoundEvent> MEME6 = registerSound("meme6");
    public static final RegistryObject<SoundEvent> MEME7 = registerSound("meme7");
    public static final RegistryObject<SoundEvent> MEME8 = registerSound("meme8");
    public static final RegistryObject<SoundEvent> MEME9 = registerSound("meme9");
    public static final RegistryObject<SoundEvent> MEME10 = registerSound("meme10");

    /**
     * Filled by loadCustomSounds during construction and read by MemeEventHandler.buildSoundPool.
     */
    public static final List<RegistryObject<SoundEvent>> CUSTOM_SOUNDS = new ArrayList<>();

    public TesMemesMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        SOUNDS.register(modBus);
        loadCustomSounds();
        MemeConfig.load();
    }

    private static void loadCustomSounds() {
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("tesmemes").resolve("custom_sounds.json");
        // A missing file is created holding an empty JSON array; if that fails, the read below
        // throws and the error is logged.
        if (!Files.exists(configPath)) {
            try {
                Files.createDirectories(configPath.getParent());
                Files.writeString(configPath, "[]");
            } catch (IOException ignored) {}
        }
        try (Reader reader = Files.newBufferedReader(configPath)) {
            List<String> names = new Gson().fromJson(reader, new TypeToken<List<String>>(){}.getType());
            if (names != null) {
                for (String name : names) {
                    // Accepts only lowercase letters, digits and underscores, e.g. boom_2 passes
                    // while Boom is skipped with a warning; a null entry throws here and aborts
                    // the loop, keeping the names added before it.
                    if (!name.matches("^[a-z0-9_]+$")) {
                        LOGGER.warn("Nombre de sonido inválido ignorado: {}", name);
                        continue;
                    }
                    CUSTOM_SOUNDS.add(registerSound(name));
                }
                LOGGER.info("Se cargaron {} sonidos personalizados", names.size());
            }
        } catch (Exception e) {
            LOGGER.error("Error al leer custom_sounds.json", e);
        }
    }
}
