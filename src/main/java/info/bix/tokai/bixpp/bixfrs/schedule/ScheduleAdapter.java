/*
 * Implements every ScheduleListener callback as an empty method, so a subclass overrides only the
 * events it needs.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

public abstract class ScheduleAdapter implements ScheduleListener {

	@Override
	public void schedulePerformed(ScheduleEvent e) {
	}

	@Override
	public void scheduleStarted(ScheduleEvent e) {
	}

	@Override
	public void scheduleStopped(ScheduleEvent e) {
	}

	@Override
	public void scheduleChanged(ScheduleEvent e) {
	}

}
