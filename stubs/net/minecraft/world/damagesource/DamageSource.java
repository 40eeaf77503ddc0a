// Stand-in for Minecraft's DamageSource: a damage type's message id, and the entity behind it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.world.entity.Entity;

public record DamageSource(String m_19385_, Entity m_7639_) {
    /** A tag here is the set of message ids of the damage types in it. */
    public boolean m_269533_(Set<String> tag) {
        return tag.contains(m_19385_);
    }
}
