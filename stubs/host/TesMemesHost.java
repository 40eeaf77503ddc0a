// Does Forge's part for the mod, which can't be had here: loads it, registers it and sends it events.
package host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class TesMemesHost {
    public static final EntityType PLAYER = entityType("player");
    public static final EntityType COW = entityType("cow");
    public static final EntityType ZOMBIE = entityType("zombie");
    public static final EntityType CREEPER = entityType("creeper");

    private static EntityType entityType(String name) {
        EntityType type = new EntityType();
        ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), type);
        return type;
    }

    /**
     * Builds the @Mod classes among the compiled ones and fires registration on the mod bus; returns
     * the game bus with the classes marked @Mod.EventBusSubscriber(modid = "tesmemes") on it.
     */
    public static IEventBus load() throws Exception {
        Path classes = Path.of(TesMemesHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names;
        try (Stream<Path> files = Files.walk(classes)) {
            names = files.map(file -> classes.relativize(file).toString()).filter(name -> name.endsWith(".class")).toList();
        }
        IEventBus gameBus = new IEventBus();
        for (String name : names) {
            String binaryName = name.substring(0, name.length() - ".class".length()).replace(File.separatorChar, '.');
            Class<?> type = Class.forName(binaryName, false, TesMemesHost.class.getClassLoader());
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Every class with this modid goes on the game bus. The stub annotation has no bus
            // value, whereas Forge can put a subscriber on the mod bus.
            if (subscriber != null && subscriber.modid().equals("tesmemes")) gameBus.register(type);
        }
        // One RegisterEvent covers all registries; Forge posts one per registry.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
        return gameBus;
    }

    public static void main(String[] args) throws Exception {
        IEventBus gameBus = load();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        gameBus.post(new RegisterCommandsEvent(dispatcher));
        for (String command : List.of("meme off", "meme", "meme on")) {
            System.out.println("> /" + command);
            try {
                dispatcher.execute(command, new CommandSourceStack(System.out::println));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        ServerLevel level = new ServerLevel();
        level.m_6907_().add(new ServerPlayer().spawn(PLAYER, level, 0, 64, 0));
        System.out.println("A cow dies 100 blocks away, then a zombie falls 5 blocks away:");
        gameBus.post(new LivingDeathEvent(new Animal().spawn(COW, level, 0, 64, 100), new DamageSource("generic", null)));
        gameBus.post(new LivingDeathEvent(new Monster().spawn(ZOMBIE, level, 3, 64, 4), new DamageSource("fall", null)));
    }
}
