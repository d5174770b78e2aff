package info.bix.tokai.bixpp.bixfrs.directinput;

import info.bix.tokai.bixpp.binding.DefinitionItem;

/**
 * 直接入力する項目の抽象クラスです。<br>
 * インデックス、名前、説明は定義アイテムにも書き込みます。
 */
public abstract class DirectInputItem {

	/**
	 * 定義アイテム
	 */
	private DefinitionItem definitionItem;

	/**
	 * インデックス
	 */
	private long index;

	/**
	 * 名前
	 */
	private String name = "";

	/**
	 * 説明
	 */
	private String comment = "";

	/**
	 * 定義アイテムを取得します。
	 * 
	 * @return 定義アイテム
	 */
	public DefinitionItem getDefinitionItem() {
		return definitionItem;
	}

	/**
	 * 定義アイテムを設定します。
	 * 
	 * @param definitionItem
	 *            定義アイテム
	 */
	public void setDefinitionItem(DefinitionItem definitionItem) {
		this.definitionItem = definitionItem;
	}

	/**
	 * インデックスを取得します。
	 * 
	 * @return インデックス
	 */
	public long getIndex() {
		return index;
	}

	/**
	 * インデックスを設定します。定義アイテムにも設定します。
	 * 
	 * @param index
	 *            インデックス
	 */
	public void setIndex(long index) {
		this.index = index;
		definitionItem.setIndex(index);
	}

	/**
	 * 名前を取得します。
	 * 
	 * @return 名前
	 */
	public String getName() {
		return name;
	}

	/**
	 * 名前を設定します。定義アイテムにも設定します。
	 * 
	 * @param name
	 *            名前
	 */
	public void setName(String name) {
		this.name = name;
		definitionItem.setName(name);
	}

	/**
	 * 説明を取得します。
	 * 
	 * @return 説明
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * 説明を設定します。定義アイテムにも設定します。
	 * 
	 * @param comment
	 *            説明
	 */
	public void setComment(String comment) {
		this.comment = comment;
		definitionItem.setComment(comment);
	}

	/**
	 * 定義アイテムを更新します。<br>
	 * インデックス、名前、説明を定義アイテムに反映します。<br>
	 */
	public void updateRecordingDefinitionItem() {
		definitionItem.setIndex(index);
		definitionItem.setName(name);
		definitionItem.setComment(comment);
	}

}
