/*
 * Launches the holder. A beacon sound and sparks play at once, and 15 ticks later a second sound,
 * a particle tunnel and a velocity of 4 along the view direction are applied. It overrides
 * getMaterial with the same dragon head the base class returns.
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
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class GravityGun extends Gun {

    public GravityGun(ExoGuns exoGuns) {
        super(exoGuns);
    }

    @Override
    public String getId() {
        return "gravity";
    }

    @Override
    public void onClick(Player player, Action action) {

        Location playerLoc = player.getLocation();

        // Play sound
        player.playSound(playerLoc, Sound.BLOCK_BEACON_ACTIVATE, 2, 2);

        // Spawn particles
        playerLoc.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, playerLoc, 10);

        // Launch tasks
        Bukkit.getScheduler().runTaskLater(exoGuns, () -> {

            // Spawn sound
            player.playSound(playerLoc, Sound.BLOCK_BEACON_DEACTIVATE, 2, 2);

            // Spawn particles
            ParticleUtils.drawTunnel(player, 2, 10, Particle.DRIP_WATER, 5);

            // Launch player in the direction they're looking
            player.setVelocity(player.getEyeLocation().getDirection().normalize().multiply(4));

        }, 15);
    }

    @Override
    public String[] getRecipe() {
        return new String[] {"EEE", "EHE", "EEE"};
    }

    @Override
    public String getHumanName() {
        return "Gravity Gun";
    }

    @Override
    public Material getMaterial() {
        // This is the same material every gun uses, so only the name and lore make isSimilar tell
        // this gun's item apart.
        return Material.DRAGON_HEAD;
    }

    @Override
    public String getDescription() {
        return "Get pulled by gravity!";
    }

    @Override
    public Map<Character, Material> getIngredients() {
        Map<Character, Material> ingredients = new HashMap<>();
        ingredients.put('E', Material.ENDER_PEARL);
        ingredients.put('H', Material.DRAGON_HEAD);
        return ingredients;
    }

    @Override
    public int getDefaultCooldown() {
        // Used only when guns.gravity.cooldown is missing from the config.
        return 5;
    }

}
