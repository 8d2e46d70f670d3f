// Stand-in for Bukkit's Entity: each tick it moves by its velocity, which then shrinks.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Location location;
    private Vector velocity = new Vector(0, 0, 0);

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        Bukkit.getServer().print("velocity of " + this + " set to " + velocity);
    }

    public void setFireTicks(int ticks) {
        Bukkit.getServer().print("fire ticks of " + this + " set to " + ticks);
    }

    public void remove() {
        location.getWorld().getEntities().remove(this);
        Bukkit.getServer().print("removed " + this + " at " + location);
    }

    // The other entities within x, y and z blocks on each axis.
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return location.getWorld().getEntities().stream().filter(other -> other != this
                && Math.abs(other.location.getX() - location.getX()) <= x
                && Math.abs(other.location.getY() - location.getY()) <= y
                && Math.abs(other.location.getZ() - location.getZ()) <= z).toList();
    }

    /**
     * Moves by the whole velocity, then keeps nine tenths of it, with no gravity or collision,
     * unlike a Bukkit server, where entities fall and stop at blocks.
     */
    public void tick() {
        location.add(velocity);
        velocity.multiply(0.9);
    }

    @Override
    public String toString() {
        return name;
    }
}
