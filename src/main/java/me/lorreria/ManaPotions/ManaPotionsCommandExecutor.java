/*
 * Handles the manapotions command for players, branching on the first argument to show help,
 * change the mana a potion restores, give potions, or report the version. Changing the restore
 * amount writes the config, saves it, then refreshes the plugin's cached value that drinking
 * reads. Giving builds potions from the plugin's crafting object and caps the count at the
 * target's empty inventory slots.
 */
package me.lorreria.ManaPotions;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ManaPotionsCommandExecutor implements CommandExecutor {
	ManaPotions plugin;
	public ManaPotionsCommandExecutor(ManaPotions p)
	{
		plugin = p;
	}
    /**
     * Handles both the manapotions and mps labels. Always returns true, whichever branch runs.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The later cast to Player needs this guard; console senders get the red message instead.
		if(!(sender instanceof Player))
		{
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;
		// Both labels are accepted in any letter case; any other label skips to the final return
		// with no reply.
		if(commandLabel.equalsIgnoreCase("manapotions") || commandLabel.equalsIgnoreCase("mps")){
			if(args.length == 0) //Not enough arguments entered: print the help
			{
				commandHelp(p);
			}
			else if(args[0].equalsIgnoreCase("manarestore")) //The admin wants to change the amount of what a potion restores
			{
				// Players without manapotions.config get no reply at all.
				if(p.hasPermission("manapotions.config"))
				{
					if(args.length != 2)
					{
						manaRestoreCommandError(p);
					}
					else
					{
						// isInt guards parseInt, so no NumberFormatException reaches here; "-5"
						// passes and is stored as is.
						if(isInt(args[1]))
						{
							int mana = Integer.parseInt(args[1]);
							// Read before the set below so the message can show the previous
							// amount.
							int oldamount = plugin.getConfig().getInt("manarestore");
							p.sendMessage(ChatColor.DARK_AQUA + "Mana Potions now restore " + args[1] + " Mana instead of "+ oldamount +"!");
							// Set, save, then setManaRestore: the plugin's manaRestore field only
							// changes on that last call.
							plugin.getConfig().set("manarestore", mana);
							plugin.saveConfig();
							plugin.setManaRestore();
						}
						else
						{
							manaRestoreCommandError(p);
							p.sendMessage(ChatColor.RED +  "Please provide a proper amount of Mana which a Mana Potion should restore!");
						}
					}
				}
			}
			else if(args[0].equalsIgnoreCase("give"))
			{
				if(p.hasPermission("manapotions.give"))
				{
					// Argument counts above three match no branch and get no reply.
					if(args.length == 1)
					{
						giveCommandError(p);
					}
					else if(args.length == 2)
					{
						if(isInt(args[1]))
						{
							int amount = Integer.parseInt(args[1]);
							// A null target makes givePlayerManaPotions give to the sender.
							givePlayerManaPotions(p, null, amount);
						}
						else
						{
							giveCommandError(p);
							p.sendMessage(ChatColor.RED +  "Please provide a proper amount of Mana Potions that should be given!");
						}
					}
					else if(args.length == 3) // /manapotions give <player> <amount>
					{
						// Only an online player matching the whole name is found; otherwise the
						// sender is told the player is not online.
						Player target = Bukkit.getPlayerExact(args[1]);
						if(target != null)
						{
							if(isInt(args[2]))
							{
								int amount = Integer.parseInt(args[2]);
								givePlayerManaPotions(p, target, amount);
							}
							else
							{
								giveCommandError(p);
								p.sendMessage(ChatColor.RED +  "Please provide a proper amount of Mana Potions that should be given!");
							}
						} else {
							p.sendMessage("Player " + args[1] + " is not online!");
						}
					}
				}
			}
			else if(args[0].equalsIgnoreCase("version")) //The player wants to know the version of the plugin
			{
				p.sendMessage(ChatColor.BLUE + "The server is running " + ChatColor.DARK_AQUA + "Mana Potions v" + plugin.pdfile.getVersion());
			}
			else {
				commandHelp(p);
			}
		}
		return true;
    }
    private void giveCommandError(Player p)
    {
    	p.sendMessage(ChatColor.RED + "Proper use: " + ChatColor.DARK_AQUA + "/manapotions give [player] <amount>");
    }
    /**
     * Gives up to amount potions one addItem call at a time, capped at the target's empty slots.
     * For example, asking for 10 with 4 empty slots gives 4 and reports 4.
     */
    private void givePlayerManaPotions(Player p, Player target, int amount)
    {
		if(target == null) {
			target = p;
		}
		//Amount is amount to give
		//Variable target is either null (gives amount of potions to p) or a player
		int empty = countEmptyInventorySpots(target);
		if(empty == 0) 
		{
			if(p == target)
			{
				p.sendMessage(ChatColor.RED + "Your inventory is full!");
			}
			else
			{
				p.sendMessage(ChatColor.YELLOW + target.getName() + ChatColor.RED + "'s inventory is full!");
			}
		}
		else if(amount > empty) 
		{ 
			amount = empty;
		}
		// One potion stack is built once and passed to addItem on every pass of the loop.
		ItemStack is = plugin.crafting.createManaPotion();
		for(int i = 0; i < amount; i++)
		{										
			target.getInventory().addItem(is);
		}
		// Confirmation messages are sent only when there was room; a self-give sends just the "You
		// have been given" line.
		if(empty != 0)
		{
			if(target != p)
			{
				p.sendMessage(ChatColor.DARK_AQUA + "You gave " + ChatColor.YELLOW + target.getName() + " " + ChatColor.BLUE + amount + " Mana Potions!");
			}
			target.sendMessage(ChatColor.DARK_AQUA + "You have been given " + ChatColor.BLUE + amount + " Mana Potions " + ChatColor.DARK_AQUA + "by " + ChatColor.YELLOW + p.getName() + ChatColor.BLUE + "!");
		}
    }

    private int countEmptyInventorySpots(Player p)
    {
    	//Count the amount of empty spots in a players inventory (not the armor slots or crafting slots!)
    	Inventory inventory = p.getInventory();
    	int count = 0;
    	for(ItemStack is : inventory.getContents())
    	{
    		// Only null entries count; a slot holding a partial stack is not counted as free.
    		if(is == null)
    		{
    			count += 1;
    		}
    	}
    	return count;
    }
    
    private void manaRestoreCommandError(Player p)
    {
    	p.sendMessage(ChatColor.RED + "Proper usage: " + ChatColor.DARK_AQUA + "/manapotions manarestore <amount>");
    }

	/**
	 * The version entry always shows; the manarestore and give entries appear only for players
	 * holding their permissions.
	 */
	private void commandHelp(Player p)
    {
		p.sendMessage(ChatColor.BLUE + "-----[" + ChatColor.DARK_AQUA + ChatColor.BOLD + " ManaPotions Help " + ChatColor.BLUE + "]-----");
		
		p.sendMessage(ChatColor.BLUE +" Version of the plugin the server is currently running.");
		p.sendMessage(ChatColor.GREEN + "/manapotions version");

		if(p.hasPermission("manapotions.config"))
		{
			p.sendMessage(ChatColor.BLUE +" Change the amount of Mana a Mana Potion gives ingame!");
			p.sendMessage(ChatColor.GREEN + "/manapotions manarestore <amount>");
		}
		if(p.hasPermission("manapotions.give"))
		{
			p.sendMessage(ChatColor.BLUE +" Give yourself or others Mana Potions!");
			p.sendMessage(ChatColor.GREEN + "/manapotions give [player] <amount>");
		}
	}
    /**
     * Returns true exactly when parseInt accepts the string: "12" and "-3" pass, while "1.5", ""
     * and "3000000000" (beyond int range) fail.
     */
    public static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }
}
