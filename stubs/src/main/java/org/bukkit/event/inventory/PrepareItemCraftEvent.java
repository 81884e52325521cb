/** Stand-in for Bukkit's PrepareItemCraftEvent. */
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

/**
 * Extends no Event class; this PluginManager dispatches any object.
 */
public class PrepareItemCraftEvent
{
	private final CraftingInventory inventory;
	private final ShapelessRecipe recipe;
	private final List<HumanEntity> viewers;

	public PrepareItemCraftEvent(CraftingInventory inventory, ShapelessRecipe recipe, List<HumanEntity> viewers)
	{
		this.inventory = inventory;
		this.recipe = recipe;
		this.viewers = viewers;
	}

	public CraftingInventory getInventory()
	{
		return inventory;
	}

	public ShapelessRecipe getRecipe()
	{
		return recipe;
	}

	public List<HumanEntity> getViewers()
	{
		return viewers;
	}
}
