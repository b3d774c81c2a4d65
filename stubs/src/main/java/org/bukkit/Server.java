// Stand-in for the host server: one in-memory server with worlds by name, online players, the
// commands of plugin.yml, event dispatch, a tick scheduler and inventories. What a player sees or
// undergoes is printed, a line each.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    /** Everyone who has played, so that a returning player keeps op, permissions and place. */
    private final Map<String, Player> known = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));

    public Server() {
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World(name));
        }
    }

    public String getVersion() {
        return "in-memory stand-in (MC: 1.12.2)";
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /**
     * Finds only an online player whose name matches exactly, case included; Bukkit's getPlayer
     * also accepts a unique prefix of a name, ignoring case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName(), command);
    }

    /**
     * Reaches only the online players and returns their count; Bukkit's broadcastMessage also
     * sends the message to the console.
     */
    public int broadcastMessage(String message) {
        for (Player p : players.values()) {
            p.sendMessage(message);
        }
        return players.size();
    }

    /** The world's spawn point; a world other than the three a server starts with is made on first use. */
    public Location spawn(String world) {
        return new Location(worlds.computeIfAbsent(world, World::new), 0.5, 64, 0.5, 0, 0);
    }

    public Player join(String name, String world) {
        Player p = known.computeIfAbsent(name, n -> new Player(n, spawn(world)));
        players.put(name, p);
        PlayerJoinEvent e = pluginManager.callEvent(new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game"));
        if (e.getJoinMessage() != null) {
            broadcastMessage(e.getJoinMessage());
        }
        return p;
    }

    public void quit(Player p) {
        pluginManager.callEvent(new PlayerQuitEvent(p));
        p.closeInventory();
        players.remove(p.getName());
    }

    /** Runs a command line without its slash; an executor's false shows the command's usage. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
        return true;
    }

    public void chat(Player p, String message) {
        // Fires the chat event on the caller's thread, whereas Bukkit fires AsyncPlayerChatEvent
        // for player chat off the main thread.
        AsyncPlayerChatEvent e = pluginManager.callEvent(new AsyncPlayerChatEvent(p, new HashSet<>(players.values())));
        if (!e.isCancelled()) {
            for (Player to : e.getRecipients()) {
                to.sendMessage("<" + p.getName() + "> " + message);
            }
        }
    }

    public void click(Player p, int slot) {
        if (p.getOpenInventory() == null) {
            throw new IllegalStateException(p.getName() + " has no menu open");
        }
        pluginManager.callEvent(new InventoryClickEvent(p.getOpenInventory(), slot));
    }

    public void interact(Player p, Player other) {
        if (pluginManager.callEvent(new PlayerInteractEntityEvent(p, other)).isCancelled()) {
            p.see("right-click on " + other.getName() + " is cancelled");
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
