// Stand-in for the Bukkit API's FallingBlock: its throw and its removal are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class FallingBlock extends Entity {
    private final String block;
    private boolean dropItem = true;

    public FallingBlock(Location location, String block) {
        super(location);
        this.block = block;
    }

    public void setDropItem(boolean dropItem) {
        this.dropItem = dropItem;
    }

    public void setVelocity(Vector velocity) {
        System.out.println("[" + getWorld().getName() + "] falling block " + block + " thrown from " + location + " with " + velocity);
    }

    /**
     * Bukkit's remove drops nothing; here the drop flag only changes the printed line.
     */
    public void remove() {
        System.out.println("[" + getWorld().getName() + "] falling block " + block + " removed" + (dropItem ? ", dropping an item" : ""));
    }
}
