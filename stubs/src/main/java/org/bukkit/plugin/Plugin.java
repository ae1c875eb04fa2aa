// Stand-in for Bukkit's Plugin: anything the server has loaded under a name.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
