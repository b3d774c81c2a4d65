/*
 * Opens the options menu for one player and fills it from the menu configuration. Each of seven
 * toggles (ShowPlayer, Chat, Jump, Mount, Fly, AnnouncedJoin, DiscoVolcano) that is enabled in
 * config gets its icon at its slot and a status head one row below. The head is the no-permission
 * one if the player is neither op nor holds that toggle's permission. Otherwise it is the enabled
 * or disabled head, chosen by the player's stored setting read through DataOptions with the MySQL
 * handle. A close icon is added last, with no enable check.
 */
package solvetix.inventories.guis;

import solvetix.Main;
import solvetix.inventories.guiCreate;
import solvetix.mysql.DataOptions;

import org.bukkit.entity.Player;

/**
 * All the work happens in the constructor, so building a new instance is how the menu is shown.
 */
public class guiOptions extends guiCreate {

	/**
	 * p is the viewer. The inventory is opened before any item is placed, and the items still
	 * appear because the open view displays this same Inventory object.
	 */
	public guiOptions (int paramSize, String paramDisplayname, Player p) {
		super(paramSize, paramDisplayname);
		p.openInventory(getInv()); 
			
		// A false or missing Enable flag skips both the icon and its status head, since getBoolean
		// returns false for a missing path.
		if (Main.get().getMenu().getBoolean("Items.ShowPlayer.Enable")) {
			itemCreate("Items.ShowPlayer.Material", 
					   "Items.ShowPlayer.Amount", 
					   "Items.ShowPlayer.DisplayName", 
					   "Items.ShowPlayer.Lore",
					   "Items.ShowPlayer.Slot");
			
			// Ops see the real state even without the permission node; everyone else needs
			// venient.showplayer. Each status head reuses the toggle's own slot path, so itemHead
			// puts it at that slot + 9; for example, slot 10 gives 19.
			if (!p.isOp() && !p.hasPermission("venient.showplayer")) {
				itemHead("Noperms", 
						 "ToggleItems.NoPerms.Minecraft-URL",
						 "ToggleItems.NoPerms.displayName",
						 "ToggleItems.NoPerms.Lore", 
						 "Items.ShowPlayer.Slot");
			} else {
				// The stored setting is read afresh on each menu open, keyed by UUID, so the head
				// reflects the database at open time and does not change while the menu stays
				// open.
				if (DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {
					itemHead("Enable", 
							 "ToggleItems.Enable.Minecraft-URL",
							 "ToggleItems.Enable.displayName",
							 "ToggleItems.Enable.Lore", 
							 "Items.ShowPlayer.Slot");
				} else {
					itemHead("Disable", 
							 "ToggleItems.Disable.Minecraft-URL",
							 "ToggleItems.Disable.displayName",
							 "ToggleItems.Disable.Lore", 
							 "Items.ShowPlayer.Slot");
				}
			}
				
		}
		
		
		
		// Same pattern as ShowPlayer, using permission venient.chat and DataOptions.getChat.
		if (Main.get().getMenu().getBoolean("Items.Chat.Enable")) {
			itemCreate("Items.Chat.Material", 
					   "Items.Chat.Amount", 
					   "Items.Chat.DisplayName", 
					   "Items.Chat.Lore",
					   "Items.Chat.Slot");
			
			
			if (!p.isOp() && !p.hasPermission("venient.chat")) {
				itemHead("Noperms", 
						 "ToggleItems.NoPerms.Minecraft-URL",
						 "ToggleItems.NoPerms.displayName",
						 "ToggleItems.NoPerms.Lore", 
						 "Items.Chat.Slot");
			} else {
				if (DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
					itemHead("Enable", 
							 "ToggleItems.Enable.Minecraft-URL",
							 "ToggleItems.Enable.displayName",
							 "ToggleItems.Enable.Lore", 
							 "Items.Chat.Slot");
				} else {
					itemHead("Disable", 
							 "ToggleItems.Disable.Minecraft-URL",
							 "ToggleItems.Disable.displayName",
							 "ToggleItems.Disable.Lore", 
							 "Items.Chat.Slot");
				}
			}
				
		}
		
		
		
		// Toggle slots must differ from one another and from every other toggle's slot + 9;
		// otherwise a later setItem replaces an earlier icon or head.
		if (Main.get().getMenu().getBoolean("Items.Jump.Enable")) {
			itemCreate("Items.Jump.Material", 
					   "Items.Jump.Amount", 
					   "Items.Jump.DisplayName", 
					   "Items.Jump.Lore",
					   "Items.Jump.Slot");
			
			if (!p.isOp() && !p.hasPermission("venient.jump")) {
				itemHead("Noperms", 
						 "ToggleItems.NoPerms.Minecraft-URL",
						 "ToggleItems.NoPerms.displayName",
						 "ToggleItems.NoPerms.Lore", 
						 "Items.Jump.Slot");
			} else {
				if (DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId())) {
					itemHead("Enable", 
							 "ToggleItems.Enable.Minecraft-URL",
							 "ToggleItems.Enable.displayName",
							 "ToggleItems.Enable.Lore", 
							 "Items.Jump.Slot");
				} else {
					itemHead("Disable", 
							 "ToggleItems.Disable.Minecraft-URL",
							 "ToggleItems.Disable.displayName",
							 "ToggleItems.Disable.Lore", 
							 "Items.Jump.Slot");
				}
			}
				
		}
		
		
		
		// Same pattern, using permission venient.mount and DataOptions.getMount.
		if (Main.get().getMenu().getBoolean("Items.Mount.Enable")) {
			itemCreate("Items.Mount.Material", 
					   "Items.Mount.Amount", 
					   "Items.Mount.DisplayName", 
					   "Items.Mount.Lore",
					   "Items.Mount.Slot");
			
			if (!p.isOp() && !p.hasPermission("venient.mount")) {
				itemHead("Noperms", 
						 "ToggleItems.NoPerms.Minecraft-URL",
						 "ToggleItems.NoPerms.displayName",
						 "ToggleItems.NoPerms.Lore", 
						 "Items.Mount.Slot");
			} else {
				if (DataOptions.getMount(Main.get().getMySQL(), p.getUniqueId())) {
					itemHead("Enable", 
							 "ToggleItems.Enable.Minecraft-URL",
							 "ToggleItems.Enable.displayName",
							 "ToggleItems.Enable.Lore", 
							 "Items.Mount.Slot");
				} else {
					itemHead("Disable", 
							 "ToggleItems.Disable.Minecraft-URL",
							 "ToggleItems.Disable.displayName",
							 "ToggleItems.Disable.Lore", 
							 "Items.Mount.Slot");
				}
			}
				
		}
		
		
		
		// Same pattern, using permission venient.fly and DataOptions.getFly.
		if (Main.get().getMenu().getBoolean("Items.Fly.Enable")) {
			itemCreate("Items.Fly.Material", 
					   "Items.Fly.Amount", 
					   "Items.Fly.DisplayName", 
					   "Items.Fly.Lore",
					   "Items.Fly.Slot");
			
			if (!p.isOp() && !p.hasPermission("venient.fly")) {
				itemHead("Noperms", 
						 "ToggleItems.NoPerms.Minecraft-URL",
						 "ToggleItems.NoPerms.displayName",
						 "ToggleItems.NoPerms.Lore", 
						 "Items.Fly.Slot");
			} else {
				if (DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId())) {
					itemHead("Enable", 
							 "ToggleItems.Enable.Minecraft-URL",
							 "ToggleItems.Enable.displayName",
							 "ToggleItems.Enable.Lore", 
							 "Items.Fly.Slot");
				} else {
					itemHead("Disable", 
							 "ToggleItems.Disable.Minecraft-URL",
							 "ToggleItems.Disable.displayName",
							 "ToggleItems.Disable.Lore", 
							 "Items.Fly.Slot");
				}
			}
				
		}
		
		
		
