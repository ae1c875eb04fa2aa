package com.yahoo.bart7567.listener;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.user.OpenCommand;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.messenger.Messenger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractListener implements Listener {

	private CactusCrate plugin;
	private String listenerName;

	public PlayerInteractListener(CactusCrate plugin, String listenerName) {
		setPlugin(plugin);
		setListenerName(listenerName);
	}
	
	@EventHandler( priority = EventPriority.HIGH)
	public void onPlayerInteract(PlayerInteractEvent e) {
		// Only right clicks open a crate; left clicks pass through untouched.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getItem() != null) {
				Player player = e.getPlayer();
				ItemStack item = e.getPlayer().getItemInHand();
				int amount = item.getAmount();
				// The held stack itself is set to one item while the crate opens, then the held slot gets
				// the stack back with one fewer, e.g. a stack of 3 leaves 2 and a stack of 1 leaves nothing.
				if (isCrate(item)) {
					if (amount > 1) {
						item.setAmount(1);
					}
					OpenCommand.openCrate(plugin, player, getCrate(item));
					item.setAmount(amount - 1);
					player.getInventory().setItem(player.getInventory().getHeldItemSlot(), amount > 1 ? item : null);
					// Cancelled so a crate item placed as a block, such as the chest fallback, is
					// not placed.
					e.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * An item counts as a crate when its display name (the crate's item-name with its colour
	 * keywords turned into colours, as ItemParser names it) and last lore line match one crate. An
	 * item without lore is no crate.
	 */
	private boolean isCrate(ItemStack item) {
		for (Crate c : getPlugin().getCrates()) {
			if (Messenger.formatColors(null, c.getItemMetaName()).equals(item.getItemMeta().getDisplayName()) && item.getItemMeta().getLore() != null) {
				if (c.getCrateName().equals(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1))) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Same match as isCrate; returns null when nothing matches.
	 */
	private Crate getCrate(ItemStack item) {
		for (Crate c : getPlugin().getCrates()) {
			if (Messenger.formatColors(null, c.getItemMetaName()).equals(item.getItemMeta().getDisplayName())) {
				if (c.getCrateName().equals(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1))) {
					return c;
				}
			}
		}
		return null;
	}

	public CactusCrate getPlugin() {
		return plugin;
	}

	public void setPlugin( CactusCrate plugin) {
		this.plugin = plugin;
	}

	public String getListenerName() {
		return listenerName;
	}

	public void setListenerName(String listenerName) {
		this.listenerName = listenerName;
	}
	
}
