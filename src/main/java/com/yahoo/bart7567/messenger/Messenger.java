package com.yahoo.bart7567.messenger;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.crate.Reward;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Static helpers for logging and for formatting chat text: colour keywords such as {GREEN} become
 * section-sign codes and placeholders such as {NAME} become values.
 */
public class Messenger {
	public enum Type {
		noColor,
		noSpecial,
		noPrefix
		
	}
	/**
	 * Read when the class is first loaded, so the plugin instance must exist before any Messenger
	 * method is used.
	 */
	private static final Logger log = CactusCrate.getPlugin().getLogger();
	
	//###################################
	/**
	 * Shorthand for sending INFO log messages to the
	 * console.
	 * 
	 * @param msg
	 *            The string message to be displayed.
	 */
	public static void info(String msg) {
		log.info(msg);
	}

	//###################################
	/**
	 * Shorthand for sending WARNING log messages to the
	 * console.
	 * 
	 * @param msg
	 *            The string message to be displayed.
	 */
	public static void warning(String msg) {
		log.warning(msg);
	}

	//###################################
	/**
	 * Shorthand for sending SEVERE log messages to the
	 * console.
	 * 
	 * @param msg
	 *            The string message to be displayed.
	 */
	public static void severe(String msg) {
		log.severe(msg);
	}

	//###################################
	/**
	 * 
	 * Public method for sending a message to a CommandSender formatted with ' &
	 * ' Special characters and color codes (Statically-linked prefix included
	 * by default)
	 * @param p
	 *            Recipient of the message.
	 * @param msg
	 *            Message to be formatted and sent
	 * @param types
	 *            noColor, noSpecial and noPrefix in any combination, used to
	 *            prevent prefix, special char, or color formatting from being
	 *            applied to the message
	 * @return true/false upon success/failure to send message.
	 */

	public static boolean tell(CommandSender p, String msg, Type...types) {
		// An empty message sends nothing and returns false; msg must not be null, as equals is
		// called on it.
		if (p == null || msg.equals(""))
			return false;

		String prefix = "";

		boolean noColor = false;
		boolean noPrefix = false;
		boolean noSpecial = false;

		// Flags can be given in any combination and repeats do no harm; for example (noPrefix,
		// noPrefix) only turns off the prefix.
		for(Type type : types) {
			noColor |= type.equals(Type.noColor);
			noPrefix |= type.equals(Type.noPrefix);
			noSpecial |= type.equals(Type.noSpecial);
		}

		if (!noPrefix)
			prefix = Message.prefix;
		if (!noSpecial)
			msg = Messenger.format(p, msg);
		
		if (!noColor)
			msg = Messenger.formatColors(p, msg);
		
		// With colours on, '&' codes are also translated after the keyword pass, so "&6Hi" and
		// "{GOLD}Hi" both come out gold.
		if (!noColor)
			p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', msg));
		else
			p.sendMessage(prefix + msg);

		return true;
	}
	
	public static void broadcast(CommandSender player, String broadcast) {
		for (Player curPlayer : CactusCrate.getPlugin().getServer().getOnlinePlayers()) {
			// Formatting uses the sender, so {NAME} becomes the sender's name rather than each
			// recipient's; the flags stop tell from formatting a second time.
			tell(curPlayer, formatColors(player, format(player, broadcast)), Type.noColor, Type.noSpecial);
		}
	}

	//###################################
	/**
	 * Sends only the first message of the list.
	 * @param player
	 *            Recipient of the message.
	 * @param msg
	 *            Message to be formatted and sent.
	 * @return whether or not the message was successfully sent.
	 */
	//##################################
	public static boolean tell(CommandSender player, List<String> msg, Type...types) {
		// Returns on the first element, so only msg[0] is sent; an empty list returns false.
		for (String m : msg) {
			return tell(player, m, types);
		}
		return false;
	}
	

	//###################################
	/**
	 * Replaces color keywords in the string with color codes
	 * 
	 * @param msg
	 *            The message to have keywords replaced
	 * @param p
	 *            The command sender
	 * @return the fully replaced string
	 */
	public static String formatColors(CommandSender p, String msg) {
		// Null gives an empty string, not an exception.
		if(msg == null) {return "";}
		msg = msg
				.replace("{AQUA}", "§b")
				.replace("{BLACK}", "§0")
				.replace("{BLUE}", "§9")
				.replace("{DARK_AQUA}", "§3")
				.replace("{DARK_BLUE}", "§1")
				.replace("{DARK_GRAY}", "§8")
				.replace("{DARK_GREEN}", "§2")
				.replace("{DARK_PURPLE}", "§5")
				.replace("{DARK_RED}", "§4")
				.replace("{GOLD}", "§6")
				.replace("{GRAY}", "§7")
				.replace("{GREEN}", "§a")
				.replace("{LIGHT_PURPLE}", "§d")
				.replace("{RED}", "§c")
				.replace("{WHITE}", "§f")
				.replace("{YELLOW}", "§e")
				.replace("{BOLD}", "§l")
				.replace("{ITALIC}", "§o")
				.replace("{MAGIC}", "§k")
				.replace("{RESET}", "§r")
				.replace("{STRIKE}", "§m")
				.replace("{STRIKETHROUGH}", "§m")
				.replace("{UNDERLINE}", "§n");
		return msg;
	}

