// Stand-in for Bukkit's Location: a point in a world and the direction it faces.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

    private final World world;
    private double x;
    private double y;
    private double z;
    private final Vector direction;

    public Location(World world, double x, double y, double z, Vector direction) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.direction = direction;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector getDirection() {
        return direction.clone().normalize();
    }

    public Location add(Vector vector) {
        x += vector.getX();
        y += vector.getY();
        z += vector.getZ();
        return this;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, direction);
    }

    @Override
    public String toString() {
        return new Vector(x, y, z).toString();
    }
}
