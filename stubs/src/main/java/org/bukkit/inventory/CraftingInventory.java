/** Stand-in for Bukkit's CraftingInventory. */
package org.bukkit.inventory;

public class CraftingInventory
{
	/**
	 * Holds only the result, with no crafting matrix.
	 */
	private ItemStack result;

	public ItemStack getResult()
	{
		return result;
	}

	public void setResult(ItemStack result)
	{
		this.result = result;
	}
}
