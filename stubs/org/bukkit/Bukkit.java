// Stand-in for the Bukkit API, which no registry serves: the server that is running.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

}
