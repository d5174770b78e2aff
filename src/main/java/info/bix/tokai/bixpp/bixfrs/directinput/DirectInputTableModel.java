/*
 * Swing table model that lists the controller's direct input items as rows, with a name column and
 * a value column. Rows come from controller.getDirectInputItem. Each value cell is a
 * DirectInputData built from the bixppManager item stored for currentDate and the row's index.
 * Edits to a value cell write that item back or remove it. setController must run first: until
 * then there are no rows, and bixppManager stays null. Date events set currentDate and
 * beforeStart. beforeStart hides and locks every value cell when the date is earlier than the
 * controller's start.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;
import info.bix.tokai.bixpp.bixfrs.event.DateChangeEvent;
import info.bix.tokai.bixpp.bixfrs.event.DateChangeListener;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * 直接入力のテーブルモデル。
 */
public class DirectInputTableModel extends AbstractTableModel implements ControllerListener, DateChangeListener {

	/** Generated serial version UID */
	private static final long serialVersionUID = 7986135097227266216L;

	private String[] columnNames = { "項目名", "値" };

	private Controller controller;
	private BIXppManager bixppManager;
	
	/** 現在の日付 */
	private Date currentDate = new Date();
	
	/** 一時的なデータ */
	private DirectInputData data = new DirectInputData();
	
	/** 試験開始前かどうかを示すフラグ */
	private boolean beforeStart = false;

	/**
	 * コントローラーを設定し、このTableModelをControllerListenerとして登録する。
	 * @param controller Controller
	 */
	public void setController(Controller controller) {
		this.controller = controller;
		// From here on, every ControllerEvent refires the whole table, because the controller's
		// item list may have changed.
		controller.getEventManager().addControllerListener(this);
		bixppManager = controller.getBixppManager();
	}

	/**
	 * ControllerEventが発生した場合に呼び出される。
	 * @param event ControllerEvent
	 */	
	@Override
	public void controllerChanged(ControllerEvent event) {
		fireTableDataChanged();
	}
	
	/**
	 * DateChangeEventが発生した場合に呼び出される。
	 * @param event DateChangeEvent
	 */	
	@Override
	public void dateChanged(DateChangeEvent event) {
		currentDate = event.getNewDate();
		// controller is read here, so a date event that arrives before setController would fail.
		// beforeStart starts false, so values show until the first date event arrives.
		beforeStart = currentDate.before(controller.getStart());
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		if (controller == null) return 0;
		return controller.getDirectInputItem().size();
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public Object getValueAt(int row, int col) {

		if (controller == null) return null;
		
		if (row < 0 || row >= getRowCount()) {
			return null;
		}
		
		DirectInputItem diItem = controller.getDirectInputItem(row);

		// Column 0, and any negative column, yields the item name; every other column yields a
		// DirectInputData.
		if (col < 1) {
			return diItem.getName();
		}

		// 試験開始前ならば値は返さない
		if (beforeStart) return null;
		
		// DirectInputDataを作り直す
		data = new DirectInputData();
		// The row counts as recorded only when bixppManager holds an item for this date and index.
		Item item = bixppManager.getItem(currentDate, diItem.getIndex());
		if (item == null) {
			data.setRecorded(false);
		}
		else {
			data.setRecorded(true);
		}
		data.setIndex(diItem.getIndex());

		// 種別に応じて値をセットする
		if (diItem instanceof DataInputItem) {
			data.setDataType(DataType.Data);
			data.setUnit(((DataInputItem)diItem).getUnit());
			if (item != null) {
				data.setValue(item.getValue());
			}
		}
		else if (diItem instanceof EventInputItem) {
			data.setDataType(DataType.Event);
		}
		else {
			data.setDataType(DataType.Default);
		}
		
		return data;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		if (col < 1) {
			return false;
		}
		else {
			// 試験開始前は編集不可にする
			return !beforeStart;
		}
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) {
		if (controller == null) return;
		
		if (col != 1) return;
		
		// value must be a DirectInputData, such as one returned by getValueAt; any other type
		// throws ClassCastException.
		data = (DirectInputData)value;

		// 記録かどうかで決める
		if (!data.isRecorded()) {
			// Unchecking "recorded" deletes the stored entry for this date and index, rather than
			// saving an empty item.
			bixppManager.removeItem(currentDate, data.getIndex());
		}
		else {
			Item item = new Item();
			item.setIndex(data.getIndex());
			switch (data.getDataType()) {
			case Data:
				item.setValue(data.getValue());
				break;
			case Event:
				break;
			case Default:
				break;
			}
			// The stored item is rebuilt from scratch, holding the index and, for Data only, the
			// value.
			bixppManager.setItem(currentDate, data.getIndex(), item);
		}
		
		fireTableCellUpdated(row, col);
	}

}
