/*
 * Holds the colored bracketed tag prepended to command replies; RESET ends its colors.
 */
package Utills;

import org.bukkit.ChatColor;

public class ChatUtills {

	public static String prefix = (ChatColor.DARK_GRAY + "[" + ChatColor.BLUE + "Chat" + ChatColor.RED + "Tools" + ChatColor.DARK_GRAY + "] " + ChatColor.RESET);

}
