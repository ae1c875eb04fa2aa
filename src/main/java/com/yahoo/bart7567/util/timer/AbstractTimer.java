/*
 * Base for ITimer implementations that keeps the plugin and a positive interval, leaving start,
 * stop and isRunning to subclasses.
 */
package com.yahoo.bart7567.util.timer;

import org.bukkit.plugin.Plugin;

public abstract class AbstractTimer implements ITimer {
	
	protected Plugin plugin;
	
	protected long interval;
	
	public AbstractTimer(Plugin plugin, long interval) {
		this.plugin = plugin;
		setInterval(interval);
		
	}
	
	@Override
	public long getInterval() {
		return interval;
	}

	@Override
	public void setInterval(long interval) {
		// Zero or negative throws, also from the constructor.
		if (interval <= 0)
			throw new IllegalArgumentException("Must be positive");
		this.interval = interval;
	}
}
