/*
 * Enumerates the two schedule kinds, INTERVAL and END_OF_DAY.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

public enum ScheduleType {
	INTERVAL,

	END_OF_DAY
}
