/*
 * Holds an ordered list of RecordingSchedule objects and starts or stops each one directly. A
 * schedule is stopped whenever it is removed or replaced.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import info.bix.tokai.bixpp.bixfrs.AbstractManager;

import java.util.List;
import java.util.Vector;

public class ScheduleManager extends AbstractManager {
	private List<RecordingSchedule> schedules = new Vector<RecordingSchedule>();

	public ScheduleManager() {
	}

	/**
	 * Stops old before swapping it out. If old is null or not in the list, src is appended
	 * instead, so replacing an unknown schedule in a list of two gives three.
	 */
	public void replaceSchedule(RecordingSchedule old, RecordingSchedule src) {
		if (old != null) {
			old.stop();
		}
		int index = schedules.indexOf(old);
		if (index >= 0) {
			schedules.set(index, src);
		} else {
			schedules.add(src);
		}
	}

	public void addSchedule(RecordingSchedule schedule) {
		schedules.add(schedule);
	}

	/**
	 * Stops the schedule even when it is not in the list; a null argument throws
	 * NullPointerException at stop().
	 */
	public boolean removeSchedule(RecordingSchedule schedule) {
		schedule.stop();
		return schedules.remove(schedule);
	}

	/**
	 * An index outside the list throws before anything is stopped.
	 */
	public RecordingSchedule removeSchedule(int index) {
		RecordingSchedule schedule = schedules.remove(index);
		schedule.stop();
		return schedule;
	}

	public boolean scheduleContains(RecordingSchedule schedule) {
		return schedules.contains(schedule);
	}

	public void start() {
		for (RecordingSchedule schedule : schedules) {
			schedule.start();
		}
	}

	public void stop() {
		for (RecordingSchedule schedule : schedules) {
			schedule.stop();
		}
	}

	@Override
	public void initialize() {
	}

}
