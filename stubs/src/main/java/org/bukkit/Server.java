/** Stand-in for a Minecraft server: loads plug-in jars, then turns console lines into player actions. */
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

import com.herocraftonline.heroes.Heroes;
import com.herocraftonline.heroes.characters.Hero;

import org.yaml.snakeyaml.Yaml;

public class Server
{
	private static final Logger LOG = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final List<ShapelessRecipe> recipes = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final File pluginsFolder;

	static
	{
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler()
		{
			public void publish(LogRecord r)
			{
				// Records print as "[LEVEL] message" with no timestamp, unlike a real server's
				// log, and the tests match these lines.
				System.out.println("[" + r.getLevel() + "] " + r.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
	}

	private Server(File pluginsFolder)
	{
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception
	{
		run(new File("plugins"), args, new BufferedReader(new InputStreamReader(System.in)));
	}

	public static void run(File pluginsFolder, String[] args, BufferedReader console) throws Exception
	{
		Server server = new Server(pluginsFolder);
		List<String> jars = new ArrayList<>(Arrays.asList(args));
		if (!jars.remove("--without-heroes")) server.load(Heroes.class, new PluginDescriptionFile(Map.of("name", "Heroes", "version", "0")));
		for (String jar : jars)
		{
			URLClassLoader loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Server.class.getClassLoader());
			try (InputStream in = loader.findResource("plugin.yml").openStream())
			{
				PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(in));
				server.load(Class.forName(description.getMain(), true, loader), description);
			}
		}
		for (JavaPlugin p : server.pluginManager.getPlugins()) p.setEnabled(true);
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");)
		{
			try
			{
				if (!line.isBlank()) server.act(line.trim().split("\\s+"));
			}
			catch (RuntimeException e)
			{
				System.out.println("Error: " + e);
			}
		}
		for (JavaPlugin p : server.pluginManager.getPlugins()) server.pluginManager.disablePlugin(p);
	}

	private void load(Class<?> main, PluginDescriptionFile description) throws ReflectiveOperationException
	{
		JavaPlugin plugin = JavaPlugin.create(main, description, new File(pluginsFolder, description.getName()), this);
		pluginManager.addPlugin(plugin);
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet())
		{
			Command command = new Command(plugin);
			commands.put(e.getKey(), command);
			for (Object alias : (List<?>) e.getValue().getOrDefault("aliases", List.of())) commands.put(alias.toString(), command);
		}
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public void addRecipe(ShapelessRecipe recipe)
	{
		recipes.add(recipe);
	}

	public Player getPlayerExact(String name)
	{
		return players.get(name.toLowerCase());
	}

	public Command getPluginCommand(String name)
	{
		return commands.get(name);
	}

	private void act(String[] w)
	{
		if (w[0].equals("join"))
		{
			players.put(w[1].toLowerCase(), new Player(w[1], Set.of(Arrays.copyOfRange(w, 2, w.length))));
			return;
		}
		Player p = getPlayerExact(w[0]);
		String action = w.length > 1 ? w[1] : "";
		Command c = action.startsWith("/") ? commands.get(action.substring(1).toLowerCase()) : null;
		CommandSender sender = w[0].equals("console") ? System.out::println : p;
		// The executor's boolean result is dropped here, so false sends no usage text, while
		// Bukkit sends the command's usage from plugin.yml.
		if (c != null && sender != null && c.getPlugin().isEnabled()) c.execute(sender, action.substring(1).toLowerCase(), Arrays.copyOfRange(w, 2, w.length));
		else if (p == null) System.out.println("No player " + w[0] + " is online");
		else if (action.equals("item")) p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].split(":")[0]), 1, Short.parseShort((w[2] + ":0").split(":")[1])));
		else if (action.equals("hold")) p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
		else if (action.equals("leftclick")) pluginManager.callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR));
		else if (action.equals("drink")) drink(p);
		else if (action.equals("craft")) craft(p, Arrays.copyOfRange(w, 2, w.length));
		else if (action.equals("inv"))
		{
			ItemStack[] slots = p.getInventory().getContents();
			for (int i = 0; i < slots.length; i++) if (slots[i] != null) System.out.println(p.getName() + " slot " + i + ": " + slots[i]);
		}
		else if (action.equals("mana"))
		{
			Hero hero = ((Heroes) pluginManager.getPlugin("Heroes")).getCharacterManager().getHero(p);
			if (w.length > 2) hero.setMana(Integer.parseInt(w[2]));
			System.out.println(p.getName() + " has " + hero.getMana() + "/" + hero.getMaxMana() + " mana");
		}
		else System.out.println("Unknown action: " + action);
	}

	private void drink(Player p)
	{
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(p);
		// Only a held POTION fires the consume event here; any other held item counts as a refused
		// drink, while the game also fires it for food.
		if (p.getItemInHand().getType() == Material.POTION) pluginManager.callEvent(event);
		else event.setCancelled(true);
		if (!event.isCancelled()) p.setItemInHand(new ItemStack(Material.GLASS_BOTTLE));
		System.out.println(p.getName() + (event.isCancelled() ? " did not drink" : " drank"));
	}

	private void craft(Player p, String[] slots)
	{
		List<ItemStack> items = new ArrayList<>();
		for (String slot : slots) items.add(p.getInventory().getItem(Integer.parseInt(slot)));
		ShapelessRecipe recipe = recipes.stream().filter(r -> r.matches(items)).findFirst().orElse(null);
		CraftingInventory grid = new CraftingInventory();
		grid.setResult(recipe == null ? new ItemStack(Material.AIR) : recipe.getResult());
		pluginManager.callEvent(new PrepareItemCraftEvent(grid, recipe, List.of(p)));
		System.out.println(p.getName() + " crafts " + grid.getResult());
		if (grid.getResult().getType() == Material.AIR) return;
		// Every listed slot is emptied whole and one result is added, whereas a real crafting grid
		// takes a single item from each ingredient stack.
		for (String slot : slots) p.getInventory().setItem(Integer.parseInt(slot), null);
		p.getInventory().addItem(grid.getResult());
	}
}
