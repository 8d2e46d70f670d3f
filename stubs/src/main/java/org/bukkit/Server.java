// Stand-in for the Minecraft server behind the Bukkit API, with its console: it loads a plug-in
// jar as a server does, then runs console lines from standard input (see the README) and prints
// what happens, one line each. The world is flat and empty.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class Server implements BukkitScheduler {

    public final List<String> log = new ArrayList<>();

    private final File root;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            tell("console", message);
        }

        public boolean hasPermission(String node) {
            return true;
        }
    };

    private record Task(long due, Runnable runnable) implements BukkitTask {
    }

    // The plug-ins' data folders go under root/plugins.
    public Server(File root) {
        this.root = root;
        // This replaces any server set before, which lets a test build a second one; Bukkit itself
        // throws once a server is already set.
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                server.console(line);
            } catch (RuntimeException e) {
                server.print("error: " + e);
            }
        }
    }

    // Loads a plug-in jar, or classes folder, in its own class loader and enables it.
    public JavaPlugin load(File file) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        description.getCommands().forEach((name, properties) -> commands.put(name, new PluginCommand((String) properties.get("usage"))));
        plugin.enable(this, description, new File(root, "plugins/" + description.getName()));
        print("enabled " + description.getName() + " " + description.getVersion());
        return plugin;
    }

    /**
     * Besides the plug-in's commands, this takes tick, join, as, hold, click, craft and inv lines,
     * which a real server console does not have.
     */
    public void console(String line) {
        String[] words = line.trim().split(" +");
        switch (line.isBlank() || words[0].startsWith("#") ? "#" : words[0]) {
            case "#" -> { }
            case "tick" -> {
                for (int count = Integer.parseInt(words[1]); count > 0; count--) {
                    tick();
                }
            }
            case "join" -> {
                Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), new Vector(1, 0, 0));
                Player player = new Player(words[1], location, Set.of(Arrays.copyOfRange(words, 5, words.length)));
                players.put(words[1], player);
                world.getEntities().add(player);
                print(player + " joined at " + location);
            }
            case "as", "hold", "click", "craft", "inv" -> {
                if (players.containsKey(words[1])) {
                    player(players.get(words[1]), words);
                } else {
                    print("no player named " + words[1]);
                }
            }
            default -> command(console, words);
        }
    }

    private void player(Player player, String[] words) {
        switch (words[0]) {
            case "as" -> command(player, Arrays.copyOfRange(words, 2, words.length));
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "click" -> {
                PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(words[2]), player.getInventory().getItemInMainHand());
                pluginManager.callEvent(event);
                if (event.isCancelled()) {
                    print("click cancelled");
                }
            }
            case "craft" -> {
                Material[] grid = Arrays.stream(words, 2, 11).map(Material::valueOf).toArray(Material[]::new);
                ShapedRecipe recipe = recipes.stream().filter(candidate -> candidate.matches(grid)).findFirst().orElse(null);
                if (recipe == null) {
                    print("no recipe matches");
                    return;
                }
                CraftItemEvent event = new CraftItemEvent(recipe, player);
                pluginManager.callEvent(event);
                if (event.isCancelled()) {
                    print("craft cancelled");
                } else {
                    player.getInventory().addItem(recipe.getResult());
                }
            }
            default -> {
                ItemStack[] contents = player.getInventory().getContents();
                for (int slot = 0; slot < contents.length; slot++) {
                    if (contents[slot] != null) {
                        print("slot " + slot + ": " + contents[slot]);
                    }
                }
            }
        }
    }

    private void command(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // Each tick every entity moves, then the tasks that are due run.
    private void tick() {
        currentTick++;
        world.getEntities().forEach(Entity::tick);
        List<Task> due;
        synchronized (this) {
            due = tasks.stream().filter(task -> task.due() <= currentTick).toList();
            tasks.removeAll(due);
        }
        due.forEach(task -> task.runnable().run());
    }

    @Override
    public synchronized BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        Task task = new Task(currentTick + Math.max(1, delay), runnable);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable runnable) {
        return runTaskLater(plugin, runnable, 1);
    }

    public void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    public void tell(String name, String message) {
        print("to " + name + ": " + ChatColor.stripColor(message));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * An exact, case-sensitive match, where Bukkit.getPlayer also matches a name prefix regardless
     * of case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Always accepts the recipe and returns true, even for a key already added, whereas Bukkit's
     * addRecipe can return false when a recipe is not added.
     */
    public boolean addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
        print("recipe added " + recipe.getKey());
        return true;
    }
}
