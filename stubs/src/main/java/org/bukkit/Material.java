/** Stand-in for Bukkit's Material. */
package org.bukkit;

public enum Material
{
	AIR, POTION, GLASS_BOTTLE, INK_SACK
}
