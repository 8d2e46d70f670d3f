// Stand-in for Bukkit's Particle.
package org.bukkit;

public enum Particle {
    DRAGON_BREATH, DRIP_WATER, FIREWORKS_SPARK, FLAME
}
