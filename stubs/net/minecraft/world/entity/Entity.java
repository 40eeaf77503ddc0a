// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private EntityType type;
    private Level level;
    private double x, y, z;

    /** The host's part: places this new entity, of the given type, in a level. */
    @SuppressWarnings("unchecked")
    public <E extends Entity> E spawn(EntityType type, Level level, double x, double y, double z) {
        // Minecraft fixes the type in the constructor; here an entity's type stays null until
        // spawn.
        this.type = type;
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        return (E) this;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public EntityType m_6095_() {
        return type;
    }
}
