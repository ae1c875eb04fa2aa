// Stand-in for Bukkit's BlockCommandSender: a command block, which runs commands with an operator's
// rights. What it is told is printed as "[block] text".
package org.bukkit.command;

import org.bukkit.Server;

public class BlockCommandSender implements CommandSender {
	private final Server server;

	public BlockCommandSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		server.print("[block] ", message);
	}

	public String getName() {
		return "@";
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String node) {
		return true;
	}
}
