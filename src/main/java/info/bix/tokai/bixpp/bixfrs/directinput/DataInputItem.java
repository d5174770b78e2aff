/*
 * Direct-input item whose definition item is a DataItem made in the constructor; the unit is kept
 * here and copied into that DataItem by setUnit and by updateRecordingDefinitionItem.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import info.bix.tokai.bixpp.binding.DataItem;

/**
 * データ入力アイテムです
 */
public class DataInputItem extends DirectInputItem{

	/**
	 * 単位
	 */
	private String unit = "";

	/**
	 * コンストラクタ。定義アイテムとしてデータアイテムを設定します。
	 */
	public DataInputItem() {
		super();
		// Set here so the DataItem casts in setUnit and updateRecordingDefinitionItem hold.
		this.setDefinitionItem(new DataItem());
	}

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
		((DataItem) getDefinitionItem()).setUnit(unit);
	}

	/**
	 * 定義アイテムを更新します。<br>
	 * 単位を定義アイテムに反映します。<br>
	 */
	public void updateRecordingDefinitionItem() {
		// The unit is written after the superclass update, so it is the last value applied.
		super.updateRecordingDefinitionItem();
		DataItem dataItem = (DataItem) getDefinitionItem();
		dataItem.setUnit(unit);
	}
}
