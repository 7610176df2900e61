// Stand-in for a Minecraft server, which no registry serves: it loads the plugin, keeps the online
// players, runs their commands and chat lines, and prints each message a sender receives.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Sender console = new Sender("CONSOLE", null);
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		plugin = JavaPlugin.load();
	}

	/** Reads standard input a line at a time: "join NAME [PERMISSION …]", "NAME /command …", "NAME TEXT". */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +", 2);
		if(words.length < 2) {
			return;
		}
		Sender sender = words[0].equals("console") ? console : getPlayer(words[0]);
		if(words[0].equals("join")) {
			String[] names = words[1].split(" +");
			players.put(names[0].toLowerCase(), new OnlinePlayer(names[0], List.of(names).subList(1, names.length)));
		} else if(sender == null) {
			System.out.println(words[0] + " isn't online");
		} else if(words[1].startsWith("/")) {
			String[] typed = words[1].substring(1).split(" +");
			PluginCommand command = plugin.getCommand(typed[0].toLowerCase());
			if(command != null) {
				command.execute(sender, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
			}
		} else if(sender instanceof OnlinePlayer player) {
			// The chat event is handled on the calling thread here, whereas Bukkit fires
			// AsyncPlayerChatEvent for player chat off the main server thread.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
			pluginManager.callEvent(event);
			if(!event.isCancelled()) {
				for(Player receiver : players.values()) {
					receiver.sendMessage("<" + player.getName() + "> " + words[1]);
				}
			}
		}
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact name matches, ignoring case, whereas Bukkit's getPlayer also falls back to an
	 * online player whose name starts with the given text.
	 */
	public OnlinePlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The console, holding every permission, or one holding exactly the permissions given. */
	static class Sender implements CommandSender {

		private final String name;
		private final List<String> permissions;

		Sender(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return permissions == null || permissions.contains(permission);
		}

		public String getName() {
			return name;
		}

	}

	static class OnlinePlayer extends Sender implements Player {

		private final UUID uniqueId = UUID.randomUUID();

		OnlinePlayer(String name, List<String> permissions) {
			super(name, permissions);
		}

		public UUID getUniqueId() {
			return uniqueId;
		}

	}

}
