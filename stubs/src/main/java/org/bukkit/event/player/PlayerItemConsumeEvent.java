/** Stand-in for Bukkit's PlayerItemConsumeEvent. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no consumed item, unlike Bukkit's event.
 */
public class PlayerItemConsumeEvent
{
	private final Player player;
	private boolean cancelled;

	public PlayerItemConsumeEvent(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
