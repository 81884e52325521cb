/** Stand-in for Bukkit's Player. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements HumanEntity, CommandSender
{
	private final String name;
	private final Set<String> permissions;
	private final Inventory inventory = new Inventory();

	public Player(String name, Set<String> permissions)
	{
		this.name = name;
		this.permissions = permissions;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public boolean hasPermission(String permission)
	{
		// No op status or plugin.yml defaults apply; only names given at join count.
		return permissions.contains(permission);
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack item)
	{
		inventory.setItem(inventory.getHeldItemSlot(), item);
	}
}
