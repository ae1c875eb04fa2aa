// Stand-in for the Bukkit server (on a real server, Server is an interface the server implements).
// It loads the plug-ins in plugins/, keeps the players and a "Vault" economy, and takes one line an
// action from standard input; see the README for the lines it takes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File folder;
	private final PrintStream out;
	private List<String> printed = new ArrayList<String>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Bank bank = new Bank();

	/** A server in folder (plug-ins' data under folder/plugins), with or without Vault. */
	public Server(File folder, boolean vault, PrintStream out) {
		this.folder = folder;
		this.out = out;
		HandlerList.unregisterAll();
		if (vault) {
			pluginManager.addPlugin(new Plugin() {
				public String getName() {
					return "Vault";
				}
			});
			servicesManager.register(Economy.class, bank);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), !Arrays.asList(args).contains("--no-vault"), System.out);
		File[] jars = new File("plugins").listFiles();
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				if (!jar.getName().endsWith(".jar")) continue;
				try {
					server.load(jar);
				} catch (Exception e) {
					server.print("[SEVERE] Could not load " + jar + ": ", String.valueOf(e));
				}
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.run(line);
		}
	}

	/**
	 * Loads a plug-in jar, or a folder of classes, as a server does: reads its plugin.yml, creates
	 * the main class, gives it its data folder, registers its commands and enables it.
	 */
	public JavaPlugin load(File file) throws Exception {
		PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL());
		YamlConfiguration description = new YamlConfiguration();
		URL descriptionFile = loader.findResource("plugin.yml");
		if (descriptionFile == null) throw new IllegalArgumentException(file + " has no plugin.yml");
		description.load(new InputStreamReader(descriptionFile.openStream(), StandardCharsets.UTF_8));
		String name = description.getString("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(new File(folder, "plugins"), name), loader);
		pluginManager.addPlugin(plugin);
		ConfigurationSection declared = description.getConfigurationSection("commands");
		if (declared != null) {
			for (String command : declared.getKeys(false)) {
				commands.put(command.toLowerCase(Locale.ROOT), new PluginCommand(command, plugin));
			}
		}
		print("[INFO] Enabling " + name + " v", description.getString("version"));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Takes one line of input, "NAME: action" for a player or a console line, and returns what it
	 * printed.
	 */
	public List<String> run(String line) {
		printed = new ArrayList<String>();
		try {
			int colon = line.indexOf(": ");
			if (colon > 0 && !line.substring(0, colon).contains(" ")) {
				act(player(line.substring(0, colon)), line.substring(colon + 2).trim());
			} else if (!line.trim().isEmpty()) {
				console(line.trim());
			}
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			print("[SEVERE] Error on '" + line + "': ", String.valueOf(cause));
		}
		return printed;
	}

	private void console(String line) {
		String[] words = line.split(" +");
		String command = words[0];
		if (command.equals("op")) {
			player(words[1]).setOp(true);
			print("Made " + words[1], " a server operator");
		} else if (command.equals("perm")) {
			player(words[1]).addPermission(words[2]);
			print("Gave " + words[1] + " ", words[2]);
		} else if (command.equals("money")) {
			bank.deposit(words[1], Double.parseDouble(words[2]));
			print(words[1] + " has ", bank.format(bank.getBalance(words[1])));
		} else if (command.equals("give")) {
			Material material = Material.getMaterial(words[2].toUpperCase(Locale.ROOT));
			if (material == null) material = Material.getMaterial(Integer.parseInt(words[2]));
			int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
			player(words[1]).getInventory().addItem(new ItemStack(material, amount, (short) 0));
			print("Gave " + amount + " " + material + " to ", words[1]);
		} else if (command.equals("quit")) {
			player(words[1]).setOnline(false);
			print(words[1], " left the game");
		} else if (command.equals("block")) {
			command(new BlockCommandSender(this), line.substring(command.length()).trim());
		} else if (command.equals("inv")) {
			Inventory inventory = player(words[1]).getInventory();
			print(words[1] + " holds slot ", String.valueOf(player(words[1]).getInventory().getHeldItemSlot()));
			list("  ", inventory);
		} else {
			command(console, line);
		}
	}

	private void act(Player player, String action) throws Exception {
		if (!player.isOnline()) {
			player.setOnline(true);
			print(player.getName(), " joined the game");
		}
		String[] words = action.split(" +");
		if (action.startsWith("/")) {
			command(player, action.substring(1));
		} else if (words[0].equals("hold")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
		} else if (words[0].equals("rightclick") || words[0].equals("leftclick")) {
			Action click = words[0].equals("rightclick") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR;
			pluginManager.callEvent(new PlayerInteractEvent(player, click, player.getItemInHand()));
		} else if (words[0].equals("click")) {
			Inventory menu = player.getOpenInventory();
			if (menu == null) {
				player.sendMessage("You have no menu open.");
				return;
			}
			pluginManager.callEvent(new InventoryClickEvent(menu, Integer.parseInt(words[1])));
			show(player, menu);
		} else {
			print("Unknown action: ", action);
		}
	}

	/** Runs a command declared by a plug-in, as sender. */
	private void command(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Prints each line of text behind prefix. */
	public void print(String prefix, String text) {
		for (String line : String.valueOf(text).split("\n")) {
			printed.add(prefix + line);
			out.println(prefix + line);
		}
	}

	private void list(String prefix, Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) print(prefix + "slot " + slot + ": ", inventory.getItem(slot).toString());
		}
	}

	/** Prints the menu a player has open. */
	public void show(Player player, Inventory menu) {
		print("[" + player.getName() + "] menu ", menu.getTitle());
		list("[" + player.getName() + "]   ", menu);
	}

	/** The player of that name, created on first mention; he is online once he acts. */
	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(this, name);
			players.put(name, player);
		}
		return player;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ROOT));
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player player : players.values()) {
			if (player.isOnline()) online.add(player);
		}
		return online;
	}

	/** Everyone who has joined: the online ones as Player, the others as OfflinePlayer. */
	public OfflinePlayer[] getOfflinePlayers() {
		List<OfflinePlayer> all = new ArrayList<OfflinePlayer>();
		for (Player player : players.values()) {
			if (player.isOnline()) all.add(player);
			else if (player.hasPlayedBefore()) all.add(new OfflinePlayer(player.getName()));
		}
		return all.toArray(new OfflinePlayer[0]);
	}

	/** An online player of that name, or null. */
	public Player getPlayer(String name) {
		// Exact name only here. Bukkit also takes the start of a name, ignoring case.
		Player player = players.get(name);
		return player != null && player.isOnline() ? player : null;
	}

	/** Runs a line as the console would type it, or as the player would. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		// Always true here. Bukkit returns false when no command matches the line.
		print("[dispatch] ", line);
		if (sender == console) console(line);
		else command(sender, line);
		return true;
	}

	/**
	 * Loads a plug-in's own classes before asking the server's loader, so that each plug-in, one on
	 * the test class path too, has classes and static state of its own.
	 */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] {url}, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) return loaded;
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}

	/** Vault's economy: balances in memory by player name. */
	private static class Bank implements Economy {
		private final Map<String, Double> balances = new HashMap<String, Double>();

		void deposit(String playerName, double amount) {
			balances.put(playerName, getBalance(playerName) + amount);
		}

		public EconomyResponse withdrawPlayer(String playerName, double amount) {
			if (amount < 0 || amount > getBalance(playerName)) return new EconomyResponse(false);
			balances.put(playerName, getBalance(playerName) - amount);
			return new EconomyResponse(true);
		}

		public double getBalance(String playerName) {
			Double balance = balances.get(playerName);
			return balance == null ? 0 : balance;
		}

		public String format(double amount) {
			return String.format(Locale.ROOT, "$%.2f", amount);
		}
	}
}
