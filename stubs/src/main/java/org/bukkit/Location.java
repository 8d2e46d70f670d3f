// Stand-in for Bukkit's Location: a point in a world and the direction it faces.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

    private final World world;
    private final Vector position;
    private final Vector direction;

    /**
     * Takes a facing vector, where Bukkit's Location takes yaw and pitch angles and derives the
     * direction from them.
     */
    public Location(World world, double x, double y, double z, Vector direction) {
        this.world = world;
        this.position = new Vector(x, y, z);
        this.direction = direction;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return position.getX();
    }

    public double getY() {
        return position.getY();
    }

    public double getZ() {
        return position.getZ();
    }

    public Vector getDirection() {
        return direction.clone().normalize();
    }

    public Location add(Vector vector) {
        position.add(vector);
        return this;
    }

    @Override
    public Location clone() {
        return new Location(world, getX(), getY(), getZ(), direction);
    }

    @Override
    public String toString() {
        return position.toString();
    }
}
