/*
 * Registers a meme command whose on and off branches set the shared enabled flag in
 * MemeEventHandler and send a feedback message to the caller. The flag lives only in a static
 * field, so the choice is not written to config.json and starts as true again on the next run.
 */
package com.evrerix.tesmemes;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class MemeCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("meme")
                        .then(Commands.m_82127_("on")
                                .executes(MemeCommand::turnOn)
                        )
                        .then(Commands.m_82127_("off")
                                .executes(MemeCommand::turnOff)
                        )
        );
    }

    private static int turnOn(CommandContext<CommandSourceStack> ctx) {
        MemeEventHandler.setMemeEnabled(true);
        ctx.getSource().m_288197_(() -> 
                Component.m_237113_("§a§lMEME MODE ENABLED"), true);
        // Returns 1 as the command's result, counting as a single success.
        return 1;
    }

    private static int turnOff(CommandContext<CommandSourceStack> ctx) {
        MemeEventHandler.setMemeEnabled(false);
        ctx.getSource().m_288197_(() -> 
                Component.m_237113_("§c§lMEME MODE DISABLED"), true);
        return 1;
    }
}
