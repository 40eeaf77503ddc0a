// Stand-in for Minecraft's EntityType: the host names each type in ForgeRegistries.ENTITY_TYPES.
package net.minecraft.world.entity;

public class EntityType {
}
