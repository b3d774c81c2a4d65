/*
 * Toggles whether the sender sees other players, but only in worlds listed under Enable-Worlds in
 * the main config. A stored ShowPlayer of true means others are visible, so the toggle hides
 * everyone and records the player in Util.visibility. A stored false shows everyone again and
 * drops that entry. Outside the listed worlds the command does nothing and still returns true.
 */
package solvetix.subcommads;

import solvetix.Main;
import solvetix.mysql.DataOptions;
import solvetix.utilities.Sounds;
import solvetix.utilities.Util;
import solvetix.utilities.colorUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class cmdShowPlayer implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player))
			return false;
		
		Player p = (Player) sender;
		
		FileConfiguration lang = Main.get().getLang();
		FileConfiguration menu = Main.get().getMenu();
		
		List<String> world = Main.get().getConfig().getStringList("Enable-Worlds");
		
		// An empty or absent Enable-Worlds list matches no world, so the command then does nothing
		// anywhere.
		if(world.contains(p.getWorld().getName())) {
		
		if(p.isOp() || p.hasPermission("venient.showplayer")) {
			
			// A player with no row reads false and lands in the show branch.
			if(DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId())) {

				DataOptions.setShowPlayer(Main.get().getMySQL(), p.getUniqueId(), false);
				
				for (Player all : Bukkit.getOnlinePlayers()) {
					// Hides each player online at this moment from p only; players who join later
					// are not covered by this loop.
					p.hidePlayer(all);
					
					// The map check sits inside the loop, so it runs once per online player but
					// adds the entry only the first time.
					if(!Util.visibility.containsKey(p.getUniqueId())) {
						Util.visibility.put(p.getUniqueId(), p.getName());
					}
				}
				
				
				
				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.ShowPlayer.Disable")),p));
				
				if(menu.getBoolean("Invetory.Sound.Enable")) {
					Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Disable")));
				}

				return true;
				
			} else {
				
				
				
				DataOptions.setShowPlayer(Main.get().getMySQL(), p.getUniqueId(), true);
				
				for (Player all : Bukkit.getOnlinePlayers()) {
					p.showPlayer(all);
					
					if(Util.visibility.containsKey(p.getUniqueId())) {
						Util.visibility.remove(p.getUniqueId());
					}
				}

				p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.Commands.ShowPlayer.Activate")),p));
				
				if(menu.getBoolean("Invetory.Sound.Enable")) {
					
					Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Activate")));

				}
				
				return true;
			}
			
		} else {
			
			
			if(menu.getBoolean("Invetory.Sound.Enable")) {
				Util.playSound(p, Sounds.valueOf(menu.getString("Invetory.Sound.Noperms")));
			}
			
			
			p.sendMessage(colorUtil.chat((Main.get().prefix+lang.getString("Messages.OptionActions.NoPerms")),p));
			
		}
		
		}
		
		return true;
		
	}

}
