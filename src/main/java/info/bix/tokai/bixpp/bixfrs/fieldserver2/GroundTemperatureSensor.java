/*
 * Defines the ground temperature sensor as a recordable measuring object in degrees Celsius, with
 * a fixed slope and intercept.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

/**
 * 地温センサー。
 */
public class GroundTemperatureSensor extends MainMeasuringObject {

	public GroundTemperatureSensor() {
		super();
		setName("地温");
		setRecordingName(getName());
		setUnit("℃");
		// 傾き 500/1024、切片 -10
		setSlope(500.0 / 1024.0);
		setIntercept(-10.0);
		setRecordable(true);
	}
}
