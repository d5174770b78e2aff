package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * フィールドサーバの下にぶら下がるオブジェクトの抽象クラスです。<br>
 * 
 */
public abstract class FieldServerObject implements ScheduleListener {

	/**
	 * オブジェクト名
	 */
	private String name = "";

	/**
	 * 説明
	 */
	private String comment = "";

	/**
	 * 記録名につける日時のフォーマット
	 */
	private SimpleDateFormat dateFormat;

	/**
	 * 記録可能か
	 */
	private boolean recordable = false;

	/**
	 * 直前の更新が成功したか
	 */
	private boolean updateSuccesful = false;

	/**
	 * データ収録中に記録名になる名前です。<br>
	 */
	private String recordingName = "";

	/**
	 * 収集記録中にシート名などにつける時間のフォーマットパターンです。<br>
	 * dd=日、HH=時(24H)、mm=分、MM=月、ss=秒 <br>
	 */
	private String recordingDateFormatPattern = "(HH:mm)";

	/**
	 * データ項目リスト
	 */
	private List<DefinitionItem> definitionItemList = new ArrayList<DefinitionItem>();

	/**
	 * フィールドサーバ（親フィールドサーバ）
	 */
	private FieldServer fieldServer;

	/**
	 * コンストラクタ
	 */
	public FieldServerObject() {

		// The formatter starts with the default pattern, the default locale and the default time
		// zone. It must exist before setRecordingDateFormatPattern() can call applyPattern on it.
		dateFormat = new SimpleDateFormat(recordingDateFormatPattern);
	}

	/**
	 * 更新します
	 */
	public abstract void update();

	/**
	 * ObjectNameを取得します。
	 * 
	 * @return ObjectName
	 */
	public String getName() {
		return name;
	}

	/**
	 * ObjectNameを設定します。
	 * 
	 * @param objectName
	 *            ObjectName
	 */
	public void setName(String objectName) {
		// toString() returns this name, so the object's text form follows it.
		this.name = objectName;
	}

	/**
	 * シートの説明を取得します。
	 * 
	 * @return シートの説明
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * シートの説明を設定します。
	 * 
	 * @param comment
	 *            シートの説明
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * データ収録中にシート名などにつける時間のフォーマットパターンを取得します。<br>
	 * dd=date(日)、HH=24H時間、mm=分、MM=月、ss=秒 <br>
	 * 
	 * @return データ収録中にシート名などにつける時間についてのフォーマットパターン
	 */
	public String getRecordingDateFormatPattern() {
		return recordingDateFormatPattern;
	}

	/**
	 * データ収録中にシート名などにつける時間のフォーマットパターンを設定します。<br>
	 * dd=date(日)、HH=24H時間、mm=分、MM=月、ss=秒 <br>
	 * 
	 * @param recordingDateFormatPattern
	 *            データ収録中にシート名などにつける時間についてのフォーマットパターン
	 */
	public void setRecordingDateFormatPattern(
			String recordingDateFormatPattern) {
		this.recordingDateFormatPattern = recordingDateFormatPattern;
		// Keeps the formatter in step with the stored pattern. A malformed pattern makes
		// applyPattern throw IllegalArgumentException after the field has already been assigned.
		dateFormat.applyPattern(recordingDateFormatPattern);
	}

	/**
	 * データ収録中にシート名などにつける名前を取得します。
	 * 
	 * @return データ収録中に記録名になる名前
	 */
	public String getRecordingName() {
		return recordingName;
	}

	/**
	 * データ収録中にシート名などにつける名前を設定します。
	 * 
	 * @param startName
	 */
	public void setRecordingName(String startName) {
		this.recordingName = startName;

	}

	/**
	 * 定義アイテムリストを取得します。
	 * 
	 * @return 定義アイテムリスト
	 */
	public List<DefinitionItem> getDefinitionItemList() {
		// This is the live list. Callers that change it change this object's items.
		return definitionItemList;
	}

	/**
	 * 定義アイテムリストを設定します。
	 * 
	 * @param definitionItemList
	 *            定義アイテムリスト
	 */
	public void setDefinitionItemList(List<DefinitionItem> definitionItemList) {
		// Replaces the list reference. The accessors below then work on the list passed in.
		this.definitionItemList = definitionItemList;
	}

	/**
	 * 記録可能かを返します。
	 * 
	 * @return 記録可能
	 */
	public boolean isRecordable() {
		return recordable;
	}

	/**
	 * 記録可能かを設定します。
	 * 
	 * @param recordable
	 *            記録可能
	 */
	public void setRecordable(boolean recordable) {
		this.recordable = recordable;
	}

