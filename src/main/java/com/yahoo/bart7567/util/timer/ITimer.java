/*
 * Contract for a startable, stoppable timer with an adjustable interval.
 */
package com.yahoo.bart7567.util.timer;

public interface ITimer {
	
	public void start();
	public void stop();
	public boolean isRunning();
	public long getInterval();
	public void setInterval(long interval);
	
}
