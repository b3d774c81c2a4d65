/*
 * Removes a leaving player from the shared Util collections, so no stale entries remain between
 * sessions; JoinListener fills them again on the next join. The UUID-keyed entries are removed on
 * both sides of each flag check, while the chat name goes only under one condition.
 */
package solvetix.Listener;

import solvetix.Main;
import solvetix.mysql.DataOptions;
import solvetix.utilities.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener
implements Listener {
    @EventHandler
    public void quitDefault(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (!DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {
            Util.visibility.remove(p.getUniqueId());
        } else {
            Util.visibility.remove(p.getUniqueId());
        }
        // The name is removed only when the stored chat flag is true. A player whose flag is false
        // keeps the name in Util.chat after leaving.
        if (DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
            Util.chat.remove(p.getName());
        }
        if (DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId())) {
            Util.jump.remove(p.getUniqueId());
        } else {
            Util.jump.remove(p.getUniqueId());
        }
        if (DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId())) {
            Util.fly.remove(p.getUniqueId());
        } else {
            Util.fly.remove(p.getUniqueId());
        }
        if (DataOptions.getAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId())) {
            Util.messagej.remove(p.getUniqueId());
        } else {
            Util.messagej.remove(p.getUniqueId());
        }
        if (DataOptions.getDiscoVolcano(Main.get().getMySQL(), p.getUniqueId())) {
            Util.volcano.remove(p.getUniqueId());
        } else {
            Util.volcano.remove(p.getUniqueId());
        }
    }
}
