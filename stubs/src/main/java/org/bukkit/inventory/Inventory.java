// Stand-in for Bukkit's Inventory: numbered slots of item stacks, with a title.
package org.bukkit.inventory;

public class Inventory {
	/**
	 * All materials stack to 64 here, unlike Bukkit.
	 */
	private static final int MAX_STACK = 64;
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Stores copies: similar stacks are filled up to 64 first, then the first empty slots. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (item.isSimilar(slots[i]) && slots[i].getAmount() < MAX_STACK) {
					int moved = Math.min(left, MAX_STACK - slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() + moved);
					left -= moved;
				}
			}
			// Leftovers are dropped here; Bukkit returns them.
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] == null) {
					slots[i] = item.clone();
					slots[i].setAmount(Math.min(left, MAX_STACK));
					left -= slots[i].getAmount();
				}
			}
		}
	}

	/** Takes as many similar items as each stack's amount, from the first slots on. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (!item.isSimilar(slots[i])) continue;
				if (slots[i].getAmount() <= left) {
					left -= slots[i].getAmount();
					slots[i] = null;
				} else {
					slots[i].setAmount(slots[i].getAmount() - left);
					left = 0;
				}
			}
		}
	}

	/** Empties every slot whose stack equals the given one, amount included. */
	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) slots[i] = null;
		}
	}
}
