// Stand-in for the Bukkit API's InventoryClickEvent: a click on one slot of a view, counted over the
// open menu's slots and then the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public InventoryView getView() {
        return view;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        int top = view.getTopInventory().getSize();
        return rawSlot < top ? view.getTopInventory().getItem(rawSlot) : view.getPlayer().getInventory().getItem(rawSlot - top);
    }

    public InventoryType.SlotType getSlotType() {
        return InventoryType.SlotType.CONTAINER;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }
}
