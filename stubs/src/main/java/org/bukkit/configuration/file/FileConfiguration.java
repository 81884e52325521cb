/** Stand-in for Bukkit's YAML FileConfiguration. */
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;
	private FileConfiguration defaults = this;

	public static FileConfiguration load(InputStream in) throws IOException
	{
		FileConfiguration c = new FileConfiguration();
		try (in)
		{
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) c.values.putAll(read);
		}
		return c;
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public FileConfiguration options()
	{
		return this;
	}

	public FileConfiguration copyDefaults(boolean value)
	{
		copyDefaults = value;
		return this;
	}

	public FileConfiguration copyHeader(boolean value)
	{
		// The header flag is ignored, so saved files carry no header.
		return this;
	}

	public int getInt(String path)
	{
		// Paths are flat keys here; Bukkit splits them on dots into nested sections.
		Object v = values.getOrDefault(path, defaults.values.get(path));
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void set(String path, Object value)
	{
		values.put(path, value);
	}

	public void save(File file) throws IOException
	{
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults.values : Map.of());
		out.putAll(values);
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new FileWriter(file))
		{
			new Yaml(o).dump(out, w);
		}
	}
}
