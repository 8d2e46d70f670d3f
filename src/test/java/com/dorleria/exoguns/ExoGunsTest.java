/*
 * Each test gets a new temporary root and a new server with the plug-in enabled, then sends
 * console lines and asserts on the log lines those add. The helpers build on one another: run
 * slices the shared log, armed joins a player and gives a gun, and fires reads the first line of
 * one click. Timed effects are checked by ticking the server.
 */
package com.dorleria.exoguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Loads the plug-in into the stand-in server as its start command does, and drives it with console lines.
class ExoGunsTest {

    /**
     * A console reply as printed, with colour codes stripped; the bracketed part is what the
     * plug-in puts before its messages.
     */
    private static final String CONSOLE = "to console: [ExoGuns] ";
    /**
     * PluginCommand.execute prints this only when the executor returns false, so a test that ends
     * with it shows a rejected command.
     */
    private static final String USAGE = "to console: /exoguns <help|list|get|give>";

    @TempDir
    File root;

    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Building a server also re-points Bukkit's static server, so calling start again, as the
        // config test does, replaces it whole.
        server = new Server(root);
        // plugin.yml and the plug-in classes are read from the compiled output, so the main code
        // must be built before the tests run.
        server.load(new File("target/classes"));
    }

    // Runs the lines and returns what they printed.
    private List<String> run(String... lines) {
        // Only lines added after this point count; copyOf keeps the result fixed while the log
        // grows.
        int printed = server.log.size();
        for (String line : lines) {
            server.console(line);
        }
        return List.copyOf(server.log.subList(printed, server.log.size()));
    }

    // A player at x, holding the gun.
    private void armed(String name, int x, String gunId, String permissions) {
        // join splits permissions on spaces, so one string can hold several nodes, and an empty
        // string gives none.
        run("join " + name + " " + x + " 64 0 " + permissions, "exoguns give " + gunId + " " + name);
    }

    private boolean fires(String name) {
        // A shot shows as a sound line first, and a refusal as a message first; a click that
        // prints nothing makes get(0) throw instead of returning false.
        return run("click " + name + " RIGHT_CLICK_AIR").get(0).startsWith("sound");
    }

    @Test
    void enableSavesConfigAndAddsOneRecipePerGun() {
        assertTrue(new File(root, "plugins/ExoGuns/config.yml").isFile());
        // One recipe per gun, four in all, each key namespaced by the plug-in name in lower case.
        assertEquals(4, server.log.stream().filter(line -> line.startsWith("recipe added exoguns:")).count());
    }

    @Test
    void helpForNoArgumentHelpOrUnknownWordAndRefusalWithoutAdmin() {
        assertEquals(List.of(CONSOLE + "Invalid command. Type /exoguns help for help.", USAGE), run("exoguns"));
        List<String> help = run("exoguns help");
        // Only the first and fifth lines are checked, so help prints at least five lines, with the
        // usage line fifth.
        assertEquals(List.of(CONSOLE + "Help page", USAGE), List.of(help.get(0), help.get(4)));
        assertEquals(help, run("exoguns shoot"));
        run("join Alex 0 64 0 exoguns.use.*");
        // exoguns.use.* lets a player fire guns but does not open the command; the get test uses
        // exoguns.admin.
        assertEquals("to Alex: [ExoGuns] You don't have permission to use this command!", run("as Alex exoguns list").get(0));
    }

    @Test
    void listShowsGunsInRegistrationOrder() {
        assertEquals(List.of(CONSOLE + "Available guns", CONSOLE + "Gravity Gun (id: gravity) - Get pulled by gravity!",
                CONSOLE + "Force Gun (id: force) - Push everyone!", CONSOLE + "Fire Gun (id: fire) - Burn your enemies to death!",
                CONSOLE + "Chickenator Gun (id: chickenator) - Shoot exploding chickens!"), run("exoguns list"));
    }

    @Test
    void getHandsTheGunToThePlayer() {
        run("join Steve 0 64 0 exoguns.admin");
        assertEquals(List.of("Steve got Force Gun (DRAGON_HEAD) in slot 0", "to Steve: [ExoGuns] There you go!"), run("as Steve exoguns get force"));
    }

    @Test
    void getRepliesForConsoleMissingIdAndUnknownGun() {
        assertEquals(CONSOLE + "This command is only available for in-game players.", run("exoguns get gravity").get(0));
        run("join Steve 0 64 0 exoguns.admin");
        assertEquals("to Steve: [ExoGuns] Invalid gun ID!", run("as Steve exoguns get").get(0));
        assertEquals("to Steve: [ExoGuns] Gun not found!", run("as Steve exoguns get laser").get(0));
    }

    @Test
    void giveHandsTheGunToTheOnlinePlayer() {
        run("join Alex 0 64 0");
        assertEquals(List.of("Alex got Fire Gun (DRAGON_HEAD) in slot 0", CONSOLE + "Fire Gun given to Alex"), run("exoguns give fire Alex"));
    }

    @Test
    void giveRepliesInTheOrderTheyAreChecked() {
        // The replies show the order of the checks: missing id, unknown id even when a player is
        // named, missing name, then an offline player, which is the only case that also prints the
        // usage.
        assertEquals(CONSOLE + "Invalid gun ID!", run("exoguns give").get(0));
        assertEquals(CONSOLE + "Gun not found!", run("exoguns give laser Bob").get(0));
        assertEquals(CONSOLE + "Invalid player name!", run("exoguns give fire").get(0));
        assertEquals(List.of(CONSOLE + "Invalid player!", USAGE), run("exoguns give fire Bob"));
    }

    @Test
    void rightClickFiresAndStartsTheCooldown() {
        armed("Steve", 0, "gravity", "exoguns.use.gravity");
        assertTrue(fires("Steve"));
        assertEquals(List.of("to Steve: Please wait to use this gun again!", "click cancelled"), run("click Steve RIGHT_CLICK_AIR"));
    }

    @Test
    void gravityGunLaunchesTheShooterAfter15Ticks() {
        armed("Steve", 0, "gravity", "exoguns.admin");
        run("click Steve RIGHT_CLICK_AIR");
        assertFalse(run("tick 14").contains("velocity of Steve set to (4.0, 0.0, 0.0)"));
        // The push lands on tick 15 exactly, along +x, which is the facing that join gives every
        // player.
        assertTrue(run("tick 1").contains("velocity of Steve set to (4.0, 0.0, 0.0)"));
    }

    @Test
    void forceGunPushesOthersAndTheShooterOnlyWhenABlockIsClicked() {
        armed("Steve", 0, "force", "exoguns.admin");
        run("join Alex 5 64 0", "click Steve RIGHT_CLICK_AIR");
        List<String> printed = run("tick 15");
        assertTrue(printed.contains("velocity of Alex set to (4.0, 0.0, 0.0)"));
        assertFalse(printed.toString().contains("velocity of Steve"));
        // At x 100, Bob is far from the others, so the -4 is his own push back from the clicked
        // block.
        armed("Bob", 100, "force", "exoguns.admin");
        run("click Bob RIGHT_CLICK_BLOCK");
        assertTrue(run("tick 15").contains("velocity of Bob set to (-4.0, 0.0, 0.0)"));
    }

    @Test
    void fireGunSetsOthersBurning() {
        armed("Steve", 0, "fire", "exoguns.admin");
        run("join Alex 5 64 0", "click Steve RIGHT_CLICK_AIR");
        List<String> printed = run("tick 15");
        assertTrue(printed.contains("fire ticks of Alex set to 192"));
        assertFalse(printed.toString().contains("fire ticks of Steve"));
    }

    @Test
    void chickenatorChickenExplodesWhereItFlewAfter60Ticks() {
        armed("Steve", 0, "chickenator", "exoguns.admin");
        // The chicken starts at the shooter's feet, not at his eye, which is 1.62 higher.
        assertTrue(run("click Steve RIGHT_CLICK_AIR").contains("spawned Chicken 1 at (0.0, 64.0, 0.0)"));
        assertEquals(List.of(), run("tick 59"));
        // Entity.tick moves the chicken without printing and keeps nine tenths of its speed each
        // tick; with no gravity, y stays at 64.
        assertEquals(List.of("removed Chicken 1 at (29.95, 64.0, 0.0)", "explosion at (29.95, 64.0, 0.0) power 5.0 fire false breakBlocks false"), run("tick 1"));
    }

    @Test
    void craftingNeedsTheGunsPermission() {
        run("join Steve 0 64 0 exoguns.use.fire");
        // Nine material words, read row by row: lava buckets all round a head in the centre.
        String fire = "LAVA_BUCKET ".repeat(4) + "DRAGON_HEAD" + " LAVA_BUCKET".repeat(4);
        assertEquals(List.of("Steve got Fire Gun (DRAGON_HEAD) in slot 0"), run("craft Steve " + fire));
        // Ender pearls still match a recipe, since the craft is cancelled and not unmatched, but
        // Steve lacks that gun's permission.
        assertEquals(List.of("to Steve: You don't have permission to craft this item!", "craft cancelled"),
                run("craft Steve " + fire.replace("LAVA_BUCKET", "ENDER_PEARL")));
    }

    @Test
    void eachOfTheThreeUseNodesGrantsUse() {
        armed("Steve", 0, "gravity", "exoguns.use.gravity");
        armed("Alex", 0, "gravity", "exoguns.use.*");
        armed("Carl", 0, "gravity", "exoguns.admin");
        armed("Dave", 0, "gravity", "exoguns.use.force");
        assertTrue(fires("Steve") && fires("Alex") && fires("Carl"));
        assertEquals("to Dave: You don't have permission to use this item!", run("click Dave RIGHT_CLICK_AIR").get(0));
    }

    @Test
    void bothBypassNodesSkipTheCooldown() {
        armed("Steve", 0, "gravity", "exoguns.admin exoguns.bypass.cooldown.gravity");
        armed("Alex", 0, "gravity", "exoguns.admin exoguns.bypass.cooldown.*");
        armed("Carl", 0, "gravity", "exoguns.admin exoguns.bypass.cooldown.force");
        assertTrue(fires("Steve") && fires("Steve") && fires("Alex") && fires("Alex") && fires("Carl"));
        // A bypass node for another gun leaves the cooldown in place, so Carl's second shot is
        // refused.
        assertFalse(fires("Carl"));
    }

    @Test
    void leftClicksEmptyHandsAndOtherItemsAreLeftAlone() {
        armed("Steve", 0, "gravity", "exoguns.admin");
        assertEquals(List.of(), run("click Steve LEFT_CLICK_AIR", "click Steve LEFT_CLICK_BLOCK", "hold Steve 1", "click Steve RIGHT_CLICK_AIR"));
        Bukkit.getPlayer("Steve").getInventory().addItem(new ItemStack(Material.DRAGON_HEAD));
        assertEquals(List.of(), run("click Steve RIGHT_CLICK_AIR"));
    }

    @Test
    void configOverridesCooldownAndBreakBlocks() throws Exception {
        // A cooldown of -1 lets the gravity gun fire twice in a row, and breakblocks true reaches
        // the chickenator's explosion.
        Files.writeString(root.toPath().resolve("plugins/ExoGuns/config.yml"), "guns:\n  gravity:\n    cooldown: -1\n  chickenator:\n    breakblocks: true\n");
        start();
        armed("Steve", 0, "gravity", "exoguns.admin");
        assertTrue(fires("Steve") && fires("Steve"));
        run("exoguns give chickenator Steve", "hold Steve 1", "click Steve RIGHT_CLICK_AIR");
        assertTrue(run("tick 60").contains("explosion at (29.95, 64.0, 0.0) power 5.0 fire false breakBlocks true"));
    }
}