		// Same pattern, using permission venient.announcedjoin and DataOptions.getAnnouncedJoin.
		if (Main.get().getMenu().getBoolean("Items.AnnouncedJoin.Enable")) {
			itemCreate("Items.AnnouncedJoin.Material", 
					   "Items.AnnouncedJoin.Amount", 
					   "Items.AnnouncedJoin.DisplayName", 
					   "Items.AnnouncedJoin.Lore",
					   "Items.AnnouncedJoin.Slot");
			
			if (!p.isOp() && !p.hasPermission("venient.announcedjoin")) {
				itemHead("Noperms", 
						 "ToggleItems.NoPerms.Minecraft-URL",
						 "ToggleItems.NoPerms.displayName",
						 "ToggleItems.NoPerms.Lore", 
						 "Items.AnnouncedJoin.Slot");
			} else {
				if (DataOptions.getAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId())) {
					itemHead("Enable", 
							 "ToggleItems.Enable.Minecraft-URL",
							 "ToggleItems.Enable.displayName",
							 "ToggleItems.Enable.Lore", 
							 "Items.AnnouncedJoin.Slot");
				} else {
					itemHead("Disable", 
							 "ToggleItems.Disable.Minecraft-URL",
							 "ToggleItems.Disable.displayName",
							 "ToggleItems.Disable.Lore", 
							 "Items.AnnouncedJoin.Slot");
				}
			}
				
		}
		
		
		
		// The last toggle; its head also lands at its slot + 9, so that slot must not be in the
		// bottom row.
		if (Main.get().getMenu().getBoolean("Items.DiscoVolcano.Enable")) {
			itemCreate("Items.DiscoVolcano.Material", 
					   "Items.DiscoVolcano.Amount", 
					   "Items.DiscoVolcano.DisplayName", 
					   "Items.DiscoVolcano.Lore",
					   "Items.DiscoVolcano.Slot");
			
			
			if (!p.isOp() && !p.hasPermission("venient.discovolcano")) {
				itemHead("Noperms", 
						 "ToggleItems.NoPerms.Minecraft-URL",
						 "ToggleItems.NoPerms.displayName",
						 "ToggleItems.NoPerms.Lore", 
						 "Items.DiscoVolcano.Slot");
			} else {
				if (DataOptions.getDiscoVolcano(Main.get().getMySQL(), p.getUniqueId())) {
					itemHead("Enable", 
							 "ToggleItems.Enable.Minecraft-URL",
							 "ToggleItems.Enable.displayName",
							 "ToggleItems.Enable.Lore", 
							 "Items.DiscoVolcano.Slot");
				} else {
					itemHead("Disable", 
							 "ToggleItems.Disable.Minecraft-URL",
							 "ToggleItems.Disable.displayName",
							 "ToggleItems.Disable.Lore", 
							 "Items.DiscoVolcano.Slot");
				}
			}
				
		}
		
		// Placed last and unconditionally, so if its slot matches any toggle slot or toggle slot +
		// 9, the close icon replaces the item already there.
		itemCreate("Items.Close.Material", 
				   "Items.Close.Amount", 
				   "Items.Close.DisplayName", 
				   "Items.Close.Lore",
				   "Items.Close.Slot");
			
		
	}
	
}
