/*
 * Runs the plugin built into target/classes inside the scripted server and checks what it prints.
 * Each test passes console lines, captures everything written to standard output and checks for
 * expected substrings, and sometimes also checks the config.yml left in a temporary plugins
 * folder. start swaps System.out for a buffer around one whole Server.run, so log lines, player
 * messages and inventory dumps all land in one string in the order they happened. Each call builds
 * a fresh server on the same folder, so a second run within one test sees the config the first run
 * saved.
 */
package me.lorreria.ManaPotions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ManaPotionsTest
{
	/**
	 * Joins alice with the four manapotions permissions, because Server.act treats every word
	 * after the player name as a permission.
	 */
	static final String ADMIN = "join alice manapotions.give manapotions.drink manapotions.craft manapotions.config";
	/**
	 * Reset at the top of each start call, so it holds only that run's output.
	 */
	static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

	/**
	 * JUnit gives each test its own empty folder, so no config carries over between tests.
	 */
	@TempDir
	File plugins;

	/**
	 * args is split on single spaces into flags and plugin paths, so "--without-heroes
	 * target/classes" yields both. The lines are joined with newlines into one reader that the
	 * server reads until end of input or a "stop" line.
	 */
	private String start(String args, String... lines) throws Exception
	{
		PrintStream console = System.out;
		OUT.reset();
		System.setOut(new PrintStream(OUT, true));
		Server.run(plugins, args.split(" "), new BufferedReader(new StringReader(String.join("\n", lines))));
		System.setOut(console);
		return OUT.toString();
	}

	private String run(String... lines) throws Exception
	{
		// The compiled classes folder acts as the plugin jar: the URLClassLoader finds plugin.yml
		// and the main class in it.
		return start("target/classes", lines);
	}

	private static void has(String out, String... parts)
	{
		// The whole output is the failure message, so a failed check shows everything that was
		// printed.
		for (String part : parts) assertTrue(out.contains(part), out);
	}

	private String config() throws Exception
	{
		return Files.readString(new File(plugins, "ManaPotions/config.yml").toPath());
	}

	@Test
	public void enablesWithHeroes() throws Exception
	{
		// The config check passes only if enabling wrote config.yml with the default restore
		// amount of 25.
		has(run("join bob", "bob /manapotions"), "[INFO] ManaPotions Version 1.0 Has been Enabled!", "[bob] /manapotions version");
		has(config(), "manarestore: 25");
	}

	@Test
	public void disablesItselfWithoutHeroes() throws Exception
	{
		// Without Heroes loaded the plugin must disable itself, so /mps falls through to "Unknown
		// action": Server.act only runs commands of enabled plugins.
		has(start("--without-heroes target/classes", "join bob", "bob /mps"), "[SEVERE] ManaPotions disabled due to no Heroes dependency found!\n"
			+ "[WARNING] ManaPotions can't run without the plugin Heroes!\n[INFO] ManaPotions Has been Disabled!\nUnknown action: /mps\n");
		// Disabling must happen before anything is written, so the data folder is never created.
		assertFalse(new File(plugins, "ManaPotions").exists());
	}

	@Test
	public void helpShowsOnlyPermittedLines() throws Exception
	{
		// carol's "what" is not a subcommand; she should see help filtered down to her one
		// permission.
		String out = run("join bob", "bob /mps", "join carol manapotions.config", "carol /mps what");
		has(out, "[bob] /manapotions version", "[carol] /manapotions manarestore <amount>");
		assertFalse(out.contains("[bob] /manapotions manarestore") || out.contains("/manapotions give"), out);
	}

	@Test
	public void showsVersion() throws Exception
	{
		// The console sender prints straight to standard output with no [name] prefix, so the
		// refusal is matched bare.
		has(run("join bob", "bob /mps version", "console /mps version"), "[bob] The server is running Mana Potions v1.0", "Only players can use this command!");
	}

	@Test
	public void manarestoreIsSavedUsedAtOnceAndKept() throws Exception
	{
		// Mana is set to 50 so that 50 + 40 = 90 stays under the max of 100 and the full 40 is
		// reported.
		has(run(ADMIN, "alice /mps manarestore 40", "alice /mps give 1", "alice mana 50", "alice leftclick"),
			"[alice] Mana Potions now restore 40 Mana instead of 25!", "[alice] You regained 40 mana");
		has(config(), "manarestore: 40");
		// A second server on the same folder must read 40 back from config.yml.
		has(run(ADMIN, "alice /mps give 1", "alice mana 50", "alice leftclick"), "[alice] You regained 40 mana");
	}

	@Test
	public void giveIsCappedAtEmptySlots() throws Exception
	{
		// bob already holds one POTION, so only 35 of his 36 slots are empty and the give of 50 is
		// cut to 35; the last potion lands in slot 35.
		has(run(ADMIN, "join bob", "bob item POTION", "alice /mps give bob 50", "bob inv"),
			"[alice] You gave bob 35 Mana Potions!", "[bob] You have been given 35 Mana Potions by alice!", "bob slot 35: POTION:63 Mana");
	}

	@Test
	public void craftsManaPotion() throws Exception
	{
		// "craft 1" offers only the potion, so no recipe matches and the result is AIR. "craft 1
		// 0" offers both items: slots 0 and 1 are emptied and the result goes to the first free
		// slot, 0. "stop" ends the input, so [INFO] from disabling follows.
		has(run(ADMIN, "alice item INK_SACK:4", "alice item POTION", "alice craft 1", "alice craft 1 0", "alice inv", "stop"),
			"alice crafts AIR\nalice crafts POTION:63 Mana Potion\nalice slot 0: POTION:63 Mana Potion\n[INFO]");
	}

	@Test
	public void leftClickRestoresManaUpToMax() throws Exception
	{
		// 90 + 25 exceeds the max of 100, so only 10 is regained and the used potion becomes a
		// bottle.
		has(run(ADMIN, "alice /mps give 1", "alice mana 90", "alice leftclick", "alice mana", "alice inv"),
			"[alice] You regained 10 mana\nalice has 100/100 mana\nalice slot 0: GLASS_BOTTLE\n");
	}

	@Test
	public void drinkingManaPotionIsCancelled() throws Exception
	{
		// The plugin cancels the consume event for its potion, so Server.drink leaves the potion
		// in hand.
		has(run(ADMIN, "alice /mps give 1", "alice drink", "alice inv"), "alice did not drink\nalice slot 0: POTION:63");
	}

	@Test
	public void disableLogs() throws Exception
	{
		// With no input lines the server enables and disables at once, and the disable message
		// must be the very last output.
		assertTrue(run().endsWith("Enabled!\n[INFO] ManaPotions Has been Disabled!\n"));
	}

	@Test
	public void manarestoreRejectsBadUseAndKeepsConfig() throws Exception
	{
		String usage = "[alice] Proper usage: /manapotions manarestore <amount>\n";
		// The bare command gives only the usage line, while 4.5 gives the usage line plus the
		// amount error. bob, lacking manapotions.config, must print nothing, since [INFO] follows
		// straight after.
		has(run(ADMIN, "alice /mps manarestore", "alice /mps manarestore 4.5", "join bob", "bob /mps manarestore 40"),
			usage + usage + "[alice] Please provide a proper amount of Mana which a Mana Potion should restore!\n[INFO]");
		has(config(), "manarestore: 25");
	}

	@Test
	public void giveReportsFullInventoryOfflinePlayerAndBadAmount() throws Exception
	{
		String usage = "[alice] Proper use: /manapotions give [player] <amount>\n";
		String amount = usage + "[alice] Please provide a proper amount of Mana Potions that should be given!\n";
		// The two gives of 36 fill every slot, so the gives of 1 hit full inventories. carol never
		// joined, and x is not a number with or without a player. A bare give prints only the
		// usage line.
		has(run(ADMIN, "join bob", "alice /mps give 36", "alice /mps give bob 36", "alice /mps give 1", "alice /mps give bob 1",
			"alice /mps give carol 1", "alice /mps give x", "alice /mps give bob x", "alice /mps give"),
			"[alice] Your inventory is full!\n[alice] bob's inventory is full!\n[alice] Player carol is not online!\n" + amount + amount + usage);
	}

	@Test
	public void craftingWithoutPermissionGivesNothing() throws Exception
	{
		// The result must come back as AIR, so Server.craft returns before clearing any slot and
		// both ingredients stay put.
		has(run("join bob", "bob item INK_SACK:4", "bob item POTION", "bob craft 0 1", "bob inv"), "bob crafts AIR\nbob slot 0: INK_SACK:4\nbob slot 1: POTION\n");
	}

	@Test
	public void leftClickAtFullManaKeepsPotion() throws Exception
	{
		// A new Hero starts at its max of 100 mana, so the click is refused and the potion stays.
		has(run(ADMIN, "alice /mps give 1", "alice leftclick", "alice inv"), "[alice] Your mana is already full!\nalice slot 0: POTION:63");
	}

	@Test
	public void plainPotionIsLeftAlone() throws Exception
	{
		// An unnamed POTION restores nothing on click, and drinking it goes ahead, so mana reads
		// 50 before and after.
		has(run(ADMIN, "alice item POTION", "alice mana 50", "alice leftclick", "alice drink", "alice mana"), "50/100 mana\nalice drank\nalice has 50/100");
	}
}
