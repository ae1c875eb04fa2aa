package com.yahoo.bart7567.crate;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.listener.PseudoInventoryListener;
import com.yahoo.bart7567.messenger.Messenger;
import com.yahoo.bart7567.util.ItemParser;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PseudoInventory {

	private String name;
	private Player player;
	private int size;
	private RewardManager rewardManager;
	private CactusCrate plugin;
	private String optionNames[];
	private ItemStack optionIcons[];
	private Reward optionReward[];
	private PseudoInventoryListener listener;

	/**
	 * Registers one listener per menu; reset() unregisters it.
	 */
	public PseudoInventory(String name, Player player, int size, RewardManager rewardManager, CactusCrate plugin) {
		this.name = name;
		this.player = player;
		this.size = size;
		this.rewardManager = rewardManager;
		this.plugin = plugin;
		this.optionNames = new String[size];
		this.optionIcons = new ItemStack[size];
		this.optionReward = new Reward[size];
		this.listener = new PseudoInventoryListener(player, name, plugin).setSettings(size, optionNames, optionIcons,
				optionReward, rewardManager);
		plugin.getServer().getPluginManager().registerEvents(listener, plugin);
		initialize(rewardManager);
	}

	public void open(Player player) {
		Inventory inventory = Bukkit.createInventory(player, size, name);
		for (int i = 0; i < optionIcons.length; i++) {
			if (optionIcons[i] != null) {
				inventory.setItem(i, optionIcons[i]);
			}
		}
		// The window is not shown when there is nothing to pick, though the listener stays
		// registered.
		if (rewardManager.getRewards().size() > 0)
			player.openInventory(inventory);
	}

	public void reset() {
		HandlerList.unregisterAll(listener);
		rewardManager = null;
		plugin = null;
		optionNames = null;
		optionIcons = null;
	}

	/*
	 * Initialize by setting the specific rewards in their respective positions
	 */
	private boolean initialize(RewardManager manager) {
		if (manager == null)
			return false;
		for (Reward reward : manager.getRewards()) {
			setIcon(parsePosition(reward), parseItem(reward), reward);
		}
		return true;
	}

	/*
	 * Set the reward in a specific slot give the reward if unable. Returns this
	 * PseudoInventory so we can use .setIcon(0).setIcon(1)
	 */
	private PseudoInventory setIcon(int position, ItemStack item, Reward reward) {
		// A position past the last slot starts at 0. If the slot is taken, it moves to the next
		// one, wrapping past the last slot. After 55 steps the reward is given straight away instead.
		int iteration = 0;
		if (position >= size)
			position = 0;
		while (optionNames[position] != null) {
			if (iteration > 55) { // Infinite looping protection
				rewardManager.giveReward(reward);
				Messenger.info("Could not fit the reward into inventory, giving the player the reward.");
				return this;
			}
			position++;
			if (position >= size)
				position = 0;
			iteration++;
		}
		optionNames[position] = name;
		optionIcons[position] = item;
		optionReward[position] = reward;
		return this;
	}

	private ItemStack parseItem(Reward reward) {
		if(reward == null){
			return null;
		}
		// The first token names the item, and later tokens may carry name:, lore: and position:.
		String[] parts = reward.getDisplayItem().split(" ");
		return ItemParser.parseItem(parts[0], parseName(reward), parseLore(reward));
	}

	private String parseName(Reward reward) {
		if(reward == null){
			return null;
		}
		String[] parts = reward.getDisplayItem().split(" ");
		for (String p : parts) {
			if (p.contains("name:")) {
				p = p.replaceAll("name:", "").replaceAll("_", " ");
				p = Messenger.format(p);
				return p;
			}
		}
		return null;
	}

	private List<String> parseLore(Reward reward) {
		if(reward == null){
			return null;
		}
		String[] parts = reward.getDisplayItem().split(" ");
		List<String> lore = new ArrayList<String>();
		for (String p : parts) {
			if (p.contains("lore:")) {
				p = p.replaceAll("lore:", "").replaceAll("_", " ");
				p = Messenger.format(p);
				// Underscores become spaces, and "/n" splits one lore token into separate lines.
				String[] loreLines = p.split("/n");
				for (String loreLine : loreLines) {
					lore.add(loreLine);
				}
			}
		}
		return lore;
	}

	private int parsePosition(Reward reward) {
		if(reward == null){
			return 0;
		}
		String[] parts = reward.getDisplayItem().split(" ");
		// The position: token is read wherever it stands; without one the icon goes to slot 0.
		for (String p : parts) {
			if (p.contains("position:")) {
				p = p.replaceAll("position:", "");
				return Integer.parseInt(p);
			}
		}
		return 0;
	}
}
