// Stand-in for Bukkit's Material: the ones the plug-in names, and AIR for an empty slot.
package org.bukkit;

public enum Material {
    AIR, DRAGON_HEAD, EGG, ENDER_EYE, ENDER_PEARL, LAVA_BUCKET
}
