/*
 * Measuring object for the internal temperature, recorded under its display name with unit ℃.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

/**
 * 内部温度モニター。
 */
public class InsideTemperatureSensor extends MainMeasuringObject {

	public InsideTemperatureSensor() {
		super();
		setName("内部温度");
		setRecordingName(getName());
		setUnit("℃");
		setRecordable(true);
	}
}
