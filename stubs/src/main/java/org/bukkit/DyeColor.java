/** Stand-in for Bukkit's DyeColor with the data value of its dye item. */
package org.bukkit;

public enum DyeColor
{
	BLUE(4);

	private final byte dyeData;

	DyeColor(int dyeData)
	{
		this.dyeData = (byte) dyeData;
	}

	public byte getDyeData()
	{
		return dyeData;
	}
}
