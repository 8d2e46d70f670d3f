// Stand-in for Bukkit's World: flat and empty, holding only its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

    private final List<Entity> entities = new ArrayList<>();
    private int spawned;

    public List<Entity> getEntities() {
        return entities;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        spawnParticle(particle, location, count, 0, 0, 0, 0);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        Bukkit.getServer().print("particles " + particle + " x" + count + " at " + location);
    }

    // CHICKEN is the only type there is.
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new Chicken("Chicken " + ++spawned, location.clone());
        entities.add(entity);
        Bukkit.getServer().print("spawned " + entity + " at " + location);
        return entity;
    }

    /**
     * Only prints: unlike Bukkit's, it harms no entity and returns nothing, where Bukkit returns
     * whether the explosion happened.
     */
    public void createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        Bukkit.getServer().print("explosion at " + location + " power " + power + " fire " + setFire + " breakBlocks " + breakBlocks);
    }
}
