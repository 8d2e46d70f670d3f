// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    BLOCK_BEACON_ACTIVATE, BLOCK_BEACON_DEACTIVATE, ENTITY_CHICKEN_HURT, ENTITY_GUARDIAN_DEATH
}
