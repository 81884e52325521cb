/** Stand-in for Bukkit's ItemStack. */
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private final short durability;
	private String displayName;
	private List<String> lore;

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability)
	{
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(ItemStack other)
	{
		this(other.type, other.amount, other.durability);
		displayName = other.displayName;
		lore = other.lore;
	}

	public Material getType()
	{
		return type;
	}

	public short getDurability()
	{
		return durability;
	}

	public ItemMeta getItemMeta()
	{
		if (type == Material.AIR) return null;
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		return meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		// Lore is kept by reference here, not copied as Bukkit's meta is.
		displayName = meta.getDisplayName();
		lore = meta.getLore();
	}

	private List<Object> key()
	{
		return Arrays.asList(type, amount, durability, displayName, lore);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ItemStack && key().equals(((ItemStack) o).key());
	}

	@Override
	public int hashCode()
	{
		return key().hashCode();
	}

	@Override
	public String toString()
	{
		// Prints TYPE, then :durability when it is nonzero, then the uncolored name, which is the
		// form the tests match, not Bukkit's.
		return type + (durability != 0 ? ":" + durability : "") + (displayName != null ? " " + displayName.replaceAll("\u00a7.", "") : "");
	}
}
