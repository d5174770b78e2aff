/*
 * Receives schedule notifications: a schedule firing, the schedules starting or stopping, and a
 * schedule change.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import java.util.EventListener;

public interface ScheduleListener extends EventListener {
	public void schedulePerformed(ScheduleEvent e);
	public void scheduleStarted(ScheduleEvent e);
	public void scheduleStopped(ScheduleEvent e);
	public void scheduleChanged(ScheduleEvent e);
}
