// Stand-in for the Bukkit API's Vector: a velocity.
package org.bukkit.util;

public class Vector {
    private final double x;
    private final double y;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return String.format("velocity (%.2f, %.2f, %.2f)", x, y, z);
    }
}
