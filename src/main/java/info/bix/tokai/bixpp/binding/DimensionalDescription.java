package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * 数値データにつける軸の名前などの情報。
 *  
 */

public class DimensionalDescription implements Serializable {

	/**
	 * Fixed ID so serialized descriptions stay readable.
	 */
	private static final long serialVersionUID = -868336387153945604L;

	/**
	 * 表示する項目名（ex.気温、日射等）。
	 */
	private String _name = "";
	/**
	 * 表示する項目の単位（ex.Mpa、℃）。
	 */
	private String _unit = "";

	/** 
	 * 項目名。
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName()
	{
		// Name and unit both default to an empty string, never null unless set so.
		return this._name;
	} //-- String getName()

	/**
	 * 単位とは「0」以上の数値のデータが存在すると期待される場合に記述する。
	 * "cm","day"など。
	 * 
	 * @return the value of field 'unit'.
	 */
	public String getUnit()
	{
		return this._unit;
	} //-- String getUnit()
	/** 
	 * 項目名。
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this._name = name;
	}
	/**
	 * 単位とは「0」以上の数値のデータが存在すると期待される場合に記述する。
	 * "cm","day"など。
	 * 
	 * @param unit
	 *            the value of field 'unit'.
	 */
	public void setUnit(String unit) {
		// The setter accepts any string. No check is made against the data it describes.
		this._unit = unit;
	}

}
