package me.lorreria.ManaPotions;

import com.herocraftonline.heroes.characters.Hero;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener{
	
	ManaPotions plugin;
	
	public PlayerListener(ManaPotions instance)
	{
		plugin = instance;
	}

	/**
	 * A left-click with a potion named like the crafted one (case ignored) restores mana.
	 * Right-click drinking is blocked in onDrink instead.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		//Does the player have a Potion in it's hand, with the Display Name: Mana Potion and is it a left-click action?
		if(p.getItemInHand().getType().equals(Material.POTION) && p.getItemInHand().getItemMeta().hasDisplayName() && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eMana Potion"))
		{
			if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) //If it's not a left click, it /might/ be a drinking event, which is handled in onDrink
			{
				//Does the player have the permission manapotions.drink?
				if(p.hasPermission("manapotions.drink"))
				{
					addMana(p);
				}
			}
		}
	}
	/**
	 * Cancelling stops vanilla drinking, so a Mana Potion is never used up by drinking. Mana comes
	 * only from a left-click.
	 */
	@EventHandler
	public void onDrink(PlayerItemConsumeEvent e)
	{
		Player p = e.getPlayer();
		//Cancel the drinking event if the item is a Mana Potion.
	    if(p.getItemInHand().getType().equals(Material.POTION) && p.getItemInHand().getItemMeta().hasDisplayName() && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eMana Potion"))
			e.setCancelled(true);
	}
		
	/**
	 * Adds manaRestore to the hero's mana, capped at max. Example: mana 90, max 100, restore 25
	 * sets mana to 100 and reports 10. With full mana, nothing happens and the potion is kept. A
	 * player with no Hero gets nothing.
	 */
	public void addMana(Player p)
	{
		//Check for Hero-status
		Hero hero = plugin.heroes.getCharacterManager().getHero(p);
		if(hero != null)
		{
			//Check if the players mana is already full
			if(hero.getMana() == hero.getMaxMana())
			{
				p.sendMessage(ChatColor.RED + "Your mana is already full!");
			}
			else 
			{
				//If not, check if it's not going to OverFill it.
				if(hero.getMana()+plugin.manaRestore > hero.getMaxMana())
				{
					//It is, let's correct it first
					int manaSet = hero.getMaxMana() - hero.getMana();
					// Sets max directly, so plugin.manaRestore itself stays unchanged.
					hero.setMana(hero.getMaxMana()); //So we don't cap the 'manaRestore' variable by mistake!
					p.sendMessage(ChatColor.DARK_AQUA + "You regained " + ChatColor.BLUE + manaSet + ChatColor.DARK_AQUA + " mana");				
				}
				else
				{
					//Coolio, it's not! Let's add mana to it.
					hero.setMana(hero.getMana()+plugin.manaRestore);
					p.sendMessage(ChatColor.DARK_AQUA + "You regained " + ChatColor.BLUE  + plugin.manaRestore + ChatColor.DARK_AQUA + " mana");			
				}
				drinkPotion(p); //Now that the potion has been used, let's get rid of it. WHOOSH!
			}
		}
	}
	
	/**
	 * Replaces the whole held stack with one bottle.
	 */
	private void drinkPotion(Player p)
	{
		//Replace the potion with an empty glass bottle
		p.setItemInHand(new ItemStack(Material.GLASS_BOTTLE, 1));
	}
}
