package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * フィールドサーバを管理するクラスです。<br>
 * フィールドサーバの追加、削除、変更などの機能を提供します。<br>
 * フィールドサーバの追加、削除、変更を行った場合は、コントローラに通知されます。<br>
 */
public class FieldServerManager extends AbstractManager {

	/**
	 * フィールドサーバのリスト（追加/削除を行う）
	 */
	private List<FieldServer> fieldServerList = new ArrayList<FieldServer>();

	/*
	 * (非 Javadoc)
	 * @see info.bix.tokai.bixpp.bixfrs.Manager#initialize()
	 */
	public void initialize() {
		// Each server gets the controller before its own initialize() and added() run, in list
		// order. The manager's controller must already be set when this runs.
		for (FieldServer fs : fieldServerList) {
			fs.setController(getController());
			fs.initialize();
			fs.added();
		}
	}

	/**
	 * フィールドサーバリストを取得します。<br>
	 * 
	 * @return フィールドサーバリスト
	 */
	public List<FieldServer> getFieldServerList() {
		// This is the live list. Changes made through it skip setController, added() and the
		// change event.
		return fieldServerList;
	}

	/**
	 * フィールドサーバリストを設定します。
	 * 
	 * @param fieldServerList
	 *            フィールドサーバリスト
	 */
	public void setFieldServerList(List<FieldServer> fieldServerList) {
		// Replaces the list without wiring or notifying anything. Servers in it get the controller
		// only when initialize() runs.
		this.fieldServerList = fieldServerList;
	}

	/**
	 * フィールドサーバリストに１つのフィールドサーバを追加します。<br>
	 * 
	 * @param fieldServer
	 *            フィールドサーバ
	 * @return 処理が正常に終了した場合は、true
	 */
	public boolean addFieldServer(FieldServer fieldServer) {
		// Duplicates are accepted. The server is wired and announced after it is appended.
		boolean result = fieldServerList.add(fieldServer);
		fieldServer.setController(getController());
		fieldServer.added();

		// コントローラに変更を通知
		getController().getEventManager().fireControllerChanged(
				new ControllerEvent(this, this.getController()));

		return result;
	}

	/**
	 * フィールドサーバリストに１つのフィールドサーバを追加します。<br>
	 * フィールドサーバリストのindex番目にfieldServerを挿入します。<br>
	 * 
	 * @param index
	 *            追加場所（0からN-1）
	 * @param fieldServer
	 */
	public void addFieldServer(int index, FieldServer fieldServer) {
		// The index may be 0 to size; size appends. Outside that range List.add throws before
		// added() or the event.
		fieldServer.setController(getController());
		fieldServerList.add(index, fieldServer);
		fieldServer.added();

		// コントローラに変更を通知
		getController().getEventManager().fireControllerChanged(
				new ControllerEvent(this, this.getController()));

	}

	/**
	 * フィールドサーバリストのindex番目のフィールドサーバを変更します。<br>
	 * 変更したことをコントローラに通知します。<br>
	 * 
	 * @param index
	 *            フィールドサーバのインデックス
	 * @param fieldServer
	 *            フィールドサーバ
	 * @return 変更前のフィールドサーバオブジェクト
	 */
	public FieldServer setFieldServer(int index, FieldServer fieldServer) {
		// The new server is stored first, so listeners find it; the one it replaces drops its
		// schedules before the new one is wired and announced.
		FieldServer old = fieldServerList.set(index, fieldServer);
		old.removed();
		fieldServer.setController(getController());
		fieldServer.added();

		// コントローラに変更を通知
		getController().getEventManager().fireControllerChanged(
				new ControllerEvent(this, this.getController()));

		return old;
	}

	/**
	 * フィールドサーバリストから１つのフィールドサーバを削除します。<br>
	 * 
	 * @param index
	 *            削除したいフィールドサーバのindex
	 * @return 削除されたフィールドサーバ
	 */
	public FieldServer removeFieldServer(int index) {

		// An out-of-range index throws here, so no event is fired.
		FieldServer fs = fieldServerList.remove(index);
		fs.removed();
		// コントローラに変更を通知
		getController().getEventManager().fireControllerChanged(
				new ControllerEvent(this, this.getController()));

		return fs;
	}

	/**
	 * フィールドサーバリストから１つのフィールドサーバを削除します。<br>
	 * 
	 * @param fs
	 * @return 処理が正常に終了した場合は、true
	 */
	public boolean removeFieldServer(Object fs) {
		// The event fires even when nothing was removed and result is false.
		boolean result = fieldServerList.remove(fs);
		if (result) {
			((FieldServer) fs).removed();
		}
		// コントローラに変更を通知
		getController().getEventManager().fireControllerChanged(
				new ControllerEvent(this, this.getController()));

		return result;
	}

	/**
	 * 
	 * @param fieldServer
	 *            フィールドサーバ
	 * @return 含まれている場合、true
	 */
	public boolean contains(FieldServer fieldServer) {
		return fieldServerList.contains(fieldServer);
	}

	/**
	 * 指定されたインデックスのフィールドサーバを取得します。
	 * 
	 * @param index
	 *            フィールドサーバのインデックス
	 * @return フィールドサーバ
	 */
	public FieldServer getFieldServer(int index) {
		return fieldServerList.get(index);
	}

	/**
	 * 指定したフィールドサーバのインデックスを取得します。
	 * 
	 * @param fieldServer
	 *            フィールドサーバ
	 * @return インデックス
	 */
	public int indexOf(FieldServer fieldServer) {
		return fieldServerList.indexOf(fieldServer);
	}

	/**
	 * フィールドサーバリストのフィールドサーバ数を取得します。
	 * 
	 * @return フィールドサーバ数
	 */
	public int fieldServerSize() {
		return fieldServerList.size();
	}

	/**
	 * フィールドサーバの順番を変更します。
	 * 
	 * @param oldIndex
	 *            移動元配列位置（0~N-1）
	 * @param newIndex
	 *            移動先配列位置（0~N-1）
	 */
	public void moveFieldServer(int oldIndex, int newIndex) {
		// 値チェック
		if (oldIndex < 0 || oldIndex >= fieldServerSize()) {
			// Out-of-range indexes are ignored silently, with no event.
			return;
		}
		if (newIndex < 0 || newIndex >= fieldServerSize()) {
			return;
		}
		if( oldIndex == newIndex ){
			// Moving to the same place is a no-op and fires no event.
			return;
		}
		// newIndex counts positions after the removal. For example, [A,B,C] with move(0,2) gives
		// [B,C,A]. newIndex < size was checked first, so it is still ≤ the shorter list's size.
		FieldServer fs = fieldServerList.remove(oldIndex);

		fieldServerList.add(newIndex, fs);
		getController().getEventManager().fireControllerChanged(
				new ControllerEvent(this, this.getController()));
	}

	/**
	 * フィールドサーバ以下の定義アイテムを更新します。
	 */
	public void updateDefinitionItem() {
		// Refreshes definition items only. No controller event is fired.
		for (FieldServer fs : fieldServerList) {
			fs.updateDefinitionItem();
		}

	}
}
