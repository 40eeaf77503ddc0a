// Stand-in for Minecraft's DamageTypeTags: message ids of damage types.
package net.minecraft.tags;

import java.util.Set;

public class DamageTypeTags {
    public static final Set<String> f_268549_ = Set.of("fall");
    public static final Set<String> f_268745_ = Set.of("inFire", "onFire", "lava");
    public static final Set<String> f_268415_ = Set.of("explosion");
}
