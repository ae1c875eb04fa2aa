// Stand-in for Bukkit's OfflinePlayer: a player who has joined the server, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {
	private final String name;
	private final UUID uuid;

	public OfflinePlayer(String name) {
		this.name = name;
		// The same name always gets the same id, as on a server in offline mode.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	/**
	 * Always false here. Bukkit checks whether the player is on the server.
	 */
	public boolean isOnline() {
		return false;
	}
}
