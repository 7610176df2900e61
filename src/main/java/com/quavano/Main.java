/*
 * Plugin entry point that owns the shared in-memory mute state. chatmuted is a server-wide switch
 * and mutedplayers holds individually muted UUIDs; the command executor changes both and the chat
 * listener reads them. onEnable stores the static instance, then registers the executor and the
 * listener, each given this plugin.
 */
package com.quavano;

import Commands.ChatCommands;

import Events.PlayerChat;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public CopyOnWriteArrayList<UUID> mutedplayers = new CopyOnWriteArrayList<>();
	public volatile boolean chatmuted = false;
	private static Main instance;

	@Override
	public void onEnable() {
		instance = this;
		commands();
		events();
	}
	
	private void commands() {
		// getCommand returns null unless "quavano" is declared in plugin.yml.
		getCommand("quavano").setExecutor(new ChatCommands(this));
	}
	
	private void events() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new PlayerChat(this), this);
	}

	public static Main getInstance() {
		return instance;
	}

}
