/*
 * Collects the rewards won by one player in one crate opening and hands them out. createNewManager
 * must run first; until then the list is null, so addReward and giveReward return false.
 * giveReward runs the reward's commands from the console, sends its messages, then drops it from
 * the list.
 */
package com.yahoo.bart7567.crate;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.messenger.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class RewardManager {

	private CactusCrate plugin;
	private Player player;
	private List<Reward> rewardList;

	public RewardManager(CactusCrate plugin) {
		this.plugin = plugin;
	}

	/**
	 * Clears any previous player and list, then starts an empty list for the given player.
	 */
	public void createNewManager(Player player) {
		resetManager();
		rewardList = new ArrayList<Reward>();
		this.player = player;
	}

	private void resetManager() {
		rewardList = null;
		player = null;
	}

	/*
	 * Add a reward to the rewardList
	 */
	public boolean addReward(Reward reward) {
		if (rewardList == null || reward == null)
			return false;
		return rewardList.add(reward);
	}

	/*
	 * Give the player the reward and remove it from the rewardlist.
	 */
	public boolean giveReward(Reward reward) {
		if (rewardList == null || reward == null)
			return false;
		// Only rewards still in the list are given, so a second call for the same reward returns
		// false.
		if (rewardList.contains(reward)) {
			for (String s : reward.getCommands()) {
				// A command starting with a slash loses that first slash and is formatted for the
				// player; other commands are dispatched unchanged.
				if (s.startsWith("/", 0)) {
					s = Messenger.format(player, s.replaceFirst("/", ""));
				}
				plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), s);
			}
			sendMsg(player, reward);
			rewardList.remove(reward);
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Returns the list of rewards for this manager.
	 */
	public List<Reward> getRewards() {
		return rewardList;
	}

	/*
	 * Returns the rewards size.
	 */
	public int getSize() {
		// Throws NullPointerException if called before createNewManager, since the list is still
		// null.
		return rewardList.size();
	}

	/*
	 * Send the player and broadcast message.
	 */
	private void sendMsg(Player player, Reward reward) {
		// Null or empty messages are skipped, and the broadcast is sent independently of the
		// player message.
		if(reward.getPlayerMessage() != null && reward.getPlayerMessage().length() > 0){
			Messenger.tell(player, reward.getPlayerMessage());
		}
		if(reward.getBroadcast() != null && reward.getBroadcast().length() > 0){
			Messenger.broadcast(player, reward.getBroadcast());
		}
	}
}
