// Stand-in for the Bukkit API's Sound: the 1.9+ names that the plug-in asks for.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_ITEM_BREAK, ENTITY_VILLAGER_NO, ENTITY_CHICKEN_EGG, ENTITY_ITEM_PICKUP
}
