/*
 * Plays a sound and a 200-particle firework burst at once. After 15 ticks a delayed task draws a
 * flame cone and sets alight every nearby entity that the player has line of sight to. The delayed
 * task still uses the location captured at the click.
 */
package com.dorleria.exoguns.guns;

import com.dorleria.exoguns.ExoGuns;
import com.dorleria.exoguns.utils.ParticleUtils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class FireGun extends Gun {

    public FireGun(ExoGuns exoGuns) {
        super(exoGuns);
    }

    @Override
    public void onClick(Player player, Action action) {

        Location playerLoc = player.getLocation();

        // Play sound
        player.playSound(playerLoc, Sound.BLOCK_BEACON_DEACTIVATE, 2, 2);

        // Spawn particles
        playerLoc.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, playerLoc, 200);

        // Run tasks later
        Bukkit.getScheduler().runTaskLater(exoGuns, () -> {

            // Spawn particles
            ParticleUtils.drawCone(player, 1d, 10, Particle.FLAME, 1, 0.001, 0.001, 0.001, 0.001);
            // playerLoc was captured at click time, so this sound plays where the player stood 15
            // ticks earlier.
            player.playSound(playerLoc, Sound.BLOCK_BEACON_ACTIVATE, 2, 2);

            // The arguments are half-extents, so the box is 20 wide, 40 tall and 20 deep around
            // the player, and the player is not included.
            for (Entity e : player.getNearbyEntities(10, 20, 10)) {

                // Make entities within player line of sight burn
                if (player.hasLineOfSight(e)) {
                    // 192 ticks is 9.6 seconds of burning at 20 ticks per second.
                    e.setFireTicks(192);
                }
            }
        }, 15);
    }

    @Override
    public String getId() {
        return "fire";
    }

    @Override
    public String[] getRecipe() {
        return new String[] {"EEE", "EHE", "EEE"};
    }

    @Override
    public String getHumanName() {
        return "Fire Gun";
    }

    @Override
    public String getDescription() {
        return "Burn your enemies to death!";
    }

    @Override
    public Map<Character, Material> getIngredients() {
        Map<Character, Material> ingredients = new HashMap<>();
        // Eight lava buckets around a dragon head, matching the EEE/EHE/EEE shape.
        ingredients.put('E', Material.LAVA_BUCKET);
        ingredients.put('H', Material.DRAGON_HEAD);
        return ingredients;
    }

    @Override
    public int getDefaultCooldown() {
        return 5;
    }
}
