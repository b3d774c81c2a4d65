/*
 * Toggles the sender's stored Jump option and mirrors it in the game. Turning it on records the
 * player in Util.jump (UUID to name) and applies a long Jump Boost effect; turning it off removes
 * the entry and the effect. Without op status or venient.jump, only the no-permission message and
 * optional sound are sent.
 */
package solvetix.subcommads;

import solvetix.Main;
import solvetix.mysql.DataOptions;
import solvetix.utilities.Sounds;
import solvetix.utilities.Util;
import solvetix.utilities.colorUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class cmdJump implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player))
			return false;
		
		Player p = (Player) sender;
		
		FileConfiguration lang = Main.get().getLang();
		FileConfiguration menu = Main.get().getMenu();

		
		if(p.isOp() || p.hasPermission("venient.jump")) {

			
			// A missing row reads as false, so a first-time player is switched on here even though
			// setJump finds no row to update.
			if(!DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId())) {
				
				DataOptions.setJump(Main.get().getMySQL(), p.getUniqueId(), true);
				
				if(!Util.jump.containsKey(p.getUniqueId())) {
					Util.jump.put(p.getUniqueId(), p.getName());
				}
				
				// Duration is in ticks: 1000000 ticks at 20 per second is 50000 seconds, about
				// 13.9 hours. Amplifier 3 is zero-based, so this is Jump Boost level IV.
				p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 3));
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Jump.Activate")),p));
				
				if(menu.getBoolean("Invetory.Sound.Enable")) {
					
					Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));

				}

			} else {
				
				DataOptions.setJump(Main.get().getMySQL(), p.getUniqueId(), false);
				
				if(Util.jump.containsKey(p.getUniqueId())) {
					Util.jump.remove(p.getUniqueId());
				}

				// Removes any Jump Boost the player has, whatever applied it.
				p.removePotionEffect(PotionEffectType.JUMP);
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Jump.Disable")),p));

				if(menu.getBoolean("Invetory.Sound.Enable")) {
					Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
				}

				
			}
		} else {
			
			if(menu.getBoolean("Invetory.Sound.Enable")) {
				Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
			}
			
			p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.OptionActions.NoPerms")),p));
			
		}
			
		return true;
	}

}
