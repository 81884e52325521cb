/** Stand-in for Heroes' CharacterManager. */
package com.herocraftonline.heroes.characters;

import java.util.*;

import org.bukkit.entity.Player;

public class CharacterManager
{
	private final Map<Player, Hero> heroes = new HashMap<>();

	public Hero getHero(Player player)
	{
		return heroes.computeIfAbsent(player, p -> new Hero());
	}
}
