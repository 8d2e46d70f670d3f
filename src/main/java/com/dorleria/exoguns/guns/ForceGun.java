/*
 * Plays a sound and dragon-breath particles on click. After 15 ticks it draws a water-drip cone
 * and pushes every nearby entity in line of sight along the player's view. It also throws the
 * player backwards when the click hit a block. The lambda captures the click action, so that check
 * follows how the gun was fired, not anything after the delay.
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

public class ForceGun extends Gun {

    public ForceGun(ExoGuns exoGuns) {
        super(exoGuns);
    }

    @Override
    public void onClick(Player player, Action action) {

        Location playerLoc = player.getLocation();

        // Play sound
        player.playSound(playerLoc, Sound.ENTITY_GUARDIAN_DEATH, 2, 2);

        // Spawn particles
        playerLoc.getWorld().spawnParticle(Particle.DRAGON_BREATH, playerLoc, 10);

        // Run tasks later
        Bukkit.getScheduler().runTaskLater(exoGuns, () -> {

            // Spawn particles
            ParticleUtils.drawCone(player, 1d, 10, Particle.DRIP_WATER, 1);
            player.playSound(playerLoc, Sound.BLOCK_BEACON_ACTIVATE, 2, 2);

            // If player right clicked a block, push player away
            if (action == Action.RIGHT_CLICK_BLOCK) {
                // multiply(-4) reverses the unit view vector. For example, looking straight down,
                // (0, -1, 0), gives a velocity of (0, 4, 0), launching the player upward.
                player.setVelocity(player.getEyeLocation().getDirection().normalize().multiply(-4));
            }

            // Push entities away from player
            for (Entity e : player.getNearbyEntities(10, 20, 10)) {
                if (player.hasLineOfSight(e)) {
                    e.setVelocity(player.getEyeLocation().getDirection().normalize().multiply(4));
                }
            }
        }, 15);
    }

    @Override
    public String getId() {
        return "force";
    }

    @Override
    public String[] getRecipe() {
        return new String[] {"EEE", "EHE", "EEE"};
    }

    @Override
    public String getHumanName() {
        return "Force Gun";
    }

    @Override
    public String getDescription() {
        return "Push everyone!";
    }

    @Override
    public int getDefaultCooldown() {
        return 5;
    }

    @Override
    public Map<Character, Material> getIngredients() {
        Map<Character, Material> ingredients = new HashMap<>();
        ingredients.put('E', Material.ENDER_EYE);
        // Eight eyes of ender around a dragon head, matching the EEE/EHE/EEE shape.
        ingredients.put('H', Material.DRAGON_HEAD);
        return ingredients;
    }
}
