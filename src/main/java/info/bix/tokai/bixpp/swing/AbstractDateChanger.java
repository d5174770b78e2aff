/*
 * Holds the current record index over an opened BIXpp and tells registered DateChangeListeners
 * whenever it moves. bixppOpened must run before setRecordIndex can accept any index, because
 * recordCount starts at 0 and only that callback sets it. setRecordIndex then checks the range,
 * stores the index and fires one DateChangeEvent carrying this source, the BIXpp and the new
 * index.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 記録日時を変更するクラスの基底クラスです。
 * 
 */
public abstract class AbstractDateChanger implements BixppOpenListener {

	/**
	 * BIXppオブジェクト
	 */
	protected BIXpp bixpp;

	/**
	 * DateChangeListenerを実装したオブジェクトのリスト
	 */
	protected Vector<DateChangeListener> listeners = new Vector<DateChangeListener>();

	/**
	 * 現在の記録日時のインデックス
	 */
	protected int recordIndex = 0;

	/**
	 * レコードの個数
	 */
	protected int recordCount = 0;

	/**
	 * DateChangeListenerを実装したオブジェクトをリストに追加します。
	 * 
	 * @param listener
	 *            リストに追加するリスナー
	 */
	public void addDateChangeListener(DateChangeListener listener) {
		listeners.add(listener);
	}

	/**
	 * DateChangeListenerを実装したオブジェクトをリストから削除します。
	 * 
	 * @param listener
	 *            リストから削除するリスナー
	 */
	public void removeDateChangeListener(DateChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * イベントを発生させます。
	 * 
	 * @param e
	 *            発生させるイベント
	 */
	public synchronized void fireDateChangeEvent(DateChangeEvent e) {
		Thread.yield();

		// Listeners are called one after another in the order they were added, on the thread that
		// called setRecordIndex.
		Enumeration<DateChangeListener> enums = listeners.elements();
		while (enums.hasMoreElements()) {
			DateChangeListener listener = enums.nextElement();
			listener.recordIndexChanged(e);
		}
	}

	/**
	 * 記録日時のインデックスをセットします。
	 * 
	 * @param index
	 *            セットする記録日時のインデックス
	 * @throws OutOfRecordBountException セットするインデックスが、記録日時のインデックスの
	 *             範囲外の場合
	 */
	public synchronized void setRecordIndex(int index) {

		// With recordCount 10, indices 0 to 9 are accepted and 10 or -1 throws
		// OutOfRecordBountException; before bixppOpened every index throws, since the count is
		// still 0.
		if (index >= 0 && index < recordCount) {

			recordIndex = index;

			this.fireDateChangeEvent(new DateChangeEvent(this, bixpp, recordIndex));

		} else
			throw new OutOfRecordBountException("範囲内で指定して下さい。");
	}

	/**
	 * 記録日時のインデックスを取得します。
	 * 
	 * @return 記録日時のインデックス
	 */
	public int getRecordIndex() {
		return recordIndex;
	}

	
	
	/* (非 Javadoc)
	 * @see info.bix.tokai.bixpp.swing.event.BixppOpenListener#bixppOpened(info.bix.tokai.bixpp.swing.event.BIXppOpenEvent)
	 */
	public void bixppOpened(BIXppOpenEvent e) {
		bixpp = e.getBixpp();
		// The count is read once here, and setRecordIndex checks against this stored value.
		recordCount = bixpp.getRecordSet().getRecordCount(); 
	}
}
