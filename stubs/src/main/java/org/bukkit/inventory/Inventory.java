// Stand-in for the Bukkit API's Inventory: a titled row of slots; what is put in a slot is shown to
// the players who have it open.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Inventory {
    private final String title;
    private final ItemStack[] items;
    private final List<Player> viewers = new ArrayList<>();

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public List<Player> getViewers() {
        return viewers;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
        for (Player p : viewers) {
            p.see("menu slot " + slot + ": " + item);
        }
    }
}
