// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    /** Line of sight: the stand-in's levels have no blocks, so anything in the same level is seen. */
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_();
    }
}
