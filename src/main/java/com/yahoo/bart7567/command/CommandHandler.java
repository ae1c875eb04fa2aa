/*
 * Receives every /crate and /cactuscrate call and checks the base permission. No argument, ? or
 * help shows the help text. Otherwise it finds the registered subcommand whose name equals the
 * first argument, checks the permission from that class's CommandDetails annotation, and runs it.
 */
package com.yahoo.bart7567.command;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.admin.ReloadCommand;
import com.yahoo.bart7567.command.user.BuyCommand;
import com.yahoo.bart7567.command.user.GiveAllCommand;
import com.yahoo.bart7567.command.user.GiveCommand;
import com.yahoo.bart7567.command.user.InfoCommand;
import com.yahoo.bart7567.command.user.OpenCommand;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;

import java.util.ArrayList;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor{
	private CactusCrate plugin;
	private ArrayList<Command> commands = new ArrayList<Command>();

	public CommandHandler(CactusCrate plugin){
		this.plugin = plugin;
		this.registerCommands();
	}

	/**
	 * The names given here are what onCommand matches against, case-sensitively.
	 */
	private void registerCommands() {
		commands.add(new BuyCommand(this.plugin, "buy"));
		commands.add(new GiveCommand(this.plugin, "give"));
		commands.add(new GiveAllCommand(this.plugin, "giveall"));
		commands.add(new OpenCommand(this.plugin, "open"));
		commands.add(new InfoCommand(this.plugin, "info"));
		commands.add(new ReloadCommand(this.plugin, "reload"));
	}


	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		// The console always passes has, so only players and other senders need cactuscrate.crate
		// or op. Returning false lets Bukkit show the usage declared for the command.
		if (!plugin.has(sender, "cactuscrate.crate") && !sender.isOp()) {
			Messenger.tell(sender, Message.mNoPermission);
			return false;
		}
		String base = args.length > 0 ? args[0] : "";

		if(base.equals("") || base.equals("?") || base.equals("help")){
			this.showHelp(sender);
			return true;
		}

		for(Command cmd : getCommands()){
			if(cmd.getCommandName().equals(base)){
				// A registered class without the annotation yields null here, so each one must
				// carry CommandDetails.
				CommandDetails info = cmd.getClass().getAnnotation(CommandDetails.class);
				if (!plugin.has(sender, info.permission())) {
					Messenger.tell(sender, Message.mNoPermission);
					return true;
				}


				// The whole args array is passed on, so subcommands read their parameters from
				// index 1. The handler ignores the boolean that execute returns and reports
				// success.
				cmd.execute(this.plugin, sender, args);
				return true;
			}
		}
		Messenger.tell(sender, "Command not Found.");
		return false;
	}
	
	
	private void showHelp(CommandSender sender){
		ArrayList<String> message = CactusCrate.getPlugin().getHelp().getText();
		for (String s : message){
			Messenger.tell(sender, s, Messenger.Type.noPrefix);
		}
	}
	
	
	public ArrayList<Command> getCommands() {
		return commands;
	}

	public void setCommands(ArrayList<Command> commands) {
		this.commands = commands;
	}
}
