// Stand-in for the Bukkit API's SkullMeta: the head's skin is the private profile field, which is
// set by reflection.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    @Override
    public String toString() {
        return "head" + (profile == null ? "" : " with a custom skin") + " " + super.toString();
    }
}
