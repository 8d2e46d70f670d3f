// Stand-in for Bukkit's Player: it has exactly the permission nodes it was given.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {

    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(this);

    public Player(String name, Location location, Set<String> permissions) {
        super(name, location);
        this.permissions = permissions;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().tell(getName(), message);
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("sound " + sound + " for " + this + " at " + location);
    }

    /**
     * The eye is always 1.62 above the feet, where Bukkit lowers it while the player sneaks, swims
     * or glides.
     */
    public Location getEyeLocation() {
        return getLocation().add(new Vector(0, 1.62, 0));
    }

    // The world is empty, so nothing blocks sight.
    public boolean hasLineOfSight(Entity other) {
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
