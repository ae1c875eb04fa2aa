// Stand-in for Bukkit's static entry point: only the call the plug-in makes.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private Bukkit() {
	}

	/**
	 * The owner is ignored here. Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}
}
