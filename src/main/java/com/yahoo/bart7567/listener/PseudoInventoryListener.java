/*
 * Runs a pick-once reward menu over an inventory whose title matches a given name: every click in
 * it is cancelled, and the first click on a configured slot hands out that slot's reward and marks
 * its icon's lore. setSettings must run before clicks matter; until then size is 0 and clicks are
 * only cancelled.
 */
package com.yahoo.bart7567.listener;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.crate.Reward;
import com.yahoo.bart7567.crate.RewardManager;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PseudoInventoryListener implements Listener {
    private Player player;
    /**
     * Inventory title that identifies the menu; it is matched exactly against each clicked
     * inventory's title.
     */
    private String name;
    private CactusCrate plugin;
    private int size;
    private String[] optionNames;
    private ItemStack[] optionIcons;
    private Reward[] optionReward;
    private RewardManager manager;

    public PseudoInventoryListener(Player player, String name, CactusCrate plugin) {
        this.player = player;
        this.name = name;
        this.plugin = plugin;
    }

    /**
     * Returns this so it can be chained onto the constructor; the arrays are kept by reference and
     * indexed by raw slot.
     */
    public PseudoInventoryListener setSettings(int newSize, String[] newNames, ItemStack[] newIcons, Reward[] newRewards, RewardManager newManager) {
        size = newSize;
        optionNames = newNames;
        optionIcons = newIcons;
        optionReward = newRewards;
        manager = newManager;

        return this;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory().getTitle().equals(name)) {
            event.setCancelled(true);
            // Raw slots outside 0..size-1, such as negative ones from clicks outside the window,
            // are ignored by the check below.
            int slot = event.getRawSlot();
            // Each slot can only be claimed once
            if (slot >= 0 && slot < size && optionNames[slot] != null) {
                // Clearing the name marks the slot as claimed, so with size 9 a second click on
                // slot 3 fails the null check and gives nothing.
                optionNames[slot] = null;
                manager.giveReward(optionReward[slot]);

                try {
                    ItemStack item = event.getCurrentItem();
                    event.getInventory().removeItem(item);
                    ItemMeta meta = item.getItemMeta();
                    List<String> lore = meta.getLore();

                    // The message is run through both placeholder and colour formatting.
                    if (lore != null)
                        lore.add(Messenger.formatColors(player, Messenger.format(player, Message.cGiven)));
                    else {
                        // Items without lore get a fresh list holding only the given-message.
                        lore = new ArrayList<String>();
                        lore.add(Messenger.formatColors(player, Messenger.format(player, Message.cGiven)));
                    }

                    meta.setLore(lore);
                    item.setItemMeta(meta);
                    // Puts the relabelled item back into the same slot it was removed from.
                    event.getInventory().setItem(slot, item);
                } catch (Exception e) {
                    // Any failure here is only logged; the reward above has already been given.
                    e.printStackTrace();
                    Messenger.info("Please post the logs to Pastebin and submit them to CactusCrate Forums/Bug Reports");
                }
            }
        }
    }
}
