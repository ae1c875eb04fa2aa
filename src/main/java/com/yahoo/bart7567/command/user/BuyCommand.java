/*
 * Sells crates to the calling player for Vault money. execute runs a chain of checks, each ending
 * with a message and false: player sender, economy present, exactly three arguments, a crate with
 * the lowercased name, crate for sale, cost not negative, buy permission if the crate requires it,
 * and a positive amount. It then withdraws amount times cost and delivers physical items or
 * virtual counts through GiveCommand's static helpers.
 */
package com.yahoo.bart7567.command.user;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.Command;
import com.yahoo.bart7567.command.CommandDetails;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(name = "buy",
permission = "cactuscrate.buy")
public class BuyCommand extends Command{

	public BuyCommand(CactusCrate plugin, String commandName) {
		super(plugin, commandName);
	}

	@Override
	public boolean execute(CactusCrate plugin, CommandSender sender, String... args) {
		Crate crate = null;
		if(!(sender instanceof Player)){
			Messenger.tell(sender, Message.mPlayerOnlyCommand);
			return false;
		}
		Player player = (Player) sender;
		
		//Check if vault work
		if(CactusCrate.getEcon() == null){
			Messenger.tell(sender, Message.mVaultIsNotEnabled);
			return false;
		}
		
		// /crate buy {amount} {CrateName}
		if(args.length != 3){
			Messenger.tell(sender, "/crate buy {AMOUNT} {CRATENAME}", Messenger.Type.noSpecial);
			return false;
		}
		// Only crates whose stored name equals the lowercased argument are found.
		args[2] = args[2].toLowerCase();
		
		//Check if crate exists
		Boolean found = false;
		for(Crate c : super.getPlugin().getCrates()){
			if(c.getCrateName().equals(args[2])) {
				crate = c;
				found = true;
				break;
			}
		}
		if (!found){
			Messenger.tell(sender, Message.mCrateDoesntExist);
			return false;
		}
		//Can Player Buy Crate?
		if(!crate.canBuy()){
			Messenger.tell(player, crate.getCrateName() + " is not for sale.");
			return false;
		}
		//Check if cost is less than zero
		if(crate.getCost() < 0){
			Messenger.tell(sender, Message.mCrateCostLessThanZero);
			return false;
		}
		//Need Permission to Buy Crate?
		if(crate.needPermToBuy() && !player.hasPermission(crate.getPermID())){
			Messenger.tell(player, Message.mNoPermission);
			return false;
		}
		
		if (crate != null){
			// A non-numeric amount counts as 0, so it gets the usage line below.
			int amount = 0;
			try{
				amount = Integer.parseInt(args[1]);
			}
			catch (NumberFormatException e){}
			if(amount <= 0){
				Messenger.tell(sender, "/crate buy {AMOUNT} {CRATENAME}", Messenger.Type.noSpecial);
				return false;
			}
			//Withdraw the cost and add the crates
			EconomyResponse r = CactusCrate.getEcon().withdrawPlayer(player.getName(), amount * crate.getCost());
			if(r.transactionSuccess()){
				Messenger.tell(player, "Sucessful Transaction. " + String.format("You have %s", CactusCrate.getEcon().format(CactusCrate.getEcon().getBalance(player.getName()))));
				if(crate.isPhysical()){
					GiveCommand.givePhysicalCrate(player, crate, amount);
				}
				else{
					GiveCommand.giveVirtualCrate(player, crate.getCrateName(), amount);
				}
			}
			else{
				Messenger.tell(player, "Failed Transaction. Please make sure you have enough money.");
			}
		}
		
		return true;
	}

}
