package solvetix.manager;

import solvetix.Main;

import org.bukkit.entity.Player;

/**
 * The cooldown of one menu option. The path points at the time, in milliseconds, that guiListener
 * stored in the data file when the option was last used; the length, in seconds, is Cooldown in
 * config.yml.
 */
public class CooldownManager {

    private String paramPath;

    public void setParamPath(String paramPath) {
        this.paramPath = paramPath;
    }

    public String getParamPath() {
        return paramPath;
    }

    /**
     * "-1" when the option may be used now, else the whole seconds left.
     */
    public String getCooldown(Player p) {
        long left = Main.get().getData().getLong(paramPath) + Main.get().getConfig().getLong("Cooldown") * 1000 - System.currentTimeMillis();
        return left <= 0 ? "-1" : String.valueOf((left + 999) / 1000);
    }
}
