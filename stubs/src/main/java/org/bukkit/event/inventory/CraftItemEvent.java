// Stand-in for Bukkit's CraftItemEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Extends Event directly; Bukkit's extends InventoryClickEvent.
 */
public class CraftItemEvent extends Event {

    private final ShapedRecipe recipe;
    private final Player whoClicked;

    public CraftItemEvent(ShapedRecipe recipe, Player whoClicked) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
    }

    public ShapedRecipe getRecipe() {
        return recipe;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }
}
