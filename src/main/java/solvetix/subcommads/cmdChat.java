/*
 * Toggles the sender's stored Chat option: the current value is read from VenientOptions, the
 * opposite is written back, and the player's name is taken out of or put into Util.chat. Util.chat
 * therefore holds the players who switched chat off. A configured message follows, plus a
 * configured sound when Invetory.Sound.Enable is true.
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

public class cmdChat implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Console and other non-player senders get false, which makes Bukkit show the command's
		// usage text.
		if(!(sender instanceof Player))
			return false;
		
		Player p = (Player) sender;
		
		FileConfiguration lang = Main.get().getLang();
		FileConfiguration menu = Main.get().getMenu();

		
		if(p.isOp() || p.hasPermission("venient.chat")) {
			
			// A player with no row reads as off, lands in this branch and gets the enable message,
			// though setChat then updates no row.
			if(!DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId())) {
				
				DataOptions.setChat(Main.get().getMySQL(), p.getUniqueId(), true);
				
			
				Util.chat.remove(p.getName());
				
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Chat.Activate")),p));
				
				if(menu.getBoolean("Invetory.Sound.Enable")) {
					
					// Sounds.valueOf throws IllegalArgumentException if the configured name is not
					// one of its constants.
					Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));
				
				}
			
			} else {
				
				DataOptions.setChat(Main.get().getMySQL(), p.getUniqueId(), false);
				Util.chat.add(p.getName());
				
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.Chat.Disable")),p));
				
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
