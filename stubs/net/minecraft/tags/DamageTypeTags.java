// Stand-in for Minecraft's DamageTypeTags, each tag as the message ids of its damage types.
package net.minecraft.tags;

import java.util.Set;

public class DamageTypeTags {
    public static final Set<String> f_268549_ = Set.of("fall");
    public static final Set<String> f_268745_ = Set.of("inFire", "onFire", "lava", "hotFloor");
    public static final Set<String> f_268415_ = Set.of("explosion", "explosion.player");
}
