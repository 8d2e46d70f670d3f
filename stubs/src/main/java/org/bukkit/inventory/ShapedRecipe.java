// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private String[] shape;
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    /**
     * Bukkit checks for 1–3 rows of 1–3 characters; this stub doesn't.
     */
    public ShapedRecipe shape(String... shape) {
        this.shape = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result;
    }

    // True when a 3x3 grid, row by row, holds the ingredients where the shape (three rows of three) puts them.
    public boolean matches(Material[] grid) {
        String keys = String.join("", shape);
        for (int slot = 0; slot < 9; slot++) {
            if (ingredients.getOrDefault(keys.charAt(slot), Material.AIR) != grid[slot]) {
                return false;
            }
        }
        return true;
    }
}
