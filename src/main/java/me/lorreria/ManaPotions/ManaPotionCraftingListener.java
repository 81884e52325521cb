/*
 * Stops players without manapotions.craft from crafting the mana potion. When a prepared recipe's
 * result equals the plugin's stored potion, the result slot is emptied.
 */
package me.lorreria.ManaPotions;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class ManaPotionCraftingListener implements Listener
{ 
	ManaPotions plugin;
	
	public ManaPotionCraftingListener(ManaPotions instance)
	{
		plugin = instance;
	}
	
	@EventHandler
	public void onCraftEvent(PrepareItemCraftEvent e)
	{
		// A grid that matches no recipe has no recipe at all, so this returns before getResult is
		// called.
		if(e.getRecipe() == null) return;
		ItemStack is = e.getRecipe().getResult();
		if(!is.equals(plugin.ManaPotion)) return;
		for (HumanEntity he : e.getViewers())
		{
			if(he instanceof Player)
			{
				if(!((Player) he).hasPermission("manapotions.craft"))
				{
					// The result slot belongs to the shared inventory, so one viewer lacking
					// permission clears it for every viewer.
					e.getInventory().setResult(new ItemStack(Material.AIR));
				}
			}
		}
	}
}
