// Stand-in for the Bukkit API's ItemMeta: display name, lore and hidden tooltip lines.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore = new ArrayList<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public void setDisplayName(String name) {
        displayName = name;
    }

    /**
     * A null list throws here; Bukkit's setLore takes null as clearing the lore.
     */
    public void setLore(List<String> lines) {
        lore = new ArrayList<>(lines);
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) {
            flags.add(flag);
        }
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "\"" + ChatColor.stripColor(displayName) + "\"" + (lore.isEmpty() ? "" : " " + ChatColor.stripColor(lore.toString()))
                + (flags.isEmpty() ? "" : " hiding " + flags);
    }
}
