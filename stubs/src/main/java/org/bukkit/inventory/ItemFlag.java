// Stand-in for the Bukkit API's ItemFlag: the tooltip lines an item hides.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES, HIDE_ENCHANTS, HIDE_UNBREAKABLE
}
