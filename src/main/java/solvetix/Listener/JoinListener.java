/*
 * Prepares a joining player. It makes sure a database row exists and copies the stored option
 * flags into the static Util collections. It then applies hiding, jump and flight, clears the
 * default join message and teleports the player to the configured spawn. Option handling runs only
 * in worlds listed in Enable-Worlds, while the spawn teleport is skipped only for worlds listed in
 * Blocked-Worlds. onJoinOptions, messageDefault and joinSpawn all use the default NORMAL priority,
 * so priority sets no order among them.
 */
package solvetix.Listener;

import solvetix.Main;
import solvetix.mysql.DataOptions;
import solvetix.utilities.Util;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The handlers below read the player's database row and the Util maps that onJoinPut fills. Their
 * priorities make mysqlCreateJoin run first and onJoinPut next.
 */
public class JoinListener
implements Listener {
    /**
     * Running at LOWEST means every later handler that reads DataOptions finds a row, even for a
     * first-time player.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void mysqlCreateJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (!DataOptions.playerExiste(Main.get().getMySQL(), p.getUniqueId())) {
            // A new row gets seven boolean flags, the first two true and the other five false.
            DataOptions.playerCreate(Main.get().getMySQL(), p.getUniqueId(), p.getName(), true, true, false, false, false, false, false);
        }
    }

    /**
     * Visibility is applied here at once. Jump and flight entries are only recorded, and
     * onJoinOptions turns them into effects.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onJoinPut(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        List worlds = Main.get().getConfig().getStringList("Enable-Worlds");
        if (worlds.contains(p.getWorld().getName())) {
            if (!DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {
                Util.visibility.put(p.getUniqueId(), p.getName());
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.hidePlayer(all);
                }
            } else if (DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {
                Util.visibility.remove(p.getUniqueId());
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.showPlayer(all);
                }
            }
            if (!DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.add(p.getName());
            } else if (DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.remove(p.getName());
            }
            // No potion is added here; onJoinOptions adds it when both the flag and this entry are
            // present.
            if (DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId())) {
                Util.jump.put(p.getUniqueId(), p.getName());
            } else {
                Util.jump.remove(p.getUniqueId());
            }
            if (DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId())) {
                Util.fly.put(p.getUniqueId(), p.getName());
            } else {
                Util.fly.remove(p.getUniqueId());
            }
            if (DataOptions.getAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId())) {
                Util.messagej.put(p.getUniqueId(), p.getName());
            } else {
                Util.messagej.remove(p.getUniqueId());
            }
            if (DataOptions.getDiscoVolcano(Main.get().getMySQL(), p.getUniqueId())) {
                Util.volcano.put(p.getUniqueId(), p.getName());
            } else {
                Util.volcano.remove(p.getUniqueId());
            }
        }
    }

    @EventHandler
    public void onJoinOptions(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        List worlds = Main.get().getConfig().getStringList("Enable-Worlds");
        if (worlds.contains(p.getWorld().getName())) {
            // Players are shown only when visibility has no entry, which onJoinPut has already
            // ensured for a true flag.
            if (DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {
                if (!Util.visibility.containsKey(p.getUniqueId())) {
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        p.showPlayer(all);
                    }
                }
            } else if (!DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId()) && Util.visibility.containsKey(p.getUniqueId())) {
                for (Player all : Bukkit.getOnlinePlayers()) {
                    p.hidePlayer(all);
                }
            }
            if (!DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.add(p.getName());
            } else if (DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
                Util.chat.remove(p.getName());
            }
            // The jump effect needs both the stored flag and the Util.jump entry that onJoinPut
            // put.
            if (DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId())) {
                if (Util.jump.containsKey(p.getUniqueId())) {
                    p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 3));
                }
            } else if (!Util.jump.containsKey(p.getUniqueId())) {
                Util.jump.remove(p.getUniqueId(), p);
            }
            // Flight is enabled by the same two-part check, using Util.fly.
            if (DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId())) {
                if (Util.fly.containsKey(p.getUniqueId())) {
                    p.setAllowFlight(true);
                }
            } else if (!Util.fly.containsKey(p.getUniqueId())) {
                p.setAllowFlight(false);
            }
            // Listeners.onMessageJoin broadcasts only when this entry exists.
            if (DataOptions.getAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId())) {
                if (!Util.messagej.containsKey(p.getUniqueId())) {
                    Util.messagej.put(p.getUniqueId(), p.getName());
                }
            } else if (Util.messagej.containsKey(p.getUniqueId())) {
                Util.messagej.remove(p.getUniqueId());
            }
            if (DataOptions.getDiscoVolcano(Main.get().getMySQL(), p.getUniqueId())) {
                if (!Util.volcano.containsKey(p.getUniqueId())) {
                    Util.volcano.put(p.getUniqueId(), p.getName());
                }
            } else if (Util.volcano.containsKey(p.getUniqueId())) {
                Util.volcano.remove(p.getUniqueId());
            }
        }
    }

    @EventHandler
    public void messageDefault(PlayerJoinEvent e) {
        // A null join message stops the server's default join broadcast for every player.
        // Listeners.onMessageJoin may send its own message instead.
        e.setJoinMessage(null);
    }

    @EventHandler
    public void joinSpawn(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        List world = Main.get().getConfig().getStringList("Blocked-Worlds");
        // Blocked-Worlds is a separate list from Enable-Worlds, so the teleport also runs in
        // worlds that are not enabled, unless they are listed here.
        if (!world.contains(p.getWorld().getName())) {
            try {
                if (Main.get().getConfig().getBoolean("Spawn_Enable")) {
                    // These are the values that Commands' setspawn wrote. getDouble returns 0.0
                    // for a missing key, and yaw and pitch are narrowed back to float.
                    double x = Main.get().getConfig().getDouble("Spawn.X");
                    double y = Main.get().getConfig().getDouble("Spawn.Y");
                    double z = Main.get().getConfig().getDouble("Spawn.Z");
                    float yaw = (float)Main.get().getConfig().getDouble("Spawn.Yaw");
                    float pitch = (float)Main.get().getConfig().getDouble("Spawn.Pitch");
                    // Any exception thrown while building the location or teleporting is caught
                    // below. If spawn is still enabled, the player gets a "Spawn not found"
                    // message.
                    World spawnWorld = Bukkit.getWorld(Main.get().getConfig().getString("Spawn.World"));
                    Location l = new Location(spawnWorld, x, y, z, yaw, pitch);
                    p.teleport(l);
                }
            }
            catch (Exception ex) {
                if (Main.get().getConfig().getBoolean("Spawn_Enable")) {
                    p.sendMessage("\u00a7cSpawn not found!");
                }
            }
        }
    }
}
