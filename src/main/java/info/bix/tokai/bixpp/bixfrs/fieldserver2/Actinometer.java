/*
 * Recordable main measuring object named 日射量, recorded under the same name; it sets no unit, slope
 * or intercept.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

/**
 * 日射量センサのクラス。
 */
public class Actinometer extends MainMeasuringObject {

	/**
	 * 日射量センサを新規構築する。
	 */
	public Actinometer() {
		super();
		setName("日射量");
		setRecordingName(getName());
		setRecordable(true);
	}

}
