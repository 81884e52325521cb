package me.lorreria.ManaPotions;

import com.herocraftonline.heroes.Heroes;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ManaPotions extends JavaPlugin {
	
	public final Logger logger = Logger.getLogger("Minecraft");
	PluginDescriptionFile pdfile = this.getDescription();
	FileConfiguration config = this.getConfig();
	
	//Initialize all the listeners and executors
	final Heroes heroes = (Heroes) Bukkit.getPluginManager().getPlugin("Heroes");
	/**
	 * These are built by field initializers before onEnable runs. They may keep the plugin
	 * reference but must not read config or ManaPotion yet.
	 */
	PlayerListener playerListener = new PlayerListener(this);
	ManaPotionCraftingListener craftingListener = new ManaPotionCraftingListener(this);
	ManaPotionCrafting crafting = new ManaPotionCrafting(this);
	ManaPotionsCommandExecutor commandExecutor = new ManaPotionsCommandExecutor(this);
	
	//Initialize the configuration values
	int manaRestore;
	/**
	 * Stays null until onEnable sets it. The crafting listener compares recipe results against it.
	 */
	ItemStack ManaPotion;
	
	public void onEnable()
	{
		// Returns before config, recipe, listeners or commands are set up, so nothing else runs
		// without Heroes.
		if (!setupHeroes()) {
			System.out.println("[SEVERE] ManaPotions disabled due to no Heroes dependency found!");
			System.out.println("[WARNING] ManaPotions can't run without the plugin Heroes!");
			this.getServer().getPluginManager().disablePlugin(this);
			return;
		} else {
			System.out.println("ManaPotions Heroes dependency found!");
		}
		logger.info(pdfile.getName() + " Version " + pdfile.getVersion() + " Has been Enabled!");
		// Order matters: the config must load before setManaRestore reads it, and the potion item
		// must exist before the recipe and listener use it.
		loadConfiguration(); //Set up the config.yml
		setManaRestore(); //Set up the amount of mana a potion restores
		ManaPotion = crafting.createManaPotion(); //Create the mana potion item
		crafting.createManaPotionRecipe(ManaPotion); //Create the mana potion recipe
		//Register our events & commands
		this.getServer().getPluginManager().registerEvents(playerListener, this);
		this.getServer().getPluginManager().registerEvents(craftingListener, this);
		this.getCommand("manapotions").setExecutor(commandExecutor);
	}

	public void loadConfiguration()
	{
		//This code below will copy the config.yml from the jar to the plugin folder
		//After it copies it, it will load the config.yml and create any nodes found
		saveResource("config.yml", false);
		getConfig().options().copyDefaults(true);
		getConfig().options().copyHeader(true);
		saveDefaultConfig();
	}
	
	public void onDisable()
	{
		logger.info(pdfile.getName() + " Has been Disabled!");
	}

	private boolean setupHeroes() {
		if (this.getServer().getPluginManager().getPlugin("Heroes") == null) {
			return false;
		}
		return true;
	}
	//Get the amount which a potion should restore from config.yml
	public void setManaRestore()
	{
		// getInt returns 0 if the key is missing.
		manaRestore = config.getInt("manarestore");
	}
}
