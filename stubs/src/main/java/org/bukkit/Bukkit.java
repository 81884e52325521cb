/** Stand-in for Bukkit's static facade over the one running server. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	static Server server;

	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}

	public static Player getPlayerExact(String name)
	{
		return server.getPlayerExact(name);
	}
}
