// Stand-in for Bukkit's Material: the few materials the sample config and tests use, with the
// game's numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), CHEST(54), DIAMOND(264), GOLD_INGOT(266);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}

	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) return m;
		}
		return null;
	}
}
