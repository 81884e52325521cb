/** Stand-in for Bukkit's Dye. */
package org.bukkit.material;

import org.bukkit.*;

public class Dye extends MaterialData
{
	public Dye()
	{
		super(Material.INK_SACK, (byte) 0);
	}

	public void setColor(DyeColor color)
	{
		data = color.getDyeData();
	}
}
