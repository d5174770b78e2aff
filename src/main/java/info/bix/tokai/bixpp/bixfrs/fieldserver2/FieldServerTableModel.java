/*
 * Swing table model that lists field servers in a single column of names, reading row count and
 * values live from the controller's FieldServerManager; with no controller the table is empty.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

import info.bix.tokai.bixpp.bixfrs.Controller;

import javax.swing.table.AbstractTableModel;

/**
 * FieldServer 一覧に表示するテーブルモデル。名前のみ表示。
 * 
 */
public class FieldServerTableModel extends AbstractTableModel{
	private static final long serialVersionUID = -2331322829150933469L;
	private Controller controller;
	private String columnName = "名前";
	
	public FieldServerTableModel() {
		super();
		controller = null;
	}

	public FieldServerTableModel(Controller controller) {
		super();
		setController(controller);
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
		// Notifies listening tables so their rows reload from the new controller.
		fireTableDataChanged();
	}

	public int getRowCount() {
		if (controller != null){
			return controller.getFieldServerManager().fieldServerSize();
		}
		return 0;
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (controller == null){
			return null;
		}
		// columnIndex is ignored since there is one column; rowIndex goes straight to
		// getFieldServer.
		return controller.getFieldServerManager().getFieldServer(rowIndex).getName();
	}

	public String getColumnName(int column) {
		// 1カラムのみ
		return columnName;
	}
}
