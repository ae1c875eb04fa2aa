// Stand-in for Bukkit's ItemStack: a material, an amount, a data value and a meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy: changing it changes nothing until setItemMeta. */
	public ItemMeta getItemMeta() {
		// Never null here, unlike Bukkit, which gives null for air.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true here; Bukkit returns false when the meta cannot apply to the material.
		return true;
	}

	/** The same but for the amount. */
	public boolean isSimilar(ItemStack o) {
		return o != null && type == o.type && durability == o.durability && getItemMeta().equals(o.getItemMeta());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, durability, getItemMeta(), amount);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		ItemMeta m = getItemMeta();
		return amount + " x " + type + (durability != 0 ? ":" + durability : "")
				+ (m.getDisplayName() != null ? " name=" + m.getDisplayName() : "")
				+ (m.getLore() != null ? " lore=" + m.getLore() : "");
	}
}
