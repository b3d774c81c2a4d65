/*
 * Throws short-lived falling wool or configured blocks out of a player's eyes with a pickup sound,
 * using one repeating scheduler task per call. The wools field counts the throws left and is
 * shared by every task started on the same instance, so overlapping calls drain it together. A
 * task that finds it at zero resets it to 8 and cancels. Every block is removed 15 ticks after it
 * is spawned.
 */
package solvetix.utilities;

import solvetix.Main;

import com.cryptomorin.xseries.XMaterial;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class effectUtil {

    /**
     * Throws left before the tasks on this instance stop; reset to 8 by whichever task cancels.
     */
    private int wools = 8;

    /**
     * Every 3 ticks, starting now, throws one wool block from p's eyes and plays a pickup sound,
     * until the wool counter runs out or p is no longer in the world the burst began in.
     */
    public void Effect1(final Player p) {
        Random random = new Random();
        // Captured once so the task can spot a world change by comparing names, ignoring case.
        final String world = p.getWorld().getName();
        new BukkitRunnable() {

            @Override
            public void run() {
                if (wools == 0 || !p.getWorld().getName().equalsIgnoreCase(world)) {
                    // Resetting here readies the counter for the next call on this instance.
                    wools = 8;
                    cancel();
                }
                // The version is matched as a substring of the server version string: 1.8 gets
                // colour-varied wool, and 1.9 through 1.15 get a material from config.
                if(Bukkit.getVersion().contains("1.8")) {
                    // randomNum(0, 16) cast to byte truncates into 0..15, the legacy wool colour
                    // data values; for example 7.9 becomes 7.
                    final FallingBlock fallingBlock = p.getWorld().spawnFallingBlock(p.getEyeLocation(), XMaterial.WHITE_WOOL.parseMaterial(), (byte) randomNum(0, 16));
                    // With drops off, a block that breaks leaves no item behind.
                    fallingBlock.setDropItem(false);
                    // Horizontal parts fall in -0.5..0.5 and the upward part in 0.5..1.5, so
                    // blocks fan out and rise.
                    fallingBlock.setVelocity(new Vector(randomNum(0.5, -0.5), random.nextDouble() + 0.5, randomNum(0.5, -0.5)));
                    Sound sound;
                    // ITEM_PICKUP is the pre-1.9 constant name; valueOf throws
                    // IllegalArgumentException when a name is absent, so the newer
                    // ENTITY_ITEM_PICKUP is tried next.
                    try {
                        sound = Sound.valueOf("ITEM_PICKUP");
                    } catch (IllegalArgumentException iae) {
                        sound = Sound.valueOf("ENTITY_ITEM_PICKUP");
                    }
                    p.playSound(p.getLocation(), sound, 10, 1);
                    wools--;
                    // Each block is removed 15 ticks after it is thrown, whether or not it has
                    // landed.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            fallingBlock.remove();
                        }
                    }.runTaskLater(Main.get(), 15);
                } else if(Bukkit.getVersion().contains("1.9")  || Bukkit.getVersion().contains("1.10") ||  Bukkit.getVersion().contains("1.11")  || Bukkit.getVersion().contains("1.12")  || Bukkit.getVersion().contains("1.13")   || Bukkit.getVersion().contains("1.14")   || Bukkit.getVersion().contains("1.15")) {
                    // Data value 0: the configured material is used as it stands, with no colour
                    // variant.
                    final FallingBlock fallingBlock = p.getWorld().spawnFallingBlock(p.getEyeLocation(), randomMaterial(), (byte) 0);
                    fallingBlock.setDropItem(false);
                    fallingBlock.setVelocity(new Vector(randomNum(0.5, -0.5), random.nextDouble() + 0.5, randomNum(0.5, -0.5)));
                    Sound sound;
                    try {
                        sound = Sound.valueOf("ITEM_PICKUP");
                    } catch (IllegalArgumentException iae) {
                        sound = Sound.valueOf("ENTITY_ITEM_PICKUP");
                    }
                    p.playSound(p.getLocation(), sound, 10, 1);
                    wools--;
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            fallingBlock.remove();
                        }
                    }.runTaskLater(Main.get(), 15);
                }
            }
        }.runTaskTimer(Main.get(), 0, 3);
    }

    /**
     * Gives a value between min and max in either order; for example randomNum(0.5, -0.5) with
     * nextDouble 0.25 gives 0.5 + (-1)(0.25) = 0.25.
     */
    public double randomNum(double min, double max) {
        return min + (max - min) * new Random().nextDouble();
    }

    /**
     * Picks a random material from the EffectJoin config list. An empty list makes nextInt(0)
     * throw IllegalArgumentException.
     */
    public Material randomMaterial() {
        // The list is read from config on every call, so a config reload takes effect on the next
        // throw.
        List<String> configitems = Main.get().getConfig().getStringList("EffectJoin");
        int index = new Random().nextInt(configitems.size());
        String items = configitems.get(index);
        // Names are upper-cased to match XMaterial constants; an unknown name makes valueOf throw
        // IllegalArgumentException.
        return XMaterial.valueOf(items.toUpperCase()).parseMaterial();
    }
}
