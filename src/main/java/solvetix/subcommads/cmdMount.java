/*
 * Toggles the sender's stored Mount option in VenientOptions and reports the change with a
 * configured message and optional sound; nothing else about the player changes here. Op status or
 * venient.mount is required.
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

public class cmdMount implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Only players can toggle; other senders get false.
		if(!(sender instanceof Player))
			return false;
		
		Player p = (Player) sender;
		
		FileConfiguration lang = Main.get().getLang();
		FileConfiguration menu = Main.get().getMenu();

		
		if(p.isOp() || p.hasPermission("venient.mount")) {
			
			// Each branch test runs its own query, so the stored value is read twice on the way to
			// the disable branch.
			if(!DataOptions.getMount(Main.get().getMySQL(), p.getUniqueId())) {
				DataOptions.setMount(Main.get().getMySQL(), p.getUniqueId(), true);
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Mount.Activate")),p));
				
				if(menu.getBoolean("Invetory.Sound.Enable")) {
					
					Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));

				}

			} else if(DataOptions.getMount(Main.get().getMySQL(), p.getUniqueId())) {
				DataOptions.setMount(Main.get().getMySQL(), p.getUniqueId(), false);
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Mount.Disable")),p));
				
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
