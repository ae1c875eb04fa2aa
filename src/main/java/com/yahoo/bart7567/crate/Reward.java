/*
 * Holds one reward's texts (player message, display item, detail, broadcast) and command list as
 * mutable state, with two text views of it. toString gives a coloured one-line listing and getInfo
 * a multi-line summary. The constructor fills every field except the given flag.
 */
package com.yahoo.bart7567.crate;

import java.util.List;

public class Reward {

	public enum RewardType {
		item, money, command
	}
	
	public static String yamlPlayerMessage = "playermessage";
	public static String yamlDisplayItem = "displayitem";
	public static String yamlDetail = "detail";
	public static String yamlBroadcast = "broadcast";
	public static String yamlCommands = "commands";
	
	private String key;
	private String playerMessage;
	private String displayItem;
	private String detail;
	private String broadcast;
	private List<String> commands;
	/**
	 * The constructor never sets this, so every new reward starts as not given until setGiven
	 * changes it.
	 */
	private boolean isGiven;
	
	public Reward(String key, String playerMessage, String displayItem, String detail, String broadcast, List<String> commands) {
		setKey(key);
		setPlayerMessage(playerMessage);
		setDisplayItem(displayItem);
		setDetail(detail);
		setBroadcast(broadcast);
		setCommands(commands);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String s) {
		this.key = s;
	}

	public String getPlayerMessage() {
		return playerMessage;
	}

	public void setPlayerMessage(String s) {
		this.playerMessage = s;
	}

	public String getDisplayItem() {
		return displayItem;
	}

	public void setDisplayItem(String s) {
		this.displayItem = s;
	}

	public List<String> getCommands() {
		return commands;
	}

	public void setCommands(List<String> commands) {
		this.commands = commands;
	}

	public boolean isGiven() {
		return isGiven;
	}

	public void setGiven(boolean isGiven) {
		this.isGiven = isGiven;
	}
	
	@Override
	public String toString() {
		// Uses ampersand colour codes and ends in a newline, so listings can be joined: key
		// "gold", detail "Diamonds" gives "&8[&a1/gold&8] &bDiamonds\n".
		return "&8[&a1/" + key + "&8] &b" + getDetail() + "\n";
	}
	
	/**
	 * Calls commands.size(), so the command list must not be null here.
	 */
	public String getInfo() {
		return "[Key: " + getKey() + "]\n"
				+ "[PlayerMessage: " + getPlayerMessage() + "]\n"
				+ "[Detail: " + getDetail() + "]\n"
				+ "[NumOfCommands: " + commands.size();
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getBroadcast() {
		return broadcast;
	}

	public void setBroadcast(String broadcast) {
		this.broadcast = broadcast;
	}
	
	
}
