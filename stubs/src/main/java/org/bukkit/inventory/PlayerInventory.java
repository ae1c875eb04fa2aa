// Stand-in for Bukkit's PlayerInventory: 36 slots, one of them held.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private int heldSlot;

	public PlayerInventory(String owner) {
		super(36, owner);
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	/** The live stack in the held slot, or null when it is empty. */
	public ItemStack getItemInHand() {
		return getItem(heldSlot);
	}
}
