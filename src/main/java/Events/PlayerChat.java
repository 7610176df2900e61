/*
 * Cancels chat messages while Main's chatmuted flag is set, or when the sender's UUID is in
 * mutedplayers, and tells the sender which mute applies.
 */
package Events;

import com.quavano.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

	private Main plugin;

	public PlayerChat(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		// The global mute is checked first, so a player who is also muted individually sees only
		// the global notice.
		if (plugin.chatmuted) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "Chat is muted!");
		} else if (plugin.mutedplayers.contains(e.getPlayer().getUniqueId())) {
			e.getPlayer().sendMessage(ChatColor.RED + "Chat is muted for you!");
			e.setCancelled(true);
		}
	}

}
