/*
 * On each Forge command registration event, hands the event's dispatcher to MemeCommand.register
 * so the meme command is added.
 */
package com.evrerix.tesmemes;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TesMemesMod.MOD_ID)
public class CommandRegistration {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        MemeCommand.register(event.getDispatcher());
    }
}
