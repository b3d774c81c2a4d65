// Stand-in for the Bukkit API's Material, as a 1.12 server names them: only the materials that
// the plug-in, menu.yml and EffectJoin use.
package org.bukkit;

public enum Material {
    AIR, SKULL_ITEM, WOOL, ENDER_PEARL, PAPER, FEATHER, SADDLE, ELYTRA, NAME_TAG, BLAZE_POWDER, BARRIER;

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
