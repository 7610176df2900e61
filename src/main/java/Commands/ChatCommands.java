/*
 * Handles the quavano command. With no arguments it lists help. "clearchat" sends 100 blank lines
 * and a notice to every online player, or to one named player. "mutechat" flips Main's shared
 * chatmuted flag, or adds or removes a named player's UUID in mutedplayers; the chat listener
 * reads both to cancel messages. Help needs quavano.access and every other subcommand needs
 * quavano.commands, while unknown subcommands or more than two arguments get no reply.
 */
package Commands;

import Utills.ChatUtills;

import com.quavano.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatCommands implements CommandExecutor {
	
	private Main plugin;
	
	public ChatCommands(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other label, such as an alias, skips every branch and reaches the return with no
		// output.
		if(label.equalsIgnoreCase("quavano")) {
			if(args.length == 0) {
				if(!sender.hasPermission("quavano.access")) {
					sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "You don't have permission to use this command!");
				} else {
					sender.sendMessage(ChatUtills.prefix + ChatColor.YELLOW + "/quavano clearchat - " + ChatColor.GREEN + "Clears the chat.");
					sender.sendMessage(ChatUtills.prefix + ChatColor.YELLOW + "/quavano clearchat <PlayerName> - " + ChatColor.GREEN + "Clears the chat for the specific player!");
					sender.sendMessage(ChatUtills.prefix + ChatColor.YELLOW + "/quavano mutechat - " + ChatColor.GREEN + "Mutes the server chat.");
					sender.sendMessage(ChatUtills.prefix + ChatColor.YELLOW + "/quavano mutechat <PlayerName> - " + ChatColor.GREEN + "Mutes the chat for the specific player.");
				}
			} else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("clearchat")) {
					if(!sender.hasPermission("quavano.commands")) {
						sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "You don't have permission to use this command!");
					} else {
						for(Player player : Bukkit.getServer().getOnlinePlayers()) {
							// One hundred blank lines push earlier messages up out of view, and
							// then the notice naming the sender follows.
							for(int i = 0; i < 100; i++) {
								player.sendMessage(" ");
							}
							player.sendMessage(ChatUtills.prefix + ChatColor.DARK_GRAY + "The chat has been cleared by " + sender.getName());
						}
						sender.sendMessage(ChatUtills.prefix + ChatColor.GREEN + "You have cleared the chat successfully!");
					}
				} else if(args[0].equalsIgnoreCase("mutechat")) {
					if(!sender.hasPermission("quavano.commands")) {
						sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "You don't have permission to use this command!");
					} else if(!plugin.chatmuted) {
						plugin.chatmuted = true;
						sender.sendMessage(ChatUtills.prefix + ChatColor.GREEN + "You have muted the chat successfully!");
					} else  if(plugin.chatmuted){
						plugin.chatmuted = false;
						sender.sendMessage(ChatUtills.prefix + ChatColor.GREEN + "You have unmuted the chat successfully!");
					}
				}
			} else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("clearchat")) {
					if(!sender.hasPermission("quavano.commands")) {
						sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "You don't have permission to use this command!");
					} else {
						// If no online player matches the given name, the result is null and the
						// sender is told the player isn't online.
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if(target == null) {
							sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "This player isn't online!");
						} else {
							for(int i = 0; i < 100; i++) {
								target.sendMessage(" ");
							}
							target.sendMessage(ChatUtills.prefix + ChatColor.DARK_GRAY + "Your chat has been cleared by " + sender.getName());
							sender.sendMessage(ChatUtills.prefix + ChatColor.GREEN + "You have cleared the chat successfully for " + target.getName() + ".");
						}
					}
				} else if(args[0].equalsIgnoreCase("mutechat")) {
					// The console is refused here before any permission check, because the
					// confirmation messages use the sender as a Player.
					if(!(sender instanceof Player)) {
						sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "Only players can use this command!");
					} else {
						Player p = (Player) sender;
						if(!sender.hasPermission("quavano.commands")) {
							sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "You don't have permission to use this command!");
						} else { 
							Player target = Bukkit.getServer().getPlayer(args[1]);
							if(target == null) {
								sender.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "This player isn't online!");
							} else {
								// Checking before adding keeps each UUID in the list at most once,
								// so a second call on the same player removes it and unmutes them.
								if(!plugin.mutedplayers.contains(target.getUniqueId())) {
									plugin.mutedplayers.add(target.getUniqueId());
									target.sendMessage(ChatUtills.prefix + ChatColor.DARK_GRAY + "You have muted by " + p.getName());
									p.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "You have muted " + target.getName() + " successfully!");
								} else  if(plugin.mutedplayers.contains(target.getUniqueId())){
									plugin.mutedplayers.remove(target.getUniqueId());
									target.sendMessage(ChatUtills.prefix + ChatColor.DARK_GRAY + "You have unmuted by " + p.getName());
									p.sendMessage(ChatUtills.prefix + ChatColor.LIGHT_PURPLE + "You have unmuted " + target.getName() + " successfully!");
								}
							}
						}
					}
				}
			}
		}
		// Returning true on every path means Bukkit never prints the command's usage text, even
		// for unmatched input.
		return true;
	}

}
