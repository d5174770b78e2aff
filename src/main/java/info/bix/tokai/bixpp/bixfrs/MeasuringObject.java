package info.bix.tokai.bixpp.bixfrs;

/**
 * 計測を行うオブジェクトの抽象クラスです。<br>
 * 計測値は 生の値 × 傾き + 切片 で求めます。
 */
public abstract class MeasuringObject extends FieldServerObject {

	/**
	 * 単位
	 */
	private String unit = "";

	/**
	 * 傾き
	 */
	private double slope = 1.0;

	/**
	 * 切片
	 */
	private double intercept = 0.0;

	/**
	 * 計測値
	 */
	private double value;

	/**
	 * 単位を取得します。
	 * 
	 * @return 単位
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * 単位を設定します。
	 * 
	 * @param unit
	 *            単位
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * 傾きを取得します。
	 * 
	 * @return 傾き
	 */
	public double getSlope() {
		return slope;
	}

	/**
	 * 傾きを設定します。
	 * 
	 * @param slope
	 *            傾き
	 */
	public void setSlope(double slope) {
		this.slope = slope;
	}

	/**
	 * 切片を取得します。
	 * 
	 * @return 切片
	 */
	public double getIntercept() {
		return intercept;
	}

	/**
	 * 切片を設定します。
	 * 
	 * @param intercept
	 *            切片
	 */
	public void setIntercept(double intercept) {
		this.intercept = intercept;
	}

	/**
	 * 計測値を取得します。
	 * 
	 * @return 計測値
	 */
	public double getValue() {
		return value;
	}

	/**
	 * 計測値を設定します。
	 * 
	 * @param value
	 *            計測値
	 */
	public void setValue(double value) {
		this.value = value;
	}
}
