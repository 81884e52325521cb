/** Stand-in for Bukkit's PluginCommand. */
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command
{
	private final JavaPlugin owner;
	private CommandExecutor executor;

	public Command(JavaPlugin owner)
	{
		this.owner = owner;
	}

	public JavaPlugin getPlugin()
	{
		return owner;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args)
	{
		// No executor gives false; Bukkit would call the plugin's onCommand.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
