/*
 * Plays a chicken sound on use, spawns a chicken at the player's feet, flings it along the view
 * direction and draws a firework cone. After 60 ticks it removes the chicken and creates a power-5
 * explosion at its last position. Block damage is controlled by the config key
 * guns.chickenator.breakblocks, which defaults to false.
 */
package com.dorleria.exoguns.guns;

import com.dorleria.exoguns.ExoGuns;
import com.dorleria.exoguns.utils.ParticleUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class ChickenatorGun extends Gun {

    /**
     * Read once in the constructor, so later config changes are not seen by this instance.
     */
    private boolean breakBlocks;

    public ChickenatorGun(ExoGuns exoGuns) {
        super(exoGuns);
        // Calling getId here works because it returns a literal. The super constructor has already
        // used the same id for the cooldown key.
        breakBlocks = exoGuns.getConfig().getBoolean("guns." + getId() + ".breakblocks", false);
    }

    @Override
    public String getId() {
        return "chickenator";
    }

    @Override
    public void onClick(Player player, Action action) {

        Location playerLoc = player.getLocation();

        // Play sound
        player.playSound(playerLoc, Sound.ENTITY_CHICKEN_HURT, 2, 10);

        // Spawn chicken and shoot it out
        Chicken chicken = (Chicken) playerLoc.getWorld().spawnEntity(playerLoc, EntityType.CHICKEN);
        // The unit view vector times 3 gives a launch speed of 3 blocks per tick along the look
        // direction.
        chicken.setVelocity(player.getEyeLocation().getDirection().normalize().multiply(3));

        // Spawn particles
        ParticleUtils.drawCone(player, 2d, 5, Particle.FIREWORKS_SPARK, 1, 0.001, 0.001, 0.001, 0.001);

        // 60 ticks is about three seconds at 20 ticks per second.
        Bukkit.getScheduler().runTaskLater(exoGuns, () -> {

            Location chickenLoc = chicken.getLocation();
            chicken.remove();

            // The location is read before remove so the blast happens where the chicken ended up.
            // The arguments mean power 5, no fire, and blocks broken only when breakBlocks is
            // true.
            Objects.requireNonNull(chickenLoc.getWorld()).createExplosion(chickenLoc, 5, false, breakBlocks);
        }, 60);
    }

    @Override
    public String[] getRecipe() {
        return new String[] {"EEE", "EHE", "EEE"};
    }

    @Override
    public String getHumanName() {
        return "Chickenator Gun";
    }

    @Override
    public String getDescription() {
        return "Shoot exploding chickens!";
    }

    @Override
    public Map<Character, Material> getIngredients() {
        Map<Character, Material> ingredients = new HashMap<>();
        ingredients.put('E', Material.EGG);
        // The keys match the letters in getRecipe: eight eggs around a dragon head.
        ingredients.put('H', Material.DRAGON_HEAD);
        return ingredients;
    }

    @Override
    public int getDefaultCooldown() {
        return 5;
    }
}
