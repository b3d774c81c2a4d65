/*
 * Reapplies or removes a player's lobby options each time they change world. Entering a world in
 * Enable-Worlds reads each stored flag through DataOptions. It then syncs the shared static Util
 * collections (visibility, chat, jump, fly, messagej, volcano) and applies the matching effects:
 * hiding every online player, a jump potion, and allowed flight. Leaving for any other world
 * undoes the visible effects. Every flag check is a separate DataOptions call on Main's MySQL
 * handle, so one world change can run many reads.
 */
package solvetix.Listener;

import solvetix.Main;
import solvetix.mysql.DataOptions;
import solvetix.utilities.Util;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ChangedWorld
implements Listener {
    @EventHandler
    public void PlayerChangedWorld(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();
        List world = Main.get().getConfig().getStringList("Enable-Worlds");
        // The event fires after the move, so getWorld() is the destination world.
        if (world.contains(p.getWorld().getName())) {
            if (!DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {
                // A visibility entry marks a player who has others hidden. The leaving branch
                // below shows players again only for those entries.
                Util.visibility.put(p.getUniqueId(), p.getName());
                for (Player all : Bukkit.getOnlinePlayers()) {
                    // hidePlayer only stops p from seeing each player; the others can still see p.
                    p.hidePlayer(all);
                }
            } else if (DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {
                Util.visibility.remove(p.getUniqueId());
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.showPlayer(all);
                }
            }
            // Util.chat holds names rather than UUIDs, and Listeners.onPlayerChatEvent cancels
            // chat from any name in it.
            if (!DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.add(p.getName());
            } else if (DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.remove(p.getName());
            }
            // A stored flag puts the player into Util.jump or Util.fly here too, as
            // JoinListener.onJoinPut does, so a player who joined in another world gets them.
            if (DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId())) {
                Util.jump.put(p.getUniqueId(), p.getName());
                // 1000000 ticks is about 13.9 hours at 20 ticks per second, and amplifier 3 is
                // Jump Boost IV.
                p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 3));
            } else if (!Util.jump.containsKey(p.getUniqueId())) {
                Util.jump.remove(p.getUniqueId(), p);
                p.removePotionEffect(PotionEffectType.JUMP);
            }
            if (DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId())) {
                Util.fly.put(p.getUniqueId(), p.getName());
                p.setAllowFlight(true);
            } else if (!DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId()) && !Util.fly.containsKey(p.getUniqueId())) {
                p.setAllowFlight(false);
            }
            if (!DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.add(p.getName());
            } else {
                Util.chat.remove(p.getName());
            }
            // Listeners uses messagej to decide whether to broadcast join and leave messages.
            if (DataOptions.getAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId())) {
                if (!Util.messagej.containsKey(p.getUniqueId())) {
                    Util.messagej.put(p.getUniqueId(), p.getName());
                }
            } else if (Util.messagej.containsKey(p.getUniqueId())) {
                Util.messagej.remove(p.getUniqueId());
            }
            // Listeners.onVolcanoJoin checks the volcano entry on the next join.
            if (DataOptions.getDiscoVolcano(Main.get().getMySQL(), p.getUniqueId())) {
                if (!Util.volcano.containsKey(p.getUniqueId())) {
                    Util.volcano.put(p.getUniqueId(), p.getName());
                }
            } else if (Util.volcano.containsKey(p.getUniqueId())) {
                Util.volcano.remove(p.getUniqueId());
            }
        } else {
            // Removing the entry means that coming back to an enabled world decides visibility
            // from the database again.
            if (Util.visibility.containsKey(p.getUniqueId())) {
                Util.visibility.remove(p.getUniqueId());
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.showPlayer(all);
                }
            }
            // Outside enabled worlds the name is removed in either case, so chat is never blocked
            // there.
            if (DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.remove(p.getName());
            } else {
                Util.chat.remove(p.getName());
            }
            if (DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId())) {
                if (Util.jump.containsKey(p.getUniqueId())) {
                    p.removePotionEffect(PotionEffectType.JUMP);
                }
            } else if (!Util.jump.containsKey(p.getUniqueId())) {
                p.removePotionEffect(PotionEffectType.JUMP);
            }
            // Flight is turned off whatever the stored flag is, but the Util.fly entry is kept.
            if (DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId())) {
                p.setAllowFlight(false);
            } else {
                p.setAllowFlight(false);
            }
        }
    }
}
