/*
 * Prints information text to the sender. With no crate name, a player gets the preinfo lines after
 * Messenger.setListOfCrates and setListOfCrateCommands run for them. With a name, the matching
 * crate, or null when none matches, goes to Messenger.setCrateDetail before the info lines are
 * printed.
 */
package com.yahoo.bart7567.command.user;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.Command;
import com.yahoo.bart7567.command.CommandDetails;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "info",
permission = "cactuscrate.info")
public class InfoCommand extends Command{

	public InfoCommand(CactusCrate plugin, String commandName) {
		super(plugin, commandName);
	}

	@Override
	public boolean execute(CactusCrate plugin, CommandSender sender, String... args) {
		
		// With only the subcommand name, the list of the player's own crates is shown.
		if(args.length < 2){
			if(!(sender instanceof Player)){
				Messenger.tell(sender, Message.mPlayerOnlyCommand);
				return false;
			}
			Messenger.setListOfCrates((Player) sender);
			Messenger.setListOfCrateCommands((Player) sender);
			ArrayList<String> message = CactusCrate.getPlugin().getPreInfo().getText();
			for (String s : message){
				Messenger.tell(sender, s, Messenger.Type.noPrefix);
			}
			return true;
		}
			
		if(args.length > 1){
			boolean found = false;
			for(Crate c : getPlugin().getCrates()){
				// Unlike the other subcommands, this compares the name as typed, without
				// lowercasing it.
				if(c.getCrateName().equals(args[1])) {
					Messenger.setCrateDetail(c);
					found = true;
				}
			}
			if(!found) Messenger.setCrateDetail(null);
		}
		ArrayList<String> message = CactusCrate.getPlugin().getInfo().getText();
		for (String s : message){
			Messenger.tell(sender, s, Messenger.Type.noPrefix);
		}
		// The handler ignores this result, so returning false here does not bring up a usage
		// message.
		return false;
	}
}
