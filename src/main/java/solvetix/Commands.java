/*
 * Handles the plugin's player command through three subcommands. "menu" opens the options GUI, but
 * only in a world listed under Enable-Worlds and only for an op or a holder of venient.menu.
 * "reload" re-reads the config, menu and language files. "setspawn" stores the player's current
 * location under the Spawn keys, which JoinListener.joinSpawn reads back on join. Replies take
 * their text from the language file and are colored per player by colorUtil.chat.
 */
package solvetix;

import solvetix.inventories.guis.guiOptions;
import solvetix.utilities.colorUtil;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands
implements CommandExecutor {
    /**
     * Returns false only when the sender is not a player, which makes Bukkit print the command's
     * usage. A missing or unknown subcommand still returns true, so no usage text is shown in that
     * case.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player)sender;
        FileConfiguration messageConfig = Main.get().getLang();
        List world = Main.get().getConfig().getStringList("Enable-Worlds");
        if (args.length >= 1) {
            if (args[0].equalsIgnoreCase("menu")) {
                if (world.contains(p.getWorld().getName())) {
                    if (p.isOp() || p.hasPermission("venient.menu")) {
                        // Size and title come from the menu file's Invetory section, and the title
                        // is colored for this player.
                        new guiOptions(Main.get().getMenu().getInt("Invetory.Size"), colorUtil.chat(Main.get().getMenu().getString("Invetory.DisplayName"), p), p);
                    } else {
                        p.sendMessage(colorUtil.chat(Main.get().prefix + messageConfig.getString("Messages.Commands.NoPerms"), p));
                    }
                } else {
                    p.sendMessage(colorUtil.chat(Main.get().prefix + messageConfig.getString("Messages.Commands.Not_World"), p));
                }
            } else if (args[0].equalsIgnoreCase("reload")) {
                // Without the permission nothing is sent, unlike "menu", which sends the NoPerms
                // message.
                if (p.isOp() || p.hasPermission("venient.reload")) {
                    Main.get().reloadConfig();
                    Main.get().reloadMenu();
                    Main.get().reloadLang();
                    p.sendMessage(colorUtil.chat(Main.get().name + messageConfig.getString("Messages.Commands.Reload"), p));
                }
            } else if (args[0].equalsIgnoreCase("setspawn")) {
                if (p.isOp() || p.hasPermission("venient.setspawn")) {
                    // When Spawn_Enable is false the location is not stored, and joinSpawn does
                    // not teleport either.
                    if (Main.get().getConfig().getBoolean("Spawn_Enable")) {
                        // All six keys are set before the single saveConfig call, so the file is
                        // written once with the whole location.
                        Main.get().getConfig().set("Spawn.X", p.getLocation().getX());
                        Main.get().getConfig().set("Spawn.Y", p.getLocation().getY());
                        Main.get().getConfig().set("Spawn.Z", p.getLocation().getZ());
                        Main.get().getConfig().set("Spawn.Yaw", p.getLocation().getYaw());
                        Main.get().getConfig().set("Spawn.Pitch", p.getLocation().getPitch());
                        Main.get().getConfig().set("Spawn.World", p.getLocation().getWorld().getName());
                        Main.get().saveConfig();
                        p.sendMessage(colorUtil.chat(Main.get().name + " &aSpawn set correctly!", p));
                    } else {
                        p.sendMessage(colorUtil.chat(Main.get().name + " &cYou have disabled this option!", p));
                    }
                }
            }
        }
        return true;
    }
}
