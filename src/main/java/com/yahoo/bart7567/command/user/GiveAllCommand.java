/*
 * Gives a number of one crate to every online player, every offline player, or both, chosen by the
 * first parameter. Online players get physical items or virtual counts through GiveCommand's
 * helpers, plus a chat notice. Offline players can only get virtual crates, which are added
 * straight into the player config and saved after each player. all runs the online pass and then
 * the offline pass.
 */
package com.yahoo.bart7567.command.user;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.Command;
import com.yahoo.bart7567.command.CommandDetails;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;

import java.io.IOException;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "giveall",
permission = "cactuscrate.giveall")
public class GiveAllCommand extends Command{
	/**
	 * Mode keywords, compared case-insensitively with the first parameter.
	 */
	private final String online = "online";
	private final String offline = "offline";
	private final String all = "all";
	
	
	public GiveAllCommand(CactusCrate plugin, String commandName) {
		super(plugin, commandName);
	}

	@Override
	public boolean execute(CactusCrate plugin, CommandSender sender,
			String... args) {
		
		// /crate giveall {online/offline/all} {amount} {CrateName}
		if(args.length < 4 ){
			Messenger.tell(sender, "/crate giveall {ONLINE/OFFLINE/ALL} {AMOUNT} {CRATENAME}", Messenger.Type.noSpecial);
			return false;
		}
		Crate crate = null;
		args[1] = args[1].toLowerCase();
		args[3] = args[3].toLowerCase();
		//Check if crate exists
		Boolean found = false;
		for(Crate c : super.getPlugin().getCrates()){
			if(c.getCrateName().equals(args[3])) {
				crate = c;
				found = true;
				break;
			}
		}
		if (!found){
			Messenger.tell(sender, Message.mCrateDoesntExist);
			return false;
		}
		
		// The amount is not checked for zero or a negative value; a non-numeric value gets the usage.
		int amount;
		try{
			amount = Integer.parseInt(args[2]);
		}
		catch (NumberFormatException e){
			Messenger.tell(sender, "/crate giveall {ONLINE/OFFLINE/ALL} {AMOUNT} {CRATENAME}", Messenger.Type.noSpecial);
			return false;
		}
		
		if(args[1].equalsIgnoreCase(this.online)){
			this.giveOnlinePlayerCrates(crate, amount);
		}
		else if(args[1].equalsIgnoreCase(this.offline)){
			this.giveOfflinePlayerCrates(crate, amount);
		}
		else if(args[1].equalsIgnoreCase(this.all)){
			this.giveAllPlayerCrates(crate, amount);
		}
		else{
			Messenger.tell(sender, args[1] + " is not accepted. Accepted Param: {ONLINE/OFFLINE/ALL}");
		}
		return true;

	}
	
	
	private void giveOnlinePlayerCrates(Crate crate, int amount){
		for(Player p : getPlugin().getServer().getOnlinePlayers()){
			if(!p.isOnline()) continue;
			
			if(crate.isPhysical()){
				GiveCommand.givePhysicalCrate(p, crate, amount);
			}
			else{
				GiveCommand.giveVirtualCrate(p, crate.getCrateName(), amount);
			}
			Messenger.tell(p, "You have recieved " + amount + " " + crate.getCrateName());
		}
	}
	
	private void giveOfflinePlayerCrates(Crate crate, int amount){
		for(OfflinePlayer p : getPlugin().getServer().getOfflinePlayers()){
			// Skipping online players keeps the all mode from giving them a second batch, since
			// the online pass already served them.
			if(p.isOnline()) continue;

			if(crate.isPhysical()){
				// The return ends the whole pass at the first offline player. A physical crate
				// reaches no offline player, and the warning is logged once.
				Messenger.info("Not able to give offline players an Physical Crate");
				return;
			}

			// Counted under the player's UUID, as setNumberOfCrates does for an online player.
			String path = p.getUniqueId() + "." + crate.getCrateName();
			// Adds to the stored count, and a missing path reads as 0. A stored 2 plus an amount
			// of 3 becomes 5.
			getPlugin().getPlayerConf().getConfig().set(path, getPlugin().getPlayerConf().getConfig().getInt(path) + amount);
			try {
				// A failed save is only printed. The loop goes on, and the value stays set in
				// memory.
				getPlugin().getPlayerConf().getConfig().save(getPlugin().getPlayerConf().getConfigFile());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void giveAllPlayerCrates(Crate crate, int amount){
		this.giveOnlinePlayerCrates(crate, amount);
		this.giveOfflinePlayerCrates(crate, amount);
	}

}
