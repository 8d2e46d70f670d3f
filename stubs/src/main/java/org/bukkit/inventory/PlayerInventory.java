// Stand-in for Bukkit's PlayerInventory: 36 slots, one item each.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory {

    private final Player owner;
    private final ItemStack[] contents = new ItemStack[36];
    private int heldItemSlot;

    public PlayerInventory(Player owner) {
        this.owner = owner;
    }

    // Each item goes into the first empty slot; what finds none is returned by its index.
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            // Never stacks onto similar items, unlike Bukkit.
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot < 0) {
                leftover.put(index, items[index]);
            } else {
                contents[slot] = items[index];
                Bukkit.getServer().print(owner + " got " + items[index] + " in slot " + slot);
            }
        }
        return leftover;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public ItemStack getItemInMainHand() {
        // Null for an empty slot; Bukkit gives an AIR stack.
        return contents[heldItemSlot];
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
