// Stand-in for the Bukkit API's Location: a world and a position with yaw and pitch.
package org.bukkit;

public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    /**
     * Gives the world name and one-decimal coordinates, whereas Bukkit's Location names each
     * field.
     */
    @Override
    public String toString() {
        return String.format("%s (%.1f, %.1f, %.1f)", world == null ? "no world" : world.getName(), x, y, z);
    }
}
