// Stand-in for the Bukkit API's InventoryType: only the slot type of a menu's own slots.
package org.bukkit.event.inventory;

public class InventoryType {

    public enum SlotType {
        CONTAINER
    }
}
