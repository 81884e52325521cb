/** Stand-in for the Heroes plug-in. */
package com.herocraftonline.heroes;

import org.bukkit.plugin.java.JavaPlugin;

import com.herocraftonline.heroes.characters.CharacterManager;

public class Heroes extends JavaPlugin
{
	private final CharacterManager characterManager = new CharacterManager();

	public CharacterManager getCharacterManager()
	{
		return characterManager;
	}
}
