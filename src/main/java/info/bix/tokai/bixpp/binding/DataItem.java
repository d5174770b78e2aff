package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * データ項目の各属性を定義する。
 * 
 */
public class DataItem extends DefinitionItem implements Serializable {

	/**
	 * Fixed ID so serialized items stay readable.
	 */
	private static final long serialVersionUID = 1078286644664066471L;
	/**
	 * データの単位（属性）。
	 */
	private String _unit = "";

	/**
	 * DataItemのディフォルトコンストラクタ。
	 * 
	 */
	public DataItem() {
		// Only the unit is added here. Every other attribute comes from DefinitionItem.
		super();
	}

	/**
	 * 単位とは「0」以上の数値のデータが存在すると期待される場合に設定される。
	 * 
	 * @return the value of field 'unit'.
	 */

	public String getUnit() {
		// Empty string by default, so a missing unit reads as "".
		return this._unit;
	}

	/**
	 * 単位とは「0」以上の数値のデータが存在すると期待される場合に設定される。
	 * 
	 * @param unit
	 *            the value of field 'unit'.
	 */

	public void setUnit(String unit) {
		this._unit = unit;
	}

}
