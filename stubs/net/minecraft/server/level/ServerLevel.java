// Stand-in for Minecraft's ServerLevel: keeps its players and what it played.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Played(SoundEvent sound, double x, double y, double z) {
    }

    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<Played> played = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound,
            SoundSource source, float volume, float pitch) {
        // Only records the sound, ignoring except, source, volume and pitch, all of which
        // Minecraft uses.
        played.add(new Played(sound, x, y, z));
        System.out.println("[level] played " + sound.m_11660_() + " at " + x + ", " + y + ", " + z);
    }
}
