// Stand-in for Bukkit's Player: an online player with permissions, an inventory and an open menu.
// What he is told is printed as "[name] text".
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends OfflinePlayer implements CommandSender {
	private final Server server;
	private final PlayerInventory inventory;
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;
	private boolean online;
	private boolean playedBefore;
	private Inventory openInventory;

	public Player(Server server, String name) {
		super(name);
		this.server = server;
		this.inventory = new PlayerInventory(name);
	}

	public void sendMessage(String message) {
		server.print("[" + getName() + "] ", message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String node) {
		// Ops pass any node here; in Bukkit the node's default decides.
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	/** Joining marks the player as one who has played; leaving closes his menu. */
	public void setOnline(boolean online) {
		this.online = online;
		playedBefore |= online;
		if (!online) openInventory = null;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory menu) {
		openInventory = menu;
		server.show(this, menu);
	}
}
