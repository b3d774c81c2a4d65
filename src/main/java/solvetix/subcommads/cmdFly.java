/*
 * Toggles the sender's stored Fly option and applies it at once. Turning it on records the player
 * in Util.fly (UUID to name) and allows flight; turning it off removes the entry and withdraws
 * flight. Without op status or venient.fly, only a no-permission message and optional sound are
 * sent.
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

public class cmdFly implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player))
			return false;
		
		Player p = (Player) sender;

		FileConfiguration lang = Main.get().getLang();
		FileConfiguration menu = Main.get().getMenu();

		
		if(p.isOp() || p.hasPermission("venient.fly")) {
			
			// The stored flag, not the player's current allow-flight state, decides which way the
			// toggle goes.
			if(!DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId())) {
				DataOptions.setFly(Main.get().getMySQL(), p.getUniqueId(), true);
				
				
				// The guard keeps an existing entry as it is; put would only rewrite the same
				// name.
				if(!Util.fly.containsKey(p.getUniqueId())) {
					Util.fly.put(p.getUniqueId(), p.getName());
				}
				
				// Allowing flight lets the player start flying; it does not put them into flight.
				p.setAllowFlight(true);
				
				
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Fly.Activate")),p));
				
				if(menu.getBoolean("Invetory.Sound.Enable")) {
					
					Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));

				}

			} else {
				
				DataOptions.setFly(Main.get().getMySQL(), p.getUniqueId(), false);
				
				if(Util.fly.containsKey(p.getUniqueId())) {
					Util.fly.remove(p.getUniqueId());
				}
				
				p.setAllowFlight(false);
				
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Fly.Disable")),p));
				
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
		
		// Player senders get true whichever branch ran.
		return true;
		
	}

}
