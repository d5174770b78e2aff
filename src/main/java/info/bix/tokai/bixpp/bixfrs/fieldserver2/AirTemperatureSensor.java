/*
 * Recordable main measuring object named 気温, with unit ℃ and fixed slope and intercept values.
 * setRecordingName copies the name, so setName must come first.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

/**
 * 気温計のクラス。
 */
public class AirTemperatureSensor extends MainMeasuringObject {

	/**
	 * 気温計を新規構築する。
	 */
	public AirTemperatureSensor() {
		super();
		setName("気温");
		setRecordingName(getName());
		setUnit("℃");
		setSlope(0.48828125);
		setIntercept(-10.0);
		setRecordable(true);
	}

}
