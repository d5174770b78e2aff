/*
 * Mutable value holder for one cell of a direct-input table: whether a value is recorded, its
 * index, data type, unit and numeric value. A new cell starts unrecorded, with DataType.Default,
 * an empty unit, index 0 and value 0.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

/**
 * 直接入力テーブルの一つのセルが持つデータです。<br>
 * 記録の有無、インデックス、種類、単位、値を持ちます。
 */
class DirectInputData implements Cloneable {

	/** 記録されているか */
	private boolean recorded = false;

	/** インデックス */
	private long index;

	/** データ種類 */
	private DataType dataType = DataType.Default;

	/** 単位 */
	private String unit = "";

	/** 値 */
	private double value;

	public boolean isRecorded() {
		return recorded;
	}

	public void setRecorded(boolean recorded) {
		this.recorded = recorded;
	}

	public long getIndex() {
		return index;
	}

	public void setIndex(long index) {
		this.index = index;
	}

	DataType getDataType() {
		return dataType;
	}

	void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot happen while the class implements Cloneable, so it is turned into an
			// unchecked error rather than a checked exception for callers.
			throw new InternalError(e.toString());
		}
	}
}
