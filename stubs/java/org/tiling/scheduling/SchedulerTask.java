/*
 * Stand-in for the task class of an outside scheduling library that no package registry serves.
 * Only the members that the field record server calls; a Scheduler runs it at the dates of a Schedule.
 */
package org.tiling.scheduling;

import java.util.TimerTask;

public abstract class SchedulerTask implements Runnable {

	final Object lock = new Object();

	/** true once cancel() was called */
	boolean cancelled = false;

	/** the timer entry of the next planned run */
	TimerTask timerTask;

	/** planned time (ms) of the current or most recent run */
	long lastExecutionTime;

	protected SchedulerTask() {
	}

	public abstract void run();

	/**
	 * Stops all further runs; a run under way finishes.
	 * @return true when this prevented a planned run
	 */
	public boolean cancel() {
		synchronized (lock) {
			boolean planned = !cancelled && timerTask != null;
			cancelled = true;
			if (timerTask != null) {
				timerTask.cancel();
			}
			return planned;
		}
	}

	/**
	 * @return the planned time (ms) of the current or most recent run: exactly the date the schedule gave
	 */
	public long scheduledExecutionTime() {
		synchronized (lock) {
			return lastExecutionTime;
		}
	}
}
