/*
 * Plugin entry point: on enable it saves the default config, builds the GunManager, registers the
 * four guns, and calls setup to add the listener and recipes. It then binds the exoguns command
 * and starts bStats metrics.
 */
package com.dorleria.exoguns;

import com.dorleria.exoguns.commands.ExoGunsCommand;
import com.dorleria.exoguns.guns.ChickenatorGun;
import com.dorleria.exoguns.guns.FireGun;
import com.dorleria.exoguns.guns.ForceGun;
import com.dorleria.exoguns.guns.GravityGun;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class ExoGuns extends JavaPlugin {

    private GunManager gunManager;

    @Override
    public void onEnable() {

        // Save config
        saveDefaultConfig();

        // Create GunManager
        gunManager = new GunManager(this);

        // Register guns
        gunManager.registerGun(new GravityGun(this));
        gunManager.registerGun(new ForceGun(this));
        gunManager.registerGun(new FireGun(this));
        gunManager.registerGun(new ChickenatorGun(this));
        // setup must follow every registerGun call, because recipes are only created for guns
        // already in the list.
        gunManager.setup();

        // Set command executor
        getCommand("exoguns").setExecutor(new ExoGunsCommand(gunManager));

        // Init metrics
        new Metrics(this, 7058);
    }

    public GunManager getGunManager() {
        return gunManager;
    }
}
