package com.dorleria.exoguns.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Draws particle rings around a player's line of sight, one per block ahead of the eye.
 */
public class ParticleUtils {

    private static final int RING_POINTS = 8;

    // A cone that widens from the eye to radius over length blocks
    public static void drawCone(Player player, double radius, int length, Particle particle, int count) {
        drawCone(player, radius, length, particle, count, 0, 0, 0, 0);
    }

    public static void drawCone(Player player, double radius, int length, Particle particle, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        for (int distance = 1; distance <= length; distance++) {
            // Radius grows with distance: radius 2 over length 4 gives rings of 0.5, 1, 1.5 and 2
            // blocks; length 0 draws nothing.
            drawRing(player, distance, radius * distance / length, particle, count, offsetX, offsetY, offsetZ, extra);
        }
    }

    // A tube of constant radius, length blocks long
    public static void drawTunnel(Player player, int radius, int length, Particle particle, int count) {
        for (int distance = 1; distance <= length; distance++) {
            drawRing(player, distance, radius, particle, count, 0, 0, 0, 0);
        }
    }

    private static void drawRing(Player player, double distance, double radius, Particle particle, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        Location eye = player.getEyeLocation();
        Vector direction = eye.getDirection();

        // Two unit vectors square to the line of sight span the ring
        Vector side = direction.clone().crossProduct(new Vector(0, 1, 0));
        // Straight up or down, the cross with vertical is zero, so a fixed horizontal axis serves
        // instead.
        if (side.length() == 0) {
            side = new Vector(1, 0, 0);
        }
        // So radius counts in blocks.
        side.normalize();
        // Unit length already, as side and direction are perpendicular units.
        Vector up = side.clone().crossProduct(direction);

        for (int point = 0; point < RING_POINTS; point++) {
            double angle = 2 * Math.PI * point / RING_POINTS;
            Vector offset = direction.clone().multiply(distance)
                    .add(side.clone().multiply(radius * Math.cos(angle)))
                    .add(up.clone().multiply(radius * Math.sin(angle)));
            // A ring spawns eight times count particles.
            eye.getWorld().spawnParticle(particle, eye.clone().add(offset), count, offsetX, offsetY, offsetZ, extra);
        }
    }
}
