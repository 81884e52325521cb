/** Stand-in for Bukkit's ChatColor. */
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only these six colors exist here, unlike Bukkit's full set.
	 */
	GREEN('a'), DARK_AQUA('3'), BLUE('9'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
