/*
 * Handles /exoguns for senders holding exoguns.admin. The first argument is read as a subcommand,
 * and the GunManager is used to list guns, hand one to the sender, or hand one to a named online
 * player. Each rejection sends a prefixed message and returns false. A successful list, get or
 * give returns true.
 */
package com.dorleria.exoguns.commands;

import com.dorleria.exoguns.GunManager;
import com.dorleria.exoguns.guns.Gun;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ExoGunsCommand implements CommandExecutor {

    private GunManager gunManager;
    private String prefix;

    public ExoGunsCommand(GunManager gunManager) {
        this.gunManager = gunManager;
        // Built once per executor. It ends with RESET so message text starts uncoloured unless the
        // message sets its own colour.
        this.prefix = ChatColor.GRAY + "[" + ChatColor.BLUE + "ExoGuns" + ChatColor.GRAY + "]" + ChatColor.RESET;
    }

    // Send a message with the plugin prefix
    private void sendPrefixedMessage(CommandSender sender, String message) {
        sender.sendMessage(prefix + " " + message);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Check if CommandSender has exoguns.admin permission
        if (!sender.hasPermission("exoguns.admin")) {
            sendPrefixedMessage(sender, ChatColor.RED + "You don't have permission to use this command!");
            // Returning false also makes Bukkit send the command's usage text from plugin.yml, if
            // one is defined, after this message.
            return false;
        }

        // Check if command sender gave us any arguments
        if (args.length == 0) {
            sendPrefixedMessage(sender, "Invalid command. Type /exoguns help for help.");
            return false;
        }

        // Parse first argument
        String subCommand = args[0];

        switch (subCommand) {

            // Show help page
            case "help":
            // Java matches case labels by value, not position, so list, get and give still reach
            // their own branches although they follow default. Any unknown subcommand, such as
            // /exoguns foo, prints this help page and returns false.
            default:
                sendPrefixedMessage(sender, ChatColor.RED + "Help page");
                sendPrefixedMessage(sender, "/exoguns list - Show guns which are available");
                sendPrefixedMessage(sender, "/exoguns get <gunId>");
                sendPrefixedMessage(sender, "/exoguns give <gunName> <player>");
                return false;

            // List available guns
            case "list":

                sendPrefixedMessage(sender, ChatColor.RED + "Available guns");

                // One line per gun, in registration order, with its display name, id and
                // description.
                gunManager.getGuns().forEach(gun -> {
                    sendPrefixedMessage(sender, gun.getHumanName() + " (id: " + gun.getId() + ") - " + gun.getDescription());
                });

                return true;

            // Get a gun
            case "get":

                // Only a Player has an inventory to receive the item, so get is refused for the
                // console. give below works from any sender.
                if (!(sender instanceof Player)) {
                    sendPrefixedMessage(sender, "This command is only available for in-game players.");
                    return false;
                }

                Player player = (Player) sender;

                // args[0] is "get", so a length of 1 means no id was typed, as in /exoguns get.
                if (args.length == 1) {
                    sendPrefixedMessage(player, "Invalid gun ID!");
                    sendPrefixedMessage(player, "Correct usage: /exoguns get <gunId>");
                    return false;
                }

                String gunId = args[1];

                // Ids are compared with equals, so they are case-sensitive: /exoguns get Fire
                // finds nothing when the id is fire.
                if (gunManager.gunExists(gunId)) {
                    Gun gun = gunManager.getGun(gunId);
                    player.getInventory().addItem(gun.getItem());
                    sendPrefixedMessage(player, "There you go!");
                    return true;

                } else {
                    sendPrefixedMessage(player, "Gun not found!");
                    sendPrefixedMessage(player, "Correct usage: /exoguns get <gunId>");
                    return false;
                }

            // Give another player a gun
            case "give":

                if (args.length == 1) {
                    sendPrefixedMessage(sender, "Invalid gun ID!");
                    sendPrefixedMessage(sender, "Correct usage: /exoguns give <gunId> <player>");
                    return false;
                }

                // Reuses the gunId variable declared in the get case, since all cases of a switch
                // share one scope.
                gunId = args[1];

                if (!gunManager.gunExists(gunId)) {
                    sendPrefixedMessage(sender, "Gun not found!");
                    sendPrefixedMessage(sender, "Correct usage: /exoguns give <gunId> <player>");
                    return false;
                }

                // A length of 2 means an id but no player name, as in /exoguns give fire.
                if (args.length == 2) {
                    sendPrefixedMessage(sender, "Invalid player name!");
                    sendPrefixedMessage(sender, "Correct usage: /exoguns give <gunId> <player>");
                    return false;

                } else {

                    String playerName = args[2];
                    // Returns null when no online player matches the name, which leads to the
                    // Invalid player message.
                    Player targetPlayer = Bukkit.getPlayer(playerName);

                    if (targetPlayer != null) {
                        Gun gun = gunManager.getGun(gunId);
                        targetPlayer.getInventory().addItem(gun.getItem());
                        sendPrefixedMessage(sender, ChatColor.GRAY + gun.getHumanName() + ChatColor.WHITE + " given to " + ChatColor.GRAY + playerName);
                        return true;
                    }

                    sendPrefixedMessage(sender, "Invalid player!");
                    return false;
                }
        }
    }
}
