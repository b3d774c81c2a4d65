package solvetix.utilities;

import org.bukkit.Sound;

/**
 * The sounds that menu.yml may name under Invetory.Sound, with their 1.8 and 1.9+ names.
 */
public enum Sounds {
    LEVEL_UP("LEVEL_UP", "ENTITY_PLAYER_LEVELUP"),
    ITEM_BREAK("ITEM_BREAK", "ENTITY_ITEM_BREAK"),
    VILLAGER_NO("VILLAGER_NO", "ENTITY_VILLAGER_NO"),
    CHICKEN_EGG_POP("CHICKEN_EGG_POP", "ENTITY_CHICKEN_EGG");

    private final String oldName;
    private final String newName;

    Sounds(String oldName, String newName) {
        this.oldName = oldName;
        this.newName = newName;
    }

    /**
     * The host's sound under the name its version gives it: the 1.8 name first, then the newer one.
     */
    public Sound bukkitSound() {
        try {
            return Sound.valueOf(oldName);
        } catch (IllegalArgumentException iae) {
            return Sound.valueOf(newName);
        }
    }
}
