/** Stand-in for Bukkit's ShapelessRecipe. */
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ShapelessRecipe
{
	private static final byte ANY_DATA = -1;
	private final ItemStack result;
	private final List<MaterialData> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result)
	{
		this.result = new ItemStack(result);
	}

	/**
	 * No limit of nine ingredients is enforced, unlike Bukkit.
	 */
	public ShapelessRecipe addIngredient(MaterialData ingredient)
	{
		ingredients.add(new MaterialData(ingredient.getItemType(), ingredient.getData()));
		return this;
	}

	public ShapelessRecipe addIngredient(Material ingredient)
	{
		ingredients.add(new MaterialData(ingredient, ANY_DATA));
		return this;
	}

	public ItemStack getResult()
	{
		return new ItemStack(result);
	}

	public boolean matches(List<ItemStack> items)
	{
		return items.size() == ingredients.size() && ingredients.stream().allMatch(d -> items.stream().anyMatch(
			i -> i != null && i.getType() == d.getItemType() && (d.getData() == ANY_DATA || i.getDurability() == d.getData())));
	}
}
