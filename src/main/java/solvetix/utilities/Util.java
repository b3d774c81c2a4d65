/*
 * Builds player head items that carry a custom skin texture, plays a sound to one player, and runs
 * a timed wool burst effect; it also holds static per-player maps for shared state. Both skull
 * builders wrap a texture address in a Base64 "textures" property on a new GameProfile. They put
 * that profile into the head's SkullMeta by reflection and share one cached Field. Wool schedules
 * a repeating task on the plugin's scheduler that calls effectUtil.Effect1 on each run, and each
 * of those calls schedules tasks of its own.
 */
package solvetix.utilities;

import solvetix.Main;

import com.cryptomorin.xseries.XMaterial;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 *
 * All your utilities go here.
 *
 *
 *
 */
public class Util {

    /**
     * Reflective handle to the private profile field of the skull meta's runtime class. Either
     * skull method looks it up on first use and reuses it after that, so every SkullMeta passed in
     * is expected to have the same class as the first.
     */
    private static Field profileField;

    /**
     * Per-player String values keyed by UUID; being static, each entry lasts until something
     * removes it.
     */
    public static HashMap<UUID, String> visibility = new HashMap<UUID, String>();
    public static HashMap<UUID, String> jump = new HashMap<UUID, String>();
    /**
     * Unlike the maps beside it, chat is a set of plain Strings rather than UUID-keyed entries.
     */
    public static HashSet<String> chat = new HashSet<String>();
    public static HashMap<UUID, String> fly = new HashMap<UUID, String>();
    public static HashMap<UUID, String> messagej = new HashMap<UUID, String>();
    public static HashMap<UUID, String> volcano = new HashMap<UUID, String>();

    /**
     * Player.playSound plays only to p, at p's own location; volume 10 widens the distance it
     * carries, and pitch 1 is normal speed.
     */
    public static void playSound(Player p, Sounds sounds) {
        p.playSound(p.getLocation(), sounds.bukkitSound(), 10, 1);
    }

    /**
     * Builds a legacy player head: SKULL_ITEM with data value 3 is the player-skull variant under
     * pre-1.13 material names. Returns null if the reflective step fails.
     */
    public static ItemStack getCustomSkull1_8(String minecraftURL) {
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        // minecraftURL is appended to a fixed texture path, so callers pass only the texture id,
        // not a full address.
        String url = "https://textures.minecraft.net/texture/" + minecraftURL;
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        // Random UUID and null name: the profile only carries the texture property.
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        // The skin address goes into a small JSON object that is then Base64-encoded, which is the
        // form a textures property value takes.
        byte[] data = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
        profile.getProperties().put("textures", new Property("textures", new String(data)));
        try {
            // Cached in the static field, so getDeclaredField runs only once unless that first
            // lookup throws.
            if (profileField == null) {
                profileField = meta.getClass().getDeclaredField("profile");
            }
            // The field is private, so access has to be opened before the value can be set.
            profileField.setAccessible(true);
            // SkullMeta offers no GameProfile setter here, so the profile is written straight into
            // the meta object.
            profileField.set(meta, profile);

            // getItemMeta returns a copy, so the changes reach the item only through setItemMeta.
            item.setItemMeta(meta);
            return item;

        } catch (Exception e) {
            // Any failure, such as the field not existing on this server's meta class, is printed
            // and reported as a null return, so callers must check for null.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Same steps as getCustomSkull1_8, but the player head item comes from XMaterial, with the
     * legacy data value where the version needs one.
     */
    public static ItemStack getCustomSkull1_9(String minecraftURL) {
        ItemStack item = XMaterial.PLAYER_HEAD.parseItem();
        String url = "https://textures.minecraft.net/texture/" + minecraftURL;
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        byte[] data = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
        profile.getProperties().put("textures", new Property("textures", new String(data)));
        try {
            // Shares the cached field with getCustomSkull1_8, so whichever method runs first fixes
            // the class it was resolved from.
            if (profileField == null) {
                profileField = meta.getClass().getDeclaredField("profile");
            }
            profileField.setAccessible(true);
            profileField.set(meta, profile);

            item.setItemMeta(meta);
            return item;

        } catch (Exception e) {
            // Same null-on-failure contract as the legacy variant.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Runs Effect1 for p every 2 ticks, 51 times in all (timer 50 down to 0), about 102 ticks. Each
     * call has its own timer and task. One effectUtil is used for all those calls, so its wool
     * counter carries over between them.
     */
    public static void Wool(Player p) {
        effectUtil effects = new effectUtil();
        // Scheduled with delay 0 and period 2, so runs fall on ticks 0, 2, …, 100 from the moment
        // of scheduling.
        new BukkitRunnable() {
            // Every branch does the same work; timer only counts runs down so that the run at 0
            // can cancel. Example: runs at 50, 49, …, 1 each call Effect1 and decrement, and the
            // 51st run, at 0, calls it once more and stops.
            int timer = 50;

            @Override
            public void run() {
                if (timer == 50) {
                    // Each Effect1 call starts a separate 3-tick task, so many of them can be
                    // running at once, all decrementing the same wools counter.
                    effects.Effect1(p);
                    timer--;
                } else if (timer == 49) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 48) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 47) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 46) {
                    effects.Effect1(p);
                    timer--;
                }else if(timer == 45) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 44) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 43) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 42) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 41) {
                    effects.Effect1(p);
                    timer--;
                }else if(timer == 40) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 39) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 38) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 37) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 36) {
                    effects.Effect1(p);
                    timer--;
                }else if(timer == 35) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 34) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 33) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 32) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 31) {
                    effects.Effect1(p);
                    timer--;
                }else if(timer == 30) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 29) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 28) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 27) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 26) {
                    effects.Effect1(p);
                    timer--;
                }else if(timer == 25) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 24) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 23) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 22) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 21) {
                    effects.Effect1(p);
                    timer--;
                }else if(timer == 20) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 19) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 18) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 17) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 16) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 15) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 14) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 13) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 12) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 11) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 10) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 9) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 8) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 7) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 6) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 5) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 4) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 3) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 2) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 1) {
                    effects.Effect1(p);
                    timer--;
                }else if (timer == 0) {
                    effects.Effect1(p);
                    // This drops timer to -1, which no branch matches, but the cancel below
                    // already stops any further runs.
                    timer--;
                    // Ends this call's own task.
                    cancel();
                }

            }
        }.runTaskTimer(Main.get(), 0L, 2L);
    }

}
