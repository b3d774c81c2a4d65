/*
 * Event handlers that act on a player's options in Enable-Worlds worlds: custom join and leave
 * broadcasts, a volcano effect on join, blocking chat for listed players, and riding another
 * player by right-clicking them. Most checks combine the world list, a stored DataOptions flag,
 * and membership in a Util collection that JoinListener or ChangedWorld fills.
 */
package solvetix.Listener;

import solvetix.Main;
import solvetix.mysql.DataOptions;
import solvetix.utilities.Util;
import solvetix.utilities.colorUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners
implements Listener {
    @EventHandler
    public void onMessageJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        List world = Main.get().getConfig().getStringList("Enable-Worlds");
        // The broadcast needs both the stored flag and a messagej entry, and that entry is only
        // filled by JoinListener.onJoinPut.
        if (world.contains(p.getWorld().getName()) && DataOptions.getAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId()) && Util.messagej.containsKey(p.getUniqueId())) {
            Bukkit.broadcastMessage(colorUtil.chat(Main.get().prefix + Main.get().getLang().getString("Messages.OptionActions.AnnouncedJoin.MessageJoin"), p));
        }
    }

    @EventHandler
    public void onVolcanoJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        List world = Main.get().getConfig().getStringList("Enable-Worlds");
        if (world.contains(p.getWorld().getName()) && DataOptions.getDiscoVolcano(Main.get().getMySQL(), p.getUniqueId()) && Util.volcano.containsKey(p.getUniqueId())) {
            // strikeLightningEffect is visual only and does no damage.
            Util.Wool(p);
            p.getWorld().strikeLightningEffect(p.getLocation());
        }
    }

    @EventHandler
    public void messageDefault(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        List world = Main.get().getConfig().getStringList("Enable-Worlds");
        // The conditions are the same as in onMessageJoin, but the leave text is broadcast.
        if (world.contains(p.getWorld().getName()) && DataOptions.getAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId()) && Util.messagej.containsKey(p.getUniqueId())) {
            Bukkit.broadcastMessage(colorUtil.chat(Main.get().prefix + Main.get().getLang().getString("Messages.OptionActions.AnnouncedJoin.MessageLeave"), p));
        }
    }

    @EventHandler
    public void onPlayerChatEvent(AsyncPlayerChatEvent event) {
        Player p = event.getPlayer();
        FileConfiguration messagesConfig = Main.get().getLang();
        List world = Main.get().getConfig().getStringList("Enable-Worlds");
        // Util.chat is matched by player name. The check runs on the asynchronous chat thread, so
        // it reads Util.chat and the config from off the main thread.
        if (world.contains(p.getWorld().getName()) && Util.chat.contains(p.getName())) {
            event.getRecipients().remove(p);
            // Cancelling stops the message reaching anyone, and the sender only gets the language
            // file's notice.
            event.setCancelled(true);
            p.sendMessage(colorUtil.chat(Main.get().prefix + messagesConfig.getString("Messages.OptionActions.Chat.EventTriggered"), p));
        }
    }

    @EventHandler
    public void onMontura(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        List world = Main.get().getConfig().getStringList("Enable-Worlds");
        if (world.contains(p.getWorld().getName())) {
            // Only right-clicks on another player are handled; all other entities pass through
            // unchanged.
            if (!(e.getRightClicked() instanceof Player)) {
                return;
            }
            Player interactuado = (Player)e.getRightClicked();
            FileConfiguration messagesConfig = Main.get().getLang();
            // The clicking player's Mount flag decides, not the target's. When it is true, the
            // clicker becomes the clicked player's passenger.
            if (DataOptions.getMount(Main.get().getMySQL(), p.getUniqueId())) {
                interactuado.setPassenger(p);
            } else if (!DataOptions.getMount(Main.get().getMySQL(), p.getUniqueId())) {
                // %player_mount% is replaced with the clicked player's name.
                p.sendMessage(colorUtil.chat(Main.get().prefix + messagesConfig.getString("Messages.OptionActions.Mount.PMound_Disable").replace("%player_mount%", interactuado.getName()), p));
                e.setCancelled(true);
            }
        }
    }
}