	//###################################
	/**
	 * Replaces color codes in the string with color keywords
	 * 
	 * @param msg
	 *            The message to have color codes replaced
	 * @param p
	 *            The command sender
	 * @return the fully replaced string
	 */
	public static String reverseColorFormat(CommandSender p, String msg) {
		if(msg == null) {return "";}
		// Both STRIKE and STRIKETHROUGH map to one code, so the reverse always yields {STRIKE};
		// the second §m replacement never finds anything.
		msg = msg
				.replace( "§b", "{AQUA}")
				.replace("§0", "{BLACK}")
				.replace("§9", "{BLUE}")
				.replace("§3", "{DARK_AQUA}")
				.replace("§1", "{DARK_BLUE}")
				.replace("§8", "{DARK_GRAY}")
				.replace("§2", "{DARK_GREEN}")
				.replace("§5", "{DARK_PURPLE}")
				.replace("§4", "{DARK_RED}")
				.replace("§6", "{GOLD}")
				.replace("§7", "{GRAY}")
				.replace("§a", "{GREEN}")
				.replace("§d", "{LIGHT_PURPLE}")
				.replace("§c", "{RED}")
				.replace("§f", "{WHITE}")
				.replace("§e", "{YELLOW}")
				.replace("§l", "{BOLD}")
				.replace("§o", "{ITALIC}")
				.replace("§k", "{MAGIC}")
				.replace("§r", "{RESET}")
				.replace("§m", "{STRIKE}")
				.replace("§m", "{STRIKETHROUGH}")
				.replace("§n", "{UNDERLINE}");
		return msg;
	}

	/**
	 * Shared static state filled in by the set methods and read by format; values are kept across
	 * calls and players until the next set.
	 */
	private static String playerName = "";
	private static String listOfCrates = "";
	private static String listOfCrateCommands = "";
	private static String sReward = "";
	private static String sCrateName = "";
	private static String sCost = "";
	private static String sIsForSale = "";

	//###################################
	public static String format(String msg){
		return Messenger.format(null, msg);
	}
	
	public static String format(CommandSender p, String msg) {
		// A null sender gives an empty name for {NAME} and {PLAYER}.
		playerName = p == null ? "" : p.getName();

		msg = msg
				.replace("{NAME}", playerName)
				.replace("{PLAYER}", playerName)
				.replace("{PREFIX}", Message.prefix)
				.replace("{LISTOFCRATES}", listOfCrates)
				.replace("{LISTOFCRATECOMMANDS}", listOfCrateCommands)
				.replace("{REWARDS}", sReward)
				.replace("{CRATENAME}", sCrateName)
				.replace("{CRATECOST}", sCost)
				.replace("{CRATEFORSALE}", sIsForSale)
				.replace("{CRATE}", Integer.toString(CactusCrate.getPlugin().getTotalNumberOfCrates(p)));

		return msg;
	}

	//###################################
	public static void setListOfCrates(CommandSender p) {
		// Sets up a list of crates and their current amount
		listOfCrates = "";
		for (Crate c : CactusCrate.getPlugin().getCrates()) {
			// One "name: count" line per crate, with a trailing newline after the last one too.
			listOfCrates += c.getCrateName() + ": " + CactusCrate.getPlugin().getNumberOfCrates(p, c.getCrateName()) + "\n";
		}
	}

	//###################################
	public static void setListOfCrateCommands(Player player) {
		// Sets up a list of the crates commands
		listOfCrateCommands = "";

		for (Crate c : CactusCrate.getPlugin().getCrates()) {
			listOfCrateCommands += "/crate info " + c.getCrateName() + "\n";
		}
	}

	//###################################
	public static void setCrateDetail(Crate crate) {
		if (crate != null) {
			sCrateName = crate.getCrateName();
			// Double.toString shows the cost with a decimal point, so a cost of 5 appears as
			// "5.0".
			sCost = Double.toString(crate.getCost());
			setRewardDetail(crate.getRewards());
			sIsForSale = crate.canBuy() ? "Yes" : "No";
		} else {
			sCrateName = "Error";
			sCost = "Error";
			setRewardDetail(null);
			sIsForSale = "Error";
		}
	}

	//###################################
	private static void setRewardDetail(ArrayList<Reward> reward) {
		sReward = "";
		if (reward != null) {
			for (Reward singleReward : reward) {
				// Entries are joined with no separator, so any spacing has to come from
				// Reward.toString.
				sReward += singleReward.toString();
			}
		} else {
			// Uses an '&' colour code, which only tell turns into colour, and only when colours
			// are on.
			sReward = "&6Crate not Found.";
		}
	}

}