	/**
	 * 記録名に指定日時をフォーマットした文字列を付けて返します。
	 */
	protected String getFormattedRecordingName(Date date) {
		// The pattern is appended to the name. With name "Sheet", the default "(HH:mm)" and 14:05,
		// the result is "Sheet(14:05)". The one SimpleDateFormat here holds state, so calls from
		// several threads must not overlap.
		return recordingName + dateFormat.format(date);
	}

	/**
	 * 直前の更新が成功したかを取得します。
	 * 
	 * @return 直前の更新が成功したか
	 */
	public boolean isUpdateSuccesful() {
		return updateSuccesful;
	}

	/**
	 * 直前の更新が成功したかを設定します。
	 * 
	 * @param updateSuccesful
	 *            直前の更新が成功したか
	 */
	public void setUpdateSuccesful(boolean updateSuccesful) {
		this.updateSuccesful = updateSuccesful;
	}

	/**
	 * フィールドサーバを取得します。
	 * 
	 * @return フィールドサーバ
	 */
	protected FieldServer getFieldServer() {
		// This is null until setFieldServer() is called.
		return fieldServer;
	}

	/**
	 * フィールドサーバを設定します。
	 * 
	 * @param fieldServer
	 *            フィールドサーバ
	 */
	public void setFieldServer(FieldServer fieldServer) {
		this.fieldServer = fieldServer;
	}

	/**
	 * 初期化します。<br>
	 */
	public abstract void initialize();

	/**
	 * 子要素以下の定義アイテムを更新します。<br>
	 * 
	 */
	public abstract void updateDefinitionItem();

	/**
	 * オブジェクトを文字列化します。<br>
	 * 名前をそのまま返します。
	 * 
	 * @return ObjectName
	 */
	@Override
	public String toString() {
		// An empty name gives an empty string.
		return name;
	}

	/**
	 * The three schedule callbacks do nothing here. Subclasses override the ones they need.
	 */
	public void scheduleStarted(ScheduleEvent e) {
		// 開始時に必要なことがあれば記述
	}

	public void scheduleStopped(ScheduleEvent e) {
		// 終了時に必要なことがあれば記述
	}

	public void scheduleChanged(ScheduleEvent e) {
		// 変更時に必要なことがあれば記述
	}

	/*
	 * 以下定義アイテムのアクセッサ
	 */
	/**
	 * 定義アイテムリストに１つの定義アイテムを追加します。<br>
	 * 
	 * @param definitionItem
	 *            定義アイテム
	 * @return 処理が正常に終了した場合は、true
	 */
	public boolean addDefinitionItem(DefinitionItem definitionItem) {
		// Duplicates and null are stored as given.
		return definitionItemList.add(definitionItem);
	}

	/**
	 * 定義アイテムリストのindex番目に１つの定義アイテムを挿入します。
	 * 
	 * @param index
	 *            追加場所（0からN-1）
	 * @param definitionItem
	 *            定義アイテム
	 */
	public void addDefinitionItem(int index, DefinitionItem definitionItem) {
		// index may also equal size, which appends. Anything outside 0..size throws
		// IndexOutOfBoundsException.
		definitionItemList.add(index, definitionItem);
	}

	/**
	 * 定義アイテムを全てリストから削除します。
	 */
	public void clearDefinitionItem() {
		definitionItemList.clear();
	}

	/**
	 * 指定されたインデックスの定義アイテムを取得します。
	 * 
	 * @param index
	 *            定義アイテムのインデックス
	 * @return 定義アイテム
	 */
	public DefinitionItem getDefinitionItem(int index) {
		return definitionItemList.get(index);
	}

	/**
	 * 定義アイテムリストから定義アイテムを削除します。<br>
	 * 
	 * @param index
	 *            削除したい定義アイテムのインデックス
	 * @return 削除された定義アイテム
	 */
	public DefinitionItem removeDefinitionItem(int index) {
		// An out-of-range index throws IndexOutOfBoundsException.
		return definitionItemList.remove(index);
	}

	/**
	 * 定義アイテムリストから定義アイテムを削除します。<br>
	 * 
	 * @param definitionItem
	 *            定義アイテム
	 * @return 処理が正常に終了した場合は、true
	 */
	public boolean removeDefinitionItem(DefinitionItem definitionItem) {
		// Removes only the first element equal to the argument.
		return definitionItemList.remove(definitionItem);

	}

	/**
	 * 
	 * @param index
	 *            定義アイテムのインデックス番号
	 * @param item
	 *            定義アイテム
	 * @return 変更前の定義アイテム
	 */
	public DefinitionItem setDefinitionItem(int index, DefinitionItem item) {
		return definitionItemList.set(index, item);
	}

	/**
	 * 定義アイテムリストの定義アイテム数を取得します。
	 * 
	 * @return 定義アイテム数
	 */
	public int definitionItemSize() {
		return definitionItemList.size();
	}
}
