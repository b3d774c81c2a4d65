// Stand-in for the Bukkit API's Player, as an offline-mode server keys it: what the player sees or
// undergoes is printed, a line each, behind the player's name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
    private final String name;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final Set<PotionEffectType> effects = new HashSet<>();
    private InventoryView openInventory;
    private final Inventory inventory = new Inventory(36, "inventory");

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public void see(String what) {
        System.out.println("[" + name + "] " + what);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Only nodes given through addPermission count, and op is ignored; Bukkit grants ops the nodes
     * that default to op, and everyone the nodes that default to true.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public void sendMessage(String message) {
        see(ChatColor.stripColor(message));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        see("hears " + sound + " (volume " + volume + ", pitch " + pitch + ")");
    }

    public void hidePlayer(Player other) {
        see("no longer sees " + other.getName());
    }

    public void showPlayer(Player other) {
        see("sees " + other.getName());
    }

    /**
     * Always returns true, with no check against a stronger effect of the same type; only the
     * effect's type is kept, not its duration or amplifier.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.add(effect.getType());
        see("gets " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type)) {
            see("loses " + type.getName());
        }
    }

    public void setAllowFlight(boolean flight) {
        see(flight ? "may fly" : "may not fly");
    }

    /**
     * Takes only a Player, by cast; Bukkit's setPassenger accepts any entity.
     */
    public boolean setPassenger(Entity passenger) {
        see("carries " + ((Player) passenger).getName() + " on top");
        return true;
    }

    public Location getEyeLocation() {
        return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(), location.getPitch());
    }

    public boolean teleport(Location to) {
        if (to.getWorld() == null) {
            throw new IllegalArgumentException("The location has no world");
        }
        World from = getWorld();
        location = to;
        see("is teleported to " + to);
        if (from != to.getWorld()) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        }
        return true;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = new InventoryView(this, inventory);
        inventory.getViewers().add(this);
        see("opens the menu \"" + ChatColor.stripColor(inventory.getTitle()) + "\" (" + inventory.getSize() + " slots)");
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory.getTopInventory().getViewers().remove(this);
            openInventory = null;
            see("closes the menu");
        }
    }
}
