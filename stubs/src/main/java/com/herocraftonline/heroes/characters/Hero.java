/** Stand-in for Heroes' Hero. */
package com.herocraftonline.heroes.characters;

public class Hero
{
	private int mana = getMaxMana();

	public int getMana()
	{
		return mana;
	}

	/**
	 * Always 100 in this stub, unlike Heroes, where maximum mana depends on the hero's class and
	 * level.
	 */
	public int getMaxMana()
	{
		return 100;
	}

	public void setMana(int mana)
	{
		this.mana = mana;
	}
}
