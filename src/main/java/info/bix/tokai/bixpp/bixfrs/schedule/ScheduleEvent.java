/*
 * Carries the source, the moment of firing and the affected schedule for one schedule
 * notification; RecordingScheduler passes a null schedule for its start and stop events.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import java.util.Date;
import java.util.EventObject;

public class ScheduleEvent extends EventObject {
	private static final long serialVersionUID = 1093297508682934857L;
	private Date date;
	private RecordingSchedule schedule;

	public ScheduleEvent(Object source, Date date, RecordingSchedule schedule) {
		super(source);
		this.date = date;
		this.schedule = schedule;
	}

	public Date getDate() {
		return date;
	}

	public RecordingSchedule getSchedule() {
		return schedule;
	}

}
