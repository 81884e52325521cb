/** Stand-in for Bukkit's PlayerInventory. */
package org.bukkit.inventory;

public class Inventory
{
	private final ItemStack[] slots = new ItemStack[36];
	private int heldItemSlot;

	public ItemStack[] getContents()
	{
		return slots.clone();
	}

	public ItemStack getItem(int slot)
	{
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		slots[slot] = item;
	}

	/**
	 * Never merges stacks and silently drops what won't fit, while Bukkit returns leftovers.
	 */
	public void addItem(ItemStack... items)
	{
		for (ItemStack item : items)
		{
			for (int i = 0; i < slots.length; i++)
			{
				if (slots[i] == null)
				{
					slots[i] = new ItemStack(item);
					break;
				}
			}
		}
	}

	public int getHeldItemSlot()
	{
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot)
	{
		heldItemSlot = slot;
	}
}
