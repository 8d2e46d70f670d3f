/*
 * Base for each gun. It holds a cooldown in seconds, read from guns.<id>.cooldown with
 * getDefaultCooldown as the fallback, and a map from player UUID to last fire time in
 * milliseconds. The listener calls hasCooldownElapsed, then onClick, then addToCooldown. getItem
 * builds the stack that identifies the gun in hand and serves as its recipe result.
 */
package com.dorleria.exoguns.guns;

import com.dorleria.exoguns.ExoGuns;
import com.dorleria.exoguns.utils.ItemBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public abstract class Gun {

    protected ExoGuns exoGuns;

    private int cooldown;
    private Map<UUID, Long> cooldownRegistry;

    public Gun(ExoGuns exoGuns) {
        this.exoGuns = exoGuns;
        // getId and getDefaultCooldown run here before subclass fields are set, so overrides must
        // not depend on those fields.
        this.cooldown = exoGuns.getConfig().getInt("guns." + getId() + ".cooldown", getDefaultCooldown());
        this.cooldownRegistry = new HashMap<>();
    }

    public abstract String getId();

    public abstract void onClick(Player player, Action action);

    public abstract String[] getRecipe();

    public abstract String getHumanName();

    public Material getMaterial() {
        return Material.DRAGON_HEAD;
    }

    public abstract String getDescription();

    public abstract Map<Character, Material> getIngredients();

    public abstract int getDefaultCooldown();

    public int getCooldown() {
        return cooldown;
    }

    public boolean hasCooldownElapsed(UUID uuid) {

        // Cooldown has elapsed if cooldownRegistry does not contain player UUID
        if (!cooldownRegistry.containsKey(uuid)) return true;

        // Calculate time elapsed
        long timeElapsed = System.currentTimeMillis() - cooldownRegistry.get(uuid);
        // toSeconds truncates and the test below is strict. With a cooldown of 5, 5999 ms gives 5
        // and fails, while 6000 ms gives 6 and passes.
        long timeElapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(timeElapsed);

        // Remove from registry and return true if cooldown has elapsed, otherwise return false
        if (timeElapsedSeconds > getCooldown()) {
            // Entries are removed only here, once the cooldown has passed. addToCooldown then
            // records a fresh time when the gun fires.
            cooldownRegistry.remove(uuid);
            return true;

        } else {
            return false;
        }
    }

    public void addToCooldown(UUID uuid) {
        cooldownRegistry.put(uuid, System.currentTimeMillis());
    }

    public ItemStack getItem() {
        // The result is matched with isSimilar to recognise a held gun and is used as recipe
        // output. Changing the material, name or description therefore changes which items count
        // as this gun.
        return new ItemBuilder(getMaterial())
                .setName(ChatColor.GRAY + getHumanName())
                .setLore(ChatColor.WHITE + getDescription())
                .build();
    }
}
