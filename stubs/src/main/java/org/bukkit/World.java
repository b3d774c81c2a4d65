// Stand-in for the Bukkit API's World: a name, lightning effects and falling blocks, printed.
package org.bukkit;

import org.bukkit.entity.FallingBlock;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void strikeLightningEffect(Location location) {
        System.out.println("[" + name + "] lightning strikes at " + location + " (effect only)");
    }

    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        return new FallingBlock(location, material + ":" + data);
    }
}
