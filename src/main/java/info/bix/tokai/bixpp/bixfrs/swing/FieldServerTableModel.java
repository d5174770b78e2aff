/*
 * Table model that shows each field server in the controller's manager as one row with four text
 * columns. The row count is read live from the manager, and setController fires a full
 * data-changed event so a bound table reloads.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;

import javax.swing.table.AbstractTableModel;

public class FieldServerTableModel extends AbstractTableModel {
	private static final long serialVersionUID = -5594979237646357412L;

	private String[] columnNames = {
			"名前",
			"PICのURL",
			"カメラURL",
			"コメント"
	};
	
	private Controller controller = null;
	
	public Controller getController() {
		return controller;
	}
	
	public void setController( Controller controller ) {
		this.controller = controller;
		fireTableDataChanged();
	}
	
	
	@Override
	public int getRowCount() {
		// Row count follows the manager's size on every call.
		if( controller != null ) {
			return controller.getFieldServerManager().fieldServerSize();
		} else {
			// With no controller there are no rows.
			return 0;
		}
	}

	@Override
	public int getColumnCount() {
		return 4;
	}
	
	@Override
	public Object getValueAt( int rowIndex, int columnIndex ) {
		// Row i is the manager's i-th entry, read as a FieldServer2; the two URL columns are
		// converted with toString.
		FieldServer2 fs = (FieldServer2) controller.getFieldServerManager().getFieldServer( rowIndex );
		switch( columnIndex ) {
		case 0:
			return fs.getName();
		case 1:
			return fs.getPicnicURL().toString();
		case 2:
			return fs.getCameraURL().toString();
		case 3:
			return fs.getComment();
		}
		// Any column index outside 0 to 3 gives null.
		return null;
	}

	@Override
	public String getColumnName( int column ) {
		return columnNames[column];
	}
}
