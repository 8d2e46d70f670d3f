package com.dorleria.exoguns;

import com.dorleria.exoguns.guns.Gun;

import java.util.Optional;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Turns right-clicks with a gun item into shots, applying permission and cooldown checks, and
 * blocks crafting of guns the player may not use.
 */
public class GunHandler implements Listener {

    private ExoGuns exoGuns;

    public GunHandler(ExoGuns exoGuns) {
        this.exoGuns = exoGuns;
    }

    // Check if player has permission to use gun
    private boolean hasGunPermission(String gunId, Player player) {
        // A gun-specific node, the wildcard node or the admin node each grant use on their own.
        return player.hasPermission("exoguns.use." + gunId) || player.hasPermission("exoguns.use.*") || player.hasPermission("exoguns.admin");
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        Player player = event.getPlayer();
        UUID playerUUID = player.getUniqueId();

        // Only right-clicks fire. Left-clicks keep their vanilla behaviour.
        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            if (event.getItem() == null) return;

            // Check if player is holding a gun
            Optional<Gun> gunSearch = exoGuns.getGunManager().getGuns().stream().filter(gun -> gun.getItem().isSimilar(event.getItem())).findFirst();
            // A held item counts as a gun when isSimilar matches the built gun item, so the amount
            // held does not matter. The first matching gun in registration order wins.
            if (gunSearch.isPresent()) {

                // Stop vanilla behaviour
                event.setCancelled(true);

                Gun gun = gunSearch.get();

                // Check if player has permission to use gun
                if (!hasGunPermission(gun.getId(), player)) {
                    player.sendMessage(ChatColor.RED + "You don't have permission to use this item!");
                    return;
                }

                // Check if cooldown has expired for gun
                if (!gun.hasCooldownElapsed(playerUUID) && !player.hasPermission("exoguns.bypass.cooldown." + gun.getId()) && !player.hasPermission("exoguns.bypass.cooldown.*")) {
                    player.sendMessage(ChatColor.RED + "Please wait to use this gun again!");
                    return;
                }

                // Trigger click on gun
                gun.onClick(player, event.getAction());

                // When gun has been fired, add to registry
                gun.addToCooldown(playerUUID);
            }
        }
    }

    // Check if players should be allowed to craft gun
    @EventHandler
    public void onCraft(CraftItemEvent event) {

        // The cast assumes only players can be the clicker of a craft event.
        Player player = (Player) event.getWhoClicked();

        // Every gun is checked, so a result matching several guns can send the message more than
        // once.
        exoGuns.getGunManager().getGuns().forEach(gun -> {

            // If player doesn't have permission for gun, stop it from being crafted
            if (gun.getItem().isSimilar(event.getRecipe().getResult()) && !hasGunPermission(gun.getId(), player)) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You don't have permission to craft this item!");
            }
        });
    }
}
