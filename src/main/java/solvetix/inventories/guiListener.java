/*
 * Turns per-player options on or off when a player clicks in the options menu, which is recognised
 * by its visible title alone. For a click on an option's configured slot, the handler checks in
 * turn the enabled-worlds list, a per-option cooldown kept in the plugin data file, and permission
 * (operator or a node). It then flips the stored value through DataOptions in MySQL, mirrors it
 * into Util's static collections or onto the player, and hands guiCreate.itemHead a state key plus
 * config paths. The player gets a message and, if enabled, a sound. The click time is then saved
 * under a per-player path so that later clicks wait out the cooldown.
 */
package solvetix.inventories;

import solvetix.Main;
import solvetix.manager.CooldownManager;
import solvetix.mysql.DataOptions;
import solvetix.utilities.Sounds;
import solvetix.utilities.Util;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import static solvetix.utilities.colorUtil.chat;

/**
 * Holds no fields; the state it reads and writes sits in the plugin's menu, lang and main config,
 * the data file, the database and Util's static collections, all reached through Main.get().
 */
public class guiListener implements Listener {

    /**
     * Runs for every inventory click, so the title test below is what limits the work to the
     * options menu; clicks in any other inventory fall through untouched and are not cancelled.
     */
    @EventHandler
    public void guiOptions(InventoryClickEvent e){
        // The configured title may hold & colour codes, which are translated and then stripped so
        // the comparison ignores colour: "&6Options" becomes "Options" and matches a view titled
        // "Options" in any colour.
        String name = ChatColor.translateAlternateColorCodes('&', Main.get().getMenu().getString("Invetory.DisplayName"));
        String namem = ChatColor.stripColor(name);
        // The comparison is exact and case-sensitive on the visible text, so any other inventory
        // whose stripped title is the same text is handled as this menu too.
        if (ChatColor.stripColor(e.getView().getTitle()).equals(namem)){
            // Clicks on an empty slot, on air or with no slot type are cancelled and end here,
            // before the cast to Player or any config lookup.
            if(e.getCurrentItem() == null || e.getSlotType() == null || e.getCurrentItem().getType() == Material.AIR){
                e.setCancelled(true);
                return;
            }
            // Only items carrying meta go on to the slot dispatch; a plain item in the menu is
            // just locked in place.
            if(!e.getCurrentItem().hasItemMeta()) {
                e.setCancelled(true);
                return;
            }
            // The clicker is cast to Player and is the target of every message, sound, potion,
            // flight and visibility change below.
            Player player = (Player) e.getWhoClicked();
            FileConfiguration menu = Main.get().getMenu();
            FileConfiguration lang = Main.get().getLang();
            // World names are matched exactly against this list in every option branch except
            // Close. A player in an unlisted world gets no message and no change, only the
            // cancelled click. An empty list disables every option but Close.
            List<String> worlds = Main.get().getConfig().getStringList("Enable-Worlds");
            // Cancelling before the slot dispatch means every click in this menu leaves items in
            // place, including clicks on slots no option uses. A slot key missing from the menu
            // file reads as 0 through getInt and then matches slot 0. The branches are tested in
            // order, so if two options share a slot only the first one runs. Slots are counted over
            // the whole view, so the player's own inventory below the menu matches no option.
            e.setCancelled(true);
            /* Show Player */
            if(e.getRawSlot() == menu.getInt("Items.ShowPlayer.Slot")){
                if(worlds.contains(player.getWorld().getName())) {
                    // A fresh CooldownManager is built on each click and pointed at a path that
                    // joins the player's UUID with this option's key, so each option keeps a
                    // separate timer for each player.
                    CooldownManager c = new CooldownManager();
                    String pathtime = "Players." + player.getUniqueId() + ".showplayer_item";
                    c.setParamPath(pathtime);
                    // The toggle runs only when getCooldown returns "-1". Any other returned
                    // string goes into the Cooldown message in place of {COOLDOWN}.
                    if (c.getCooldown(player).equals("-1")) {
                        // Operators pass without the node; everyone else needs venient.showplayer.
                        if (player.isOp() || player.hasPermission("venient.showplayer")) {
                            // A true read means other players are currently shown, so true leads
                            // to hiding and false to showing. The database write comes first, then
                            // the item, the in-game change, the message and the sound.
                            if (DataOptions.getShowPlayer(Main.get().getMySQL(), player.getUniqueId())) {
                                DataOptions.setShowPlayer(Main.get().getMySQL(), player.getUniqueId(), false);
                                guiCreate.itemHead("Disable", "ToggleItems.Disable.Minecraft-URL", "ToggleItems.Disable.displayName", "ToggleItems.Disable.Lore", "Items.ShowPlayer.Slot");
                                // hidePlayer runs for each player online at this moment, the
                                // clicker included. The visibility entry is added on the first
                                // pass only, because the containsKey guard skips it on later
                                // passes.
                                for (Player all : Bukkit.getOnlinePlayers()) {
                                    player.hidePlayer(all);
                                    if (!(Util.visibility.containsKey(player.getUniqueId())))
                                        Util.visibility.put(player.getUniqueId(), player.getName());
                                }
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.ShowPlayer.Disable"), player));
                                // A sound plays only when Invetory.Sound.Enable is true, and the
                                // configured name must be the exact name of a Sounds constant for
                                // valueOf to resolve it.
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
                            } else {
                                DataOptions.setShowPlayer(Main.get().getMySQL(), player.getUniqueId(), true);
                                guiCreate.itemHead("Enable", "ToggleItems.Enable.Minecraft-URL", "ToggleItems.Enable.displayName", "ToggleItems.Enable.Lore", "Items.ShowPlayer.Slot");
                                // This mirrors the hide loop: every online player is shown again
                                // and the clicker's visibility entry is removed on the first pass.
                                for (Player all : Bukkit.getOnlinePlayers()) {
                                    player.showPlayer(all);
                                    if (Util.visibility.containsKey(player.getUniqueId()))
                                        Util.visibility.remove(player.getUniqueId());
                                }
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.ShowPlayer.Activate"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
                            }
                        } else {
                            // Without permission, itemHead gets the NoPerms key, the menu is
                            // closed and the player is told. The stored option value is left as it
                            // was.
                            guiCreate.itemHead("Noperms", "ToggleItems.NoPerms.Minecraft-URL", "ToggleItems.NoPerms.displayName", "ToggleItems.NoPerms.Lore", "Items.ShowPlayer.Slot");
                            if (menu.getBoolean("Invetory.Sound.Enable"))
                                Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
                            player.closeInventory();
                            player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.NoPerms"), player));
                        }
                        // The timestamp is written after both the permitted and the refused path,
                        // so a refused click also starts the cooldown. saveData persists it
                        // straight away, once for each click that passed the cooldown.
                        long millis = System.currentTimeMillis();
                        Main.get().getData().set(c.getParamPath(), millis);
                        Main.get().saveData();
                    } else {
                        // Reached while the cooldown runs: nothing is toggled and the timestamp is
                        // not rewritten, so repeated clicks do not extend the wait.
                        player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.Cooldown").replace("{COOLDOWN}", c.getCooldown(player)), player));
                    }
                }
            }
            /* Chat */
            else if(e.getRawSlot() == menu.getInt("Items.Chat.Slot")){
                if(worlds.contains(player.getWorld().getName())) {
                    // The cooldown path for this option ends in chat_item, so its timer is
                    // separate from Show Player's even for the same player.
                    CooldownManager c = new CooldownManager();
                    String pathtime = "Players." + player.getUniqueId() + ".chat_item";
                    c.setParamPath(pathtime);
                    if (c.getCooldown(player).equals("-1")) {
                        // This uses the same gate as Show Player, written negated with the refusal
                        // first; the node here is venient.chat.
                        if (!(player.isOp() || player.hasPermission("venient.chat"))) {
                            guiCreate.itemHead("Noperms", "ToggleItems.NoPerms.Minecraft-URL", "ToggleItems.NoPerms.displayName", "ToggleItems.NoPerms.Lore", "Items.Chat.Slot");
                            if (menu.getBoolean("Invetory.Sound.Enable"))
                                Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
                            player.closeInventory();
                            player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.NoPerms"), player));
                        } else {
                            // A true read means chat is on. Turning it off adds the player's name
                            // to Util.chat, and turning it on removes the name. This collection is
                            // keyed by name, while the other options key their maps by UUID.
                            if (DataOptions.getChat(Main.get().getMySQL(), player.getUniqueId())) {
                                DataOptions.setChat(Main.get().getMySQL(), player.getUniqueId(), false);
                                guiCreate.itemHead("Disable", "ToggleItems.Disable.Minecraft-URL", "ToggleItems.Disable.displayName", "ToggleItems.Disable.Lore", "Items.Chat.Slot");
                                Util.chat.add(player.getName());
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Chat.Disable"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
                            } else {
                                DataOptions.setChat(Main.get().getMySQL(), player.getUniqueId(), true);
                                guiCreate.itemHead("Enable", "ToggleItems.Enable.Minecraft-URL", "ToggleItems.Enable.displayName", "ToggleItems.Enable.Lore", "Items.Chat.Slot");
                                Util.chat.remove(player.getName());
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Chat.Activate"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
                            }
                        }
                        // As with every option, the timestamp follows either outcome inside the
                        // cooldown-passed branch.
                        long millis = System.currentTimeMillis();
                        Main.get().getData().set(c.getParamPath(), millis);
                        Main.get().saveData();
                    } else {
                        player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.Cooldown").replace("{COOLDOWN}", c.getCooldown(player)), player));
                    }
                }
            }
            /* Jump */
            else if(e.getRawSlot() == menu.getInt("Items.Jump.Slot")){
                if(worlds.contains(player.getWorld().getName())) {
                    CooldownManager c = new CooldownManager();
                    String pathtime = "Players." + player.getUniqueId() + ".jump_item";
                    c.setParamPath(pathtime);
                    if (c.getCooldown(player).equals("-1")) {
                        // The refusal path matches the other options except for the node,
                        // venient.jump, and the slot path passed to itemHead.
                        if (!(player.isOp() || player.hasPermission("venient.jump"))) {
                            guiCreate.itemHead("Noperms", "ToggleItems.NoPerms.Minecraft-URL", "ToggleItems.NoPerms.displayName", "ToggleItems.NoPerms.Lore", "Items.Jump.Slot");
                            if (menu.getBoolean("Invetory.Sound.Enable"))
                                Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
                            player.closeInventory();
                            player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.NoPerms"), player));
                        } else {
                            // The test is the reverse of Show Player and Chat: a false read means
                            // jump is off, so it leads to enabling.
                            if (!(DataOptions.getJump(Main.get().getMySQL(), player.getUniqueId()))) {
                                DataOptions.setJump(Main.get().getMySQL(), player.getUniqueId(), true);
                                guiCreate.itemHead("Enable", "ToggleItems.Enable.Minecraft-URL", "ToggleItems.Enable.displayName", "ToggleItems.Enable.Lore", "Items.Jump.Slot");
                                // The jump map holds one entry per UUID, and the guard keeps an
                                // existing entry from being rewritten.
                                if (!(Util.jump.containsKey(player.getUniqueId()))) Util.jump.put(player.getUniqueId(), player.getName());
                                // Amplifier 3 is Jump Boost IV. A duration of 1000000 ticks at 20
                                // ticks per second lasts 50000 seconds, about 13.9 hours.
                                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 3));
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Jump.Activate"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
                            } else {
                                DataOptions.setJump(Main.get().getMySQL(), player.getUniqueId(), false);
                                guiCreate.itemHead("Disable", "ToggleItems.Disable.Minecraft-URL", "ToggleItems.Disable.displayName", "ToggleItems.Disable.Lore", "Items.Jump.Slot");
                                if (Util.jump.containsKey(player.getUniqueId()))
                                    Util.jump.remove(player.getUniqueId());
                                // This removes any jump effect on the player, whatever its level
                                // or where it came from, not only the one added above.
                                player.removePotionEffect(PotionEffectType.JUMP);
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Jump.Disable"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
                            }
                        }
                        // The jump_item timestamp is saved here whichever way the toggle went.
                        long millis = System.currentTimeMillis();
                        Main.get().getData().set(c.getParamPath(), millis);
                        Main.get().saveData();
                    } else {
                        player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.Cooldown").replace("{COOLDOWN}", c.getCooldown(player)), player));
                    }
                }
            }
            /* Mount */
            else if(e.getRawSlot() == menu.getInt("Items.Mount.Slot")){
                if(worlds.contains(player.getWorld().getName())) {
                    CooldownManager c = new CooldownManager();
                    String pathtime = "Players." + player.getUniqueId() + ".mount_item";
                    c.setParamPath(pathtime);
                    if (c.getCooldown(player).equals("-1")) {
                        // The node is venient.mount; refusal closes the menu like the other
                        // options.
                        if (!(player.isOp() || player.hasPermission("venient.mount"))) {
                            guiCreate.itemHead("Noperms", "ToggleItems.NoPerms.Minecraft-URL", "ToggleItems.NoPerms.displayName", "ToggleItems.NoPerms.Lore", "Items.Mount.Slot");
                            if (menu.getBoolean("Invetory.Sound.Enable"))
                                Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
                            player.closeInventory();
                            player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.NoPerms"), player));
                        } else {
                            // This branch touches no Util collection and changes nothing on the
                            // player itself. Only the stored value, the item state, the message
                            // and the sound change.
                            if (!(DataOptions.getMount(Main.get().getMySQL(), player.getUniqueId()))) {
                                DataOptions.setMount(Main.get().getMySQL(), player.getUniqueId(), true);
                                guiCreate.itemHead("Enable", "ToggleItems.Enable.Minecraft-URL", "ToggleItems.Enable.displayName", "ToggleItems.Enable.Lore", "Items.Mount.Slot");
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Mount.Activate"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
                            } else if (DataOptions.getMount(Main.get().getMySQL(), player.getUniqueId())) {
                                DataOptions.setMount(Main.get().getMySQL(), player.getUniqueId(), false);
                                guiCreate.itemHead("Disable", "ToggleItems.Disable.Minecraft-URL", "ToggleItems.Disable.displayName", "ToggleItems.Disable.Lore", "Items.Mount.Slot");
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Mount.Disable"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
                            }
                        }
                        // The mount_item timestamp is written even if neither toggle branch above
                        // ran.
                        long millis = System.currentTimeMillis();
                        Main.get().getData().set(c.getParamPath(), millis);
                        Main.get().saveData();
                    } else {
                        player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.Cooldown").replace("{COOLDOWN}", c.getCooldown(player)), player));
                    }
                }
            }
            /* Fly */
            else if(e.getRawSlot() == menu.getInt("Items.Fly.Slot")){
                if(worlds.contains(player.getWorld().getName())) {
                    CooldownManager c = new CooldownManager();
                    String pathtime = "Players." + player.getUniqueId() + ".fly_item";
                    c.setParamPath(pathtime);
                    if (c.getCooldown(player).equals("-1")) {
                        // The node is venient.fly; operators skip it as everywhere else in this
                        // handler.
                        if (!(player.isOp() || player.hasPermission("venient.fly"))) {
                            guiCreate.itemHead("Noperms", "ToggleItems.NoPerms.Minecraft-URL", "ToggleItems.NoPerms.displayName", "ToggleItems.NoPerms.Lore", "Items.Fly.Slot");
                            if (menu.getBoolean("Invetory.Sound.Enable"))
                                Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
                            player.closeInventory();
                            player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.NoPerms"), player));
                        } else {
                            // A false read means flight is off, so the enable path runs. It adds a
                            // UUID entry to the fly map and sets allow-flight on the player.
                            if (!(DataOptions.getFly(Main.get().getMySQL(), player.getUniqueId()))) {
                                DataOptions.setFly(Main.get().getMySQL(), player.getUniqueId(), true);
                                guiCreate.itemHead("Enable", "ToggleItems.Enable.Minecraft-URL", "ToggleItems.Enable.displayName", "ToggleItems.Enable.Lore", "Items.Fly.Slot");
                                if (!(Util.fly.containsKey(player.getUniqueId())))
                                    Util.fly.put(player.getUniqueId(), player.getName());
                                player.setAllowFlight(true);
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Fly.Activate"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
                            } else {
                                // The disable path writes false to the database, removes the fly
                                // map entry if present and clears allow-flight on the player.
                                DataOptions.setFly(Main.get().getMySQL(), player.getUniqueId(), false);
                                guiCreate.itemHead("Disable", "ToggleItems.Disable.Minecraft-URL", "ToggleItems.Disable.displayName", "ToggleItems.Disable.Lore", "Items.Fly.Slot");
                                if (Util.fly.containsKey(player.getUniqueId()))
                                    Util.fly.remove(player.getUniqueId());
                                player.setAllowFlight(false);
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.Fly.Disable"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
                            }
                        }
                        long millis = System.currentTimeMillis();
                        Main.get().getData().set(c.getParamPath(), millis);
                        Main.get().saveData();
                    } else {
                        player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.Cooldown").replace("{COOLDOWN}", c.getCooldown(player)), player));
                    }
                }
            }
            /* Announced Join */
            else if(e.getRawSlot() == menu.getInt("Items.AnnouncedJoin.Slot")){
                // This option, like all others except Close, does nothing for a player outside the
                // enabled worlds.
                if(worlds.contains(player.getWorld().getName())) {
                    CooldownManager c = new CooldownManager();
                    String pathtime = "Players." + player.getUniqueId() + ".announcedjoin_item";
                    c.setParamPath(pathtime);
                    if (c.getCooldown(player).equals("-1")) {
                        if (!(player.isOp() || player.hasPermission("venient.announcedjoin"))) {
                            guiCreate.itemHead("Noperms", "ToggleItems.NoPerms.Minecraft-URL", "ToggleItems.NoPerms.displayName", "ToggleItems.NoPerms.Lore", "Items.AnnouncedJoin.Slot");
                            if (menu.getBoolean("Invetory.Sound.Enable"))
                                Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
                            player.closeInventory();
                            player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.NoPerms"), player));
                        } else {
                            // A false read turns the option on and records the UUID and name in
                            // Util.messagej. Turning it off removes that entry. This handler
                            // changes nothing else on the player for this option.
                            if (!(DataOptions.getAnnouncedJoin(Main.get().getMySQL(), player.getUniqueId()))) {
                                DataOptions.setAnnouncedJoin(Main.get().getMySQL(), player.getUniqueId(), true);
                                guiCreate.itemHead("Enable", "ToggleItems.Enable.Minecraft-URL", "ToggleItems.Enable.displayName", "ToggleItems.Enable.Lore", "Items.AnnouncedJoin.Slot");
                                if (!(Util.messagej.containsKey(player.getUniqueId())))
                                    Util.messagej.put(player.getUniqueId(), player.getName());
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.AnnouncedJoin.Activate"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
                            } else {
                                DataOptions.setAnnouncedJoin(Main.get().getMySQL(), player.getUniqueId(), false);
                                guiCreate.itemHead("Disable", "ToggleItems.Disable.Minecraft-URL", "ToggleItems.Disable.displayName", "ToggleItems.Disable.Lore", "Items.AnnouncedJoin.Slot");
                                if (Util.messagej.containsKey(player.getUniqueId()))
                                    Util.messagej.remove(player.getUniqueId());
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.AnnouncedJoin.Disable"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
                            }
                        }
                        // The announcedjoin_item path gives this option its own cooldown.
                        long millis = System.currentTimeMillis();
                        Main.get().getData().set(c.getParamPath(), millis);
                        Main.get().saveData();
                    } else {
                        player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.Cooldown").replace("{COOLDOWN}", c.getCooldown(player)), player));
                    }
                }
            }
            /* Disco Volcano */
            else if(e.getRawSlot() == menu.getInt("Items.DiscoVolcano.Slot")){
                if(worlds.contains(player.getWorld().getName())) {
                    CooldownManager c = new CooldownManager();
                    String pathtime = "Players." + player.getUniqueId() + ".discovolcano_item";
                    c.setParamPath(pathtime);
                    if (c.getCooldown(player).equals("-1")) {
                        // The node is venient.discovolcano.
                        if (!(player.isOp() || player.hasPermission("venient.discovolcano"))) {
                            guiCreate.itemHead("Noperms", "ToggleItems.NoPerms.Minecraft-URL", "ToggleItems.NoPerms.displayName", "ToggleItems.NoPerms.Lore", "Items.DiscoVolcano.Slot");
                            if (menu.getBoolean("Invetory.Sound.Enable"))
                                Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
                            player.closeInventory();
                            player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.NoPerms"), player));
                        } else {
                            // The pattern matches Announced Join, with Util.volcano as the
                            // collection. An entry exists only while the option is on, and the
                            // guards keep put and remove from acting twice.
                            if (!(DataOptions.getDiscoVolcano(Main.get().getMySQL(), player.getUniqueId()))) {
                                DataOptions.setDiscoVolcano(Main.get().getMySQL(), player.getUniqueId(), true);
                                guiCreate.itemHead("Enable", "ToggleItems.Enable.Minecraft-URL", "ToggleItems.Enable.displayName", "ToggleItems.Enable.Lore", "Items.DiscoVolcano.Slot");
                                if (!(Util.volcano.containsKey(player.getUniqueId())))
                                    Util.volcano.put(player.getUniqueId(), player.getName());
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.DiscoVolcano.Activate"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
                            } else {
                                DataOptions.setDiscoVolcano(Main.get().getMySQL(), player.getUniqueId(), false);
                                guiCreate.itemHead("Disable", "ToggleItems.Disable.Minecraft-URL", "ToggleItems.Disable.displayName", "ToggleItems.Disable.Lore", "Items.DiscoVolcano.Slot");
                                if (Util.volcano.containsKey(player.getUniqueId()))
                                    Util.volcano.remove(player.getUniqueId());
                                player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.OptionActions.DiscoVolcano.Disable"), player));
                                if (menu.getBoolean("Invetory.Sound.Enable"))
                                    Util.playSound(player, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
                            }
                        }
                        // The timestamp and save follow the toggle, as in every option above.
                        long millis = System.currentTimeMillis();
                        Main.get().getData().set(c.getParamPath(), millis);
                        Main.get().saveData();
                    } else {
                        player.sendMessage(chat(Main.get().prefix + lang.getString("Messages.Cooldown").replace("{COOLDOWN}", c.getCooldown(player)), player));
                    }
                }
            }
            /* Close Inventory */
            else if(e.getRawSlot() == menu.getInt("Items.Close.Slot")){
                // Closing needs no world, cooldown or permission check, and plays CHICKEN_EGG_POP
                // even when Invetory.Sound.Enable is false.
                player.closeInventory();
                Util.playSound(player, Sounds.CHICKEN_EGG_POP);
            }
        }
    }
}
