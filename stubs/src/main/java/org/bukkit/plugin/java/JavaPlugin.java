/** Stand-in for Bukkit's JavaPlugin: its description, data folder and server are set before a subclass's fields. */
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private static Object[] next;
	private final PluginDescriptionFile description = (PluginDescriptionFile) next[0];
	private final File dataFolder = (File) next[1];
	private final Server server = (Server) next[2];
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;
	private boolean enabled;

	public static JavaPlugin create(Class<?> main, PluginDescriptionFile description, File dataFolder, Server server) throws ReflectiveOperationException
	{
		next = new Object[] { description, dataFolder, server };
		return (JavaPlugin) main.getDeclaredConstructor().newInstance();
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public Server getServer()
	{
		return server;
	}

	public Command getCommand(String name)
	{
		// Returns any plugin's command of that name, while Bukkit returns only this plugin's.
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig()
	{
		try
		{
			if (config == null)
			{
				config = FileConfiguration.load(configFile.exists() ? new FileInputStream(configFile) : InputStream.nullInputStream());
				config.setDefaults(FileConfiguration.load(getClass().getResourceAsStream("/config.yml")));
			}
			return config;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig()
	{
		try
		{
			// A failed save throws here; Bukkit logs it and carries on.
			getConfig().save(configFile);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig()
	{
		if (!configFile.exists()) saveResource("config.yml", false);
	}

	public void saveResource(String path, boolean replace)
	{
		File out = new File(dataFolder, path);
		try (InputStream in = getClass().getResourceAsStream("/" + path))
		{
			out.getParentFile().mkdirs();
			// An existing file is kept silently when replace is false; Bukkit logs a warning.
			if (replace || !out.exists()) Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
