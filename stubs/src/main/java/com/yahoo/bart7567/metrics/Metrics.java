// Stand-in for the plug-in's metrics class, whose statistics server can't be had here: it
// reports nowhere.
package com.yahoo.bart7567.metrics;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) throws IOException {
	}

	/** Starts nothing: there is nowhere to report to. */
	public boolean start() {
		return false;
	}
}
