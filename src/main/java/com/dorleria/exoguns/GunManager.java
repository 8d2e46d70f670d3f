/*
 * Holds the registered guns and turns them into server state. setup registers the interact and
 * craft listener and adds one shaped recipe per gun, so every registerGun call must come before
 * setup. Lookups by id scan the list linearly in registration order.
 */
package com.dorleria.exoguns;

import com.dorleria.exoguns.guns.Gun;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;

public class GunManager {

    private ExoGuns exoGuns;

    private ArrayList<Gun> guns;

    public GunManager(ExoGuns exoGuns) {
        this.exoGuns = exoGuns;
        this.guns = new ArrayList<>();
    }

    public void setup() {

        // Register event listener
        exoGuns.getServer().getPluginManager().registerEvents(new GunHandler(exoGuns), exoGuns);

        // Register crafting recipes for each gun
        registerRecipes();
    }

    public Gun getGun(String gunId) {
        // Throws NoSuchElementException when no gun has this id, so callers check gunExists first.
        return guns.stream().filter(gun -> gun.getId().equals(gunId)).findFirst().get();
    }

    public boolean gunExists(String gunId) {
        // Exactly one match is required, so two guns sharing an id would both report false.
        return guns.stream().filter(gun -> gun.getId().equals(gunId)).count() == 1;
    }

    public void registerGun(Gun gun) {
        guns.add(gun);
    }

    public void registerRecipes() {
        guns.forEach(gun -> {

            // The key is built from the plugin and the gun id, so each gun needs its own id for
            // its recipe key.
            NamespacedKey namespacedKey = new NamespacedKey(exoGuns, gun.getId());
            ShapedRecipe recipe = new ShapedRecipe(namespacedKey, gun.getItem());

            recipe.shape(gun.getRecipe());
            gun.getIngredients().forEach(recipe::setIngredient);

            Bukkit.addRecipe(recipe);
        });
    }

    public ArrayList<Gun> getGuns() {
        return guns;
    }
}
