/** Stand-in for Bukkit's PluginDescriptionFile. */
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile
{
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml)
	{
		// Nothing is checked here; Bukkit rejects a plugin.yml that lacks name, main or version.
		this.yml = yml;
	}

	public String getName()
	{
		return (String) yml.get("name");
	}

	public String getVersion()
	{
		return String.valueOf(yml.get("version"));
	}

	public String getMain()
	{
		return (String) yml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands()
	{
		return (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
	}
}
