// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType type, Level level, double x, double y, double z) {
        super(type, level, x, y, z);
    }

    /** Line of sight: the stand-in's levels have no blocks, so anything in the same level is seen. */
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_();
    }
}
