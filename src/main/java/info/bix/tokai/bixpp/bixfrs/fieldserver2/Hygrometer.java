/*
 * Defines the humidity sensor as a recordable measuring object in percent, with a slope and the
 * intercept left at its inherited default.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

/**
 * 湿度センサー。
 */

public class Hygrometer extends MainMeasuringObject {

	public Hygrometer() {
		super();
		setName("湿度");
		setRecordingName(getName());
		setUnit("%");
		// 傾き 500/1024
		setSlope(500.0 / 1024.0);
		setRecordable(true);
	}
	
}
