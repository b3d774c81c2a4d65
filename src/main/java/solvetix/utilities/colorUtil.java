/*
 * Fills in a player's PlaceholderAPI placeholders in text, then turns & colour codes into chat
 * colours.
 */
package solvetix.utilities;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class colorUtil {

    public static String chat(String text, Player p) {
        return ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(p, text));
    }

}
