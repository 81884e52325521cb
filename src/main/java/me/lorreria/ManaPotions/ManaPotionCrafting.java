/*
 * Builds the custom potion item with a display name and lore, and registers a shapeless recipe
 * that turns blue dye plus a potion into that item. The plugin calls createManaPotion first and
 * passes the result to createManaPotionRecipe. It keeps the same stack so the crafting listener
 * can compare against it.
 */
package me.lorreria.ManaPotions;

import java.util.Arrays;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Dye;

public class ManaPotionCrafting {
	ManaPotions plugin;
	
	public ManaPotionCrafting(ManaPotions instance)
	{
		plugin = instance;
	}
	
	public ItemStack createManaPotion()
	{
		// Set up some item metadata for our potion item
		ItemStack manabottle = new ItemStack(Material.POTION, 1, (short) 63);

		ItemMeta itemMeta = manabottle.getItemMeta();
		itemMeta.setDisplayName("§eMana Potion");
		itemMeta.setLore(Arrays.asList("This potion restores some Mana!"));
		// The edited meta only takes effect on the stack once it is written back here.
		manabottle.setItemMeta(itemMeta);
		return manabottle;
	}
	
	public void createManaPotionRecipe(ItemStack manabottle)
	{
		//Create the mana potion recipe
        ShapelessRecipe manaBottleRecipe = new ShapelessRecipe (manabottle);
        Dye dye = new Dye();
        dye.setColor(DyeColor.BLUE);
        manaBottleRecipe.addIngredient(dye);
        manaBottleRecipe.addIngredient(Material.POTION);
        // Registering with the server makes the recipe available to every player; the crafting
        // listener decides per viewer whether the result stays.
        plugin.getServer().addRecipe(manaBottleRecipe);
	}
}
