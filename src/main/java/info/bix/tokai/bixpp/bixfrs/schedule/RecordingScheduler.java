/*
 * Turns a list of RecordingSchedule objects into timed notifications. start() gives each
 * registered schedule its own Scheduler running a PerformTask, and each firing reaches all
 * ScheduleListeners as schedulePerformed. start() and stop() are synchronized and also announce
 * scheduleStarted and scheduleStopped, with a null schedule in the event. Adding or removing a
 * schedule leaves the running Schedulers untouched until start() or stop() is called again.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.tiling.scheduling.Scheduler;
import org.tiling.scheduling.SchedulerTask;

public class RecordingScheduler {
	private List<Scheduler> schedulers = new Vector<Scheduler>();
	private List<RecordingSchedule> schedules = new Vector<RecordingSchedule>();
	private Vector<ScheduleListener> listeners = new Vector<ScheduleListener>();

	/**
	 * Each time its Scheduler runs it, fires schedulePerformed with the current time and its own
	 * schedule; the event's source is this task, not the RecordingScheduler.
	 */
	private class PerformTask extends SchedulerTask {
		private RecordingSchedule schedule;
		public PerformTask(RecordingSchedule schedule) {
			this.schedule = schedule;
		}
		@Override
		public void run() {
			ScheduleEvent e = new ScheduleEvent(this, new Date(), schedule);
			fireSchedulePerformed(e);
		}
	}

	/**
	 * Cancels and discards the previous Schedulers first, so calling start() twice does not leave
	 * duplicate Schedulers running.
	 */
	public synchronized void start() {
		for (Scheduler scheduler : schedulers) {
			scheduler.cancel();
		}
		schedulers.clear();
		for (RecordingSchedule schedule : schedules) {
			Scheduler scheduler = new Scheduler();
			PerformTask task = new PerformTask(schedule);
			scheduler.schedule(task, schedule);
			schedulers.add(scheduler);
		}
		fireScheduleStarted(new ScheduleEvent(this, new Date(), null));
	}

	public synchronized void stop() {
		for (Scheduler scheduler : schedulers) {
			scheduler.cancel();
		}
		// The cancelled Schedulers stay in the list until the next start() clears them.
		for (RecordingSchedule schedule : schedules) {
			schedule.reset();
		}
		fireScheduleStopped(new ScheduleEvent(this, new Date(), null));
	}

	/**
	 * Null is ignored, but duplicates are kept, so a schedule added twice gets two Schedulers at
	 * start().
	 */
	public void addSchedule(RecordingSchedule schedule) {
		if (schedule == null) {
			return;
		}
		schedules.add(schedule);
	}

	public void removeSchedule(RecordingSchedule schedule) {
		schedules.remove(schedule);
	}

	public boolean addScheduleListener(ScheduleListener listener) {
		return listeners.add(listener);
	}

	public boolean removeScheduleListener(ScheduleListener listener) {
		return listeners.remove(listener);
	}

	private void fireSchedulePerformed(ScheduleEvent e) {
		// Loops over a clone of the listener Vector, so a listener that adds or removes listeners
		// inside its callback does not disturb this loop.
		@SuppressWarnings("unchecked")
		Vector<ScheduleListener> l = (Vector<ScheduleListener>) listeners.clone();
		for (ScheduleListener listener : l) {
			listener.schedulePerformed(e);
		}
	}

	private void fireScheduleStarted(ScheduleEvent e) {
		@SuppressWarnings("unchecked")
		Vector<ScheduleListener> l = (Vector<ScheduleListener>) listeners.clone();
		for (ScheduleListener listener : l) {
			listener.scheduleStarted(e);
		}
	}

	private void fireScheduleStopped(ScheduleEvent e) {
		@SuppressWarnings("unchecked")
		Vector<ScheduleListener> l = (Vector<ScheduleListener>) listeners.clone();
		for (ScheduleListener listener : l) {
			listener.scheduleStopped(e);
		}
	}

}
