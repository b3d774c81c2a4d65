/*
 * Builds menu icons from the menu configuration returned by Main.get().getMenu() and places them
 * in one chest inventory held in a static field. A subclass constructor first calls the
 * constructor here to create that inventory. It then calls itemCreate for plain icons and itemHead
 * for skull-based status icons, each reading its material or skull URL, name, lore and slot from
 * the config paths it is given. Because the inventory is static, each new instance replaces it for
 * every caller of getInv.
 */
package solvetix.inventories;

import solvetix.Main;
import solvetix.utilities.Util;
import solvetix.utilities.colorUtil;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class guiCreate {
	
	/**
	 * Shared by all instances: the latest constructor call overwrites it, and both item methods
	 * write into whatever it holds when they run, so they must be called after a constructor.
	 */
	private static Inventory inv; 
	/**
	 * Passed as the player argument to colorUtil.chat for every display name and lore line built
	 * here.
	 */
	private static Player p;
	
	
	/**
	 * Creates a chest with no holder, titled paramDisplayname; paramSize goes straight to
	 * Bukkit.createInventory, which rejects sizes that are not a multiple of nine.
	 */
	public guiCreate (int paramSize, String paramDisplayname) {
		inv = Bukkit.createInventory(null, paramSize, paramDisplayname);
		
	}
	
	/**
	 * Returns the inventory from the most recent constructor call, whichever instance asks.
	 */
	public static Inventory getInv () {
		return inv;
	}
	
	/**
	 * The material value must match an XMaterial constant name exactly, for example STONE; an
	 * unknown name makes valueOf throw, and a missing path passes null to valueOf, which also
	 * throws.
	 */
	public void itemCreate (String materialPath, String amountPath, String displaynamePath, String lorePath, String slotPath) {
		//Configuration vars
		FileConfiguration configMenu = Main.get().getMenu();
		
		// Create ItemStack
		ItemStack item = XMaterial.valueOf(configMenu.getString(materialPath)).parseItem();
		
		ItemMeta meta = item.getItemMeta();
		// Name and each lore line are coloured one at a time through colorUtil.chat; a missing
		// lore path yields an empty list and so no lore.
		meta.setDisplayName(colorUtil.chat(configMenu.getString(displaynamePath), p));
		List<String> lorefor = configMenu.getStringList(lorePath);
		ArrayList<String> lore = new ArrayList<>();
			for (String l : lorefor) {
				lore.add(colorUtil.chat(l, p));
			}
		
			
		// Hides attribute, enchantment and unbreakable tooltip lines, so the icon shows only the
		// configured name and lore.
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		
		// A missing slot path reads as 0, the top-left slot; a later call with the same slot
		// replaces this item.
		inv.setItem(configMenu.getInt(slotPath), item);	
	}
	
	/**
	 * Builds a skull from the string at minecraftURLPath and places it nine slots below the
	 * configured slot, which is the next chest row; for example, slot 4 puts the head at 13. type
	 * must be Enable, Disable or Noperms in any letter case. The three branches run the same code,
	 * so type only decides whether anything is placed, and the config paths decide how the head
	 * looks.
	 */
	public static void itemHead(String type, String minecraftURLPath, String displaynamePath, String lorePath, String slotPath) {
		//Configuration vars
		FileConfiguration configMenu = Main.get().getMenu();
				
		// Create ItemStack
		ItemStack item = null;
		
			if (type.equalsIgnoreCase("Enable")) {
				
				// A server version string containing 1.9 through 1.15 selects getCustomSkull1_9;
				// failing that, one containing 1.8 selects getCustomSkull1_8. Any other version
				// places nothing.
				if (Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12") || Bukkit.getVersion().contains("1.13") || Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.15")) {	
					item = new ItemStack(Util.getCustomSkull1_9(configMenu.getString(minecraftURLPath)));

					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(colorUtil.chat(configMenu.getString(displaynamePath), p));
					List<String> lorefor = configMenu.getStringList(lorePath);
					ArrayList<String> lore = new ArrayList<>();
						for (String l : lorefor) {
							lore.add(colorUtil.chat(l, p));
						}
				
					meta.setLore(lore);
					item.setItemMeta(meta);
						
					// slot + 9 must stay under the inventory size, so the configured slot must not
					// be in the last row.
					inv.setItem(configMenu.getInt(slotPath) + 9, item);
					
				} else if (Bukkit.getVersion().contains("1.8")) {
					item = new ItemStack(Util.getCustomSkull1_8(configMenu.getString(minecraftURLPath)));

					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(colorUtil.chat(configMenu.getString(displaynamePath), p));
					List<String> lorefor = configMenu.getStringList(lorePath);
					ArrayList<String> lore = new ArrayList<>();
						for (String l : lorefor) {
							lore.add(colorUtil.chat(l, p));
						}
				
					meta.setLore(lore);
					item.setItemMeta(meta);
						
					inv.setItem(configMenu.getInt(slotPath) + 9, item);
				}
		
				
			} else if (type.equalsIgnoreCase("Disable")) {
				
				// Same version split and +9 placement as the Enable branch.
				if (Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12") || Bukkit.getVersion().contains("1.13") || Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.15")) {	
					item = new ItemStack(Util.getCustomSkull1_9(configMenu.getString(minecraftURLPath)));

					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(colorUtil.chat(configMenu.getString(displaynamePath), p));
					List<String> lorefor = configMenu.getStringList(lorePath);
					ArrayList<String> lore = new ArrayList<>();
						for (String l : lorefor) {
							lore.add(colorUtil.chat(l, p));
						}
				
					meta.setLore(lore);
					item.setItemMeta(meta);
						
					inv.setItem(configMenu.getInt(slotPath) + 9, item);
					
				} else if (Bukkit.getVersion().contains("1.8")) {
					item = new ItemStack(Util.getCustomSkull1_8(configMenu.getString(minecraftURLPath)));

					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(colorUtil.chat(configMenu.getString(displaynamePath), p));
					List<String> lorefor = configMenu.getStringList(lorePath);
					ArrayList<String> lore = new ArrayList<>();
						for (String l : lorefor) {
							lore.add(colorUtil.chat(l, p));
						}
				
					meta.setLore(lore);
					item.setItemMeta(meta);
						
					inv.setItem(configMenu.getInt(slotPath) + 9, item);
				}
		
				
			} else if (type.equalsIgnoreCase("Noperms")) {
				
				// Same version split and +9 placement as the Enable branch.
				if (Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12") || Bukkit.getVersion().contains("1.13") || Bukkit.getVersion().contains("1.14") || Bukkit.getVersion().contains("1.15")) {	
					item = new ItemStack(Util.getCustomSkull1_9(configMenu.getString(minecraftURLPath)));

					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(colorUtil.chat(configMenu.getString(displaynamePath), p));
					List<String> lorefor = configMenu.getStringList(lorePath);
					ArrayList<String> lore = new ArrayList<>();
						for (String l : lorefor) {
							lore.add(colorUtil.chat(l, p));
						}
				
					meta.setLore(lore);
					item.setItemMeta(meta);
						
					inv.setItem(configMenu.getInt(slotPath) + 9, item);
					
				} else if (Bukkit.getVersion().contains("1.8")) {
					item = new ItemStack(Util.getCustomSkull1_8(configMenu.getString(minecraftURLPath)));

					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(colorUtil.chat(configMenu.getString(displaynamePath), p));
					List<String> lorefor = configMenu.getStringList(lorePath);
					ArrayList<String> lore = new ArrayList<>();
						for (String l : lorefor) {
							lore.add(colorUtil.chat(l, p));
						}
				
					meta.setLore(lore);
					item.setItemMeta(meta);
						
					inv.setItem(configMenu.getInt(slotPath) + 9, item);
				}
				
			}
	}
}
