/*
 * Base type for subcommands. Each keeps the plugin and the name that CommandHandler compares with
 * the first argument, and implements execute, which receives the whole argument array with that
 * name included.
 */
package com.yahoo.bart7567.command;

import com.yahoo.bart7567.CactusCrate;

import org.bukkit.command.CommandSender;

public abstract class Command {
	protected CactusCrate plugin;
	private String commandName;
	
	public Command(CactusCrate plugin, String commandName){
		this.setPlugin(plugin);
		this.setCommandName(commandName);
	}
	
	public abstract boolean execute(CactusCrate plugin, CommandSender sender, String... args);
	
	
	public String getCommandName() {
		return commandName;
	}
	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}
	public CactusCrate getPlugin() {
		return plugin;
	}
	public void setPlugin(CactusCrate plugin) {
		this.plugin = plugin;
	}
}
