/*
 * Acts as the plugin's entry point and shared hub. onEnable runs reload, which stores the instance
 * in a static field, loads three Config files and three Information texts, builds the messages,
 * parses the crates, hooks the Vault economy, starts metrics, and registers the interact listener
 * and the command executor. Commands and helpers reach this state through the static getPlugin and
 * the getters. Each player's virtual crate counts live in the player config under the path
 * UUID.crateName and are read and written through getNumberOfCrates and setNumberOfCrates.
 */
package com.yahoo.bart7567;

import com.yahoo.bart7567.command.CommandHandler;
import com.yahoo.bart7567.config.Config;
import com.yahoo.bart7567.config.Information;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.crate.CrateParser;
import com.yahoo.bart7567.listener.PlayerInteractListener;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;
import com.yahoo.bart7567.metrics.Metrics;

import java.io.IOException;
import java.util.ArrayList;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CactusCrate extends JavaPlugin {
	/**
	 * Set at the start of reload. Static helpers such as GiveCommand.giveVirtualCrate and
	 * CommandHandler.showHelp reach the plugin through it, so it must be set before any command
	 * runs.
	 */
	private static CactusCrate plugin;
	
	private Config defaultConf;
	private Config playerConf;
	private Config crateConf;
	private Information info;
	private Information help;
	private Information preInfo;
	
	private CommandHandler commandHandler;
	
	/**
	 * Stays null when Vault or an economy provider is missing. BuyCommand checks for null and
	 * refuses the purchase.
	 */
	private static Economy econ = null;
	/**
	 * setupVault never assigns perms or chat, so only their setters change them.
	 */
	private static Permission perms = null;
	private static Chat chat = null;
	
	private Message message;

	private ArrayList<Crate> crates = new ArrayList<Crate>();
	
	public void onEnable(){
		reload();
	}
	
	public void onDisable() {

	}
	
	public static CactusCrate getPlugin() {
		return plugin;
	}

	public static void setPlugin(CactusCrate plugin) {
		CactusCrate.plugin = plugin;
	}
	
	
	
	/**
	 * The static instance is set first. Configs and crates are loaded before the command handler
	 * that reads them is registered.
	 */
	public void reload(){
		setPlugin(this);
		
		reloadConfigs();
		
		setupVault();
		
		setupMetrics();
		
		registerListeners();
		
		registerCommands();
	}
	
	/**
	 * Message is built from defaultConf, so the Config objects must be assigned before it. The
	 * crates are parsed last.
	 */
	public void reloadConfigs(){
		this.setDefaultConf(new Config(this, "config"));
		this.setPlayerConf(new Config(this, "player"));
		this.setCrateConf(new Config(this, "crate"));
		
		this.setInfo(new Information(this, "info"));
		this.setHelp(new Information(this, "help"));
		this.setPreInfo(new Information(this, "preinfo"));
		
		this.message = new Message(this.defaultConf);
		this.message.setupMessages();
		
		reloadCrates();
	}
	
	public void reloadCrates(){
		// Runs every crate on reload to get the latest config version
		crates.clear();
		// The clear above empties the previous list object in place, including for any holder of
		// an earlier getCrates result. parseAllCrates then supplies a new list, and organize's
		// result replaces it.
		crates = CrateParser.parseAllCrates();
		crates = CrateParser.organize(crates);
	}




	
	private void registerListeners() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerInteractListener(this, "OnInteract"), this);
	}
	private void registerCommands() {
		this.commandHandler = new CommandHandler(this);
		// Both command names share one handler, so /crate and /cactuscrate accept the same
		// subcommands.
		getCommand("crate").setExecutor(this.commandHandler);
		getCommand("cactuscrate").setExecutor(this.commandHandler);
	}
	
	/**
	 * Relies on Bukkit's own permission check for the player.
	 */
	public boolean has(Player p, String s){
		return p.hasPermission(s);
	}
	
	
	/**
	 * The console always passes. Any other sender, such as a command block, is asked for the
	 * permission itself.
	 */
	public boolean has(CommandSender sender, String s) {
		if (sender instanceof ConsoleCommandSender) return true;
		if (!(sender instanceof Player)) return sender.hasPermission(s);

		Player p = (Player) sender;
		return this.has(p, s);
	}
	
	/**
	 * A failed start only logs a warning, so the plugin keeps running without metrics.
	 */
	private void setupMetrics(){
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} 
		catch (IOException e) {
			Messenger.warning("Metrics did not load.");
		}
	}
	
	/**
	 * Only the economy service is looked up. A missing Vault plugin or a missing economy
	 * registration leaves econ as it was.
	 */
	private void setupVault(){
		Plugin vaultPlugin = getServer().getPluginManager().getPlugin("Vault");
		if(vaultPlugin == null){
			Messenger.warning("Vault was not found. Economy rewards will not work!");
			return;
		}
		//Get the Vault API
		ServicesManager manager = getServer().getServicesManager();
		//Economy plugin
		RegisteredServiceProvider<Economy> e = manager.getRegistration(Economy.class);
		
		if(e != null) {
			econ = e.getProvider();
			Messenger.info("Vault found; economy rewards enabled.");
		}
		else{
			Messenger.warning("No Economy found, Economy rewards will not work!");
		}
	}
	
	
	public Config getDefaultConf() {
		return defaultConf;
	}

	public void setDefaultConf(Config defaultConf) {
		this.defaultConf = defaultConf;
	}
	
	public Config getPlayerConf() {
		return playerConf;
	}

	public void setPlayerConf(Config playerConf) {
		this.playerConf = playerConf;
	}

	public Config getCrateConf() {
		return crateConf;
	}

	public void setCrateConf(Config crateConf) {
		this.crateConf = crateConf;
	}

	public Information getInfo() {
		return info;
	}

	public void setInfo(Information info) {
		this.info = info;
	}
	
	public Information getPreInfo() {
		return preInfo;
	}

	public void setPreInfo(Information preinfo) {
		this.preInfo = preinfo;
	}
	
	public Information getHelp() {
		return help;
	}

	public void setHelp(Information help) {
		this.help = help;
	}

	public CommandHandler getCommandHandler() {
		return commandHandler;
	}


	public void setCommandHandler(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	public static Economy getEcon() {
		return econ;
	}

	public static void setEcon(Economy econ) {
		CactusCrate.econ = econ;
	}

	public static Permission getPerms() {
		return perms;
	}

	public static void setPerms(Permission perms) {
		CactusCrate.perms = perms;
	}

	public static Chat getChat() {
		return chat;
	}

	public static void setChat(Chat chat) {
		CactusCrate.chat = chat;
	}
	
	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public ArrayList<Crate> getCrates() {
		return crates;
	}

	public void setCrates(ArrayList<Crate> crates) {
		this.crates = crates;
	}
	
	
	/**
	 * Reads UUID.crateName from the player config. Bukkit's getInt gives 0 for a missing path, so
	 * a player who never had this crate counts 0.
	 */
	public int getNumberOfCrates(Player p, String crateName){
		return (p != null) ? this.playerConf.getConfig().getInt(p.getUniqueId() + "." + crateName) : (Integer) null;
	}
	
	/**
	 * Any exception, such as the cast failing for a console sender, yields -1 instead of a count.
	 */
	public int getNumberOfCrates(CommandSender p, String crateName){
		try{
			return this.getNumberOfCrates((Player)p, crateName);
		}
		catch (Exception e){
			return -1;
		}
	}
	
	/**
	 * Sums the counts across all loaded crates; counts of 2 and 3 give 5. For a sender that is not
	 * a player each crate adds -1, so with 3 crates loaded the sum is -3.
	 */
	public int getTotalNumberOfCrates(CommandSender p){
		int total = 0;
		for(Crate c : this.crates){
			total += this.getNumberOfCrates(p, c.getCrateName());
		}
		return total;
	}
	
	
	/**
	 * A value is written and saved only when crateName matches a loaded crate. An unknown name tells
	 * the player that the crate does not exist and returns false; a failed save returns false.
	 */
	public boolean setNumberOfCrates(Player p, String crateName, int amount){
		try{
			// get crate
			for(Crate c : this.crates){
				if(c.getCrateName().equals(crateName)){
					// The value is set in memory before the save. An IOException leaves it set but
					// unsaved and returns false.
					this.playerConf.getConfig().set(p.getUniqueId() + "." + crateName, amount);
					this.playerConf.getConfig().save(this.playerConf.getConfigFile());
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		Messenger.tell(p, Message.mCrateDoesntExist);
		return false;
	}
	
	
	/**
	 * The sender must be a Player, because the cast throws ClassCastException for any other
	 * sender.
	 */
	public boolean setNumberOfCrates(CommandSender p, String crateName, int amount){
		return this.setNumberOfCrates((Player)p, crateName, amount);
	}
}
