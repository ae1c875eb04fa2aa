/*
 * Holds a Bukkit enchantment paired with an Integer amount, both mutable through setters.
 */
package com.yahoo.bart7567.util;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentInst {
	private Enchantment enchant;
	/**
	 * Boxed Integer, so it may hold null; no range is checked.
	 */
	private Integer amount;
	
	public EnchantmentInst(Enchantment enchant, Integer amount) {
		this.setEnchant(enchant);
		this.setAmount(amount);
	}

	public Enchantment getEnchant() {
		return enchant;
	}

	public void setEnchant(Enchantment enchant) {
		this.enchant = enchant;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}
}
