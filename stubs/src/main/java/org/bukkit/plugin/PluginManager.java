// Stand-in for Bukkit's PluginManager: the loaded plug-ins by name, and event registration.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The plugin argument is ignored; Bukkit ties the handlers to it.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		HandlerList.register(listener);
	}

	public void callEvent(Object event) throws Exception {
		HandlerList.call(event);
	}
}
