/*
 * Gives a chosen player a number of one crate for free. execute looks the target up among online
 * players by name, finds the crate by its lowercased name, parses the amount, then hands over
 * items or adds to the stored count. givePhysicalCrate and giveVirtualCrate are static, so
 * BuyCommand and GiveAllCommand use the same delivery.
 */
package com.yahoo.bart7567.command.user;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.Command;
import com.yahoo.bart7567.command.CommandDetails;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

@CommandDetails(name = "give",
permission = "cactuscrate.give")
public class GiveCommand extends Command{

	
	public GiveCommand(CactusCrate plugin, String commandName) {
		super(plugin, commandName);
	}

	@Override
	public boolean execute(CactusCrate plugin, CommandSender sender, String... args) {
		// /crate give {target} {amount} {CrateName}
		if(args.length < 4){
			Messenger.tell(sender, "/crate give {PLAYER} {AMOUNT} {CRATENAME}", Messenger.Type.noSpecial);
			return false;
		}
		args[3] = args[3].toLowerCase();
		
		Player senderPlayer = null;
		Player reciever = null;
		if (sender instanceof Player) senderPlayer = (Player) sender;
		
		// Null when no online player matches the name. The physical and virtual branches below
		// each handle that case.
		reciever = super.getPlugin().getServer().getPlayer(args[1]);
		
		Crate crate = null;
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
		int amount;
		try{
			amount = Integer.parseInt(args[2]);
		}
		catch (NumberFormatException e){
			Messenger.tell(sender, "/crate give {PLAYER} {AMOUNT} {CRATENAME}", Messenger.Type.noSpecial);
			return false;
		}
		if (crate != null){
			if(crate.isPhysical()){
				// For a null receiver, givePhysicalCrate logs to the console and the sender gets
				// no message.
				if(!GiveCommand.givePhysicalCrate(reciever, crate, amount)) return false;
			}
			else{
				if(reciever == null){
					Messenger.tell(sender, args[1] + " is not online.");
					return false;
				}
				GiveCommand.giveVirtualCrate(reciever, crate.getCrateName(), amount);
			}
		}
		
		// A player giving to themself gets one combined message instead of the two below.
		if(senderPlayer != null && senderPlayer.equals(reciever)) {
			Messenger.tell(reciever, "You have given yourself " + args[2] + " " + args[3]);
			return true;
		}
		Messenger.tell(sender, "Giving " + args[1] + " " +args[2] + " crates." );
		Messenger.tell(reciever, "You have recieved " + args[2] + " " + args[3]);
		return true;
	}
	
	public static boolean givePhysicalCrate(Player reciever, Crate crate, int amount){
		if(reciever != null){
			PlayerInventory inventory = reciever.getInventory();
			// One addItem call per crate, so an amount of 3 adds three copies of the crate's item.
			// Zero or a negative amount adds none.
			for(int i = 0; i < amount; i++){
				inventory.addItem(crate.getItem());
			}
			
			return true;
		}
		else{
			Messenger.info("User is offline. He currently can not recieve an Physical Crate.");
			return false;
		}
	}
	
	public static void giveVirtualCrate(Player reciever, String crateName, int amount){
		// Reads the current count and writes it plus amount; a stored 2 plus 3 stores 5.
		// setNumberOfCrates checks the name against the loaded crates and saves the file.
		CactusCrate.getPlugin().setNumberOfCrates(reciever, crateName, (CactusCrate.getPlugin().getNumberOfCrates(reciever, crateName) + amount) );
	}
}
