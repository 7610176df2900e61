// Stand-in for the Bukkit API: the colours used, as the § codes of the served bungeecord-chat.
package org.bukkit;

public enum ChatColor {
	DARK_GRAY, BLUE, RED, RESET;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}

}
