/** Stand-in for Bukkit's PluginManager. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public void addPlugin(JavaPlugin plugin)
	{
		plugins.put(plugin.getDescription().getName(), plugin);
	}

	public List<JavaPlugin> getPlugins()
	{
		return new ArrayList<>(plugins.values());
	}

	public JavaPlugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public void disablePlugin(JavaPlugin plugin)
	{
		if (!plugin.isEnabled()) return;
		plugin.setEnabled(false);
		listeners.values().remove(plugin);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.put(listener, plugin);
	}

	public void callEvent(Object event)
	{
		// There are no priorities; listeners run in the order they were registered.
		for (Listener listener : new ArrayList<>(listeners.keySet()))
		{
			for (Method m : listener.getClass().getMethods())
			{
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						m.invoke(listener, event);
					}
					catch (ReflectiveOperationException e)
					{
						// A handler's exception is rethrown up to Server's input loop, while
						// Bukkit logs it and goes on to the next listener.
						throw new IllegalStateException(e.getCause());
					}
				}
			}
		}
	}
}
