/*
 * Stand-in for the scheduler of an outside scheduling library that no package registry serves,
 * built on java.util.Timer. Only the members that the field record server calls.
 * A task runs at each date that Schedule.next() gives; the next date is asked for only after a run
 * returns, dates already past are skipped, and the task ends when next() gives null.
 */
package org.tiling.scheduling;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Scheduler {

	private static final Logger LOG = Logger.getLogger(Scheduler.class.getName());

	private final Timer timer = new Timer(true);

	private boolean cancelled = false;

	private class SchedulerTimerTask extends TimerTask {
		private final SchedulerTask task;
		private final Schedule schedule;
		private final long time;

		SchedulerTimerTask(SchedulerTask task, Schedule schedule, long time) {
			this.task = task;
			this.schedule = schedule;
			this.time = time;
		}

		@Override
		public void run() {
			synchronized (task.lock) {
				if (task.cancelled) {
					return;
				}
				task.lastExecutionTime = time;
			}
			try {
				task.run();
			} catch (RuntimeException e) {
				LOG.log(Level.WARNING, "scheduled task failed at " + new Date(time), e);
			}
			plan(task, schedule);
		}
	}

	public Scheduler() {
	}

	/**
	 * Runs the task at each date of the schedule, from the first one not yet past.
	 */
	public void schedule(SchedulerTask task, Schedule schedule) {
		plan(task, schedule);
	}

	/**
	 * Stops all runs of this scheduler; a run under way finishes. May be called more than once.
	 */
	public synchronized void cancel() {
		cancelled = true;
		timer.cancel();
	}

	private void plan(SchedulerTask task, Schedule schedule) {
		long now = System.currentTimeMillis();
		Date next = schedule.next();
		while (next != null && next.getTime() < now) {
			next = schedule.next();
		}
		synchronized (this) {
			synchronized (task.lock) {
				if (next == null || cancelled || task.cancelled) {
					task.timerTask = null;
					return;
				}
				task.timerTask = new SchedulerTimerTask(task, schedule, next.getTime());
				timer.schedule(task.timerTask, next);
			}
		}
	}
}
