package info.bix.tokai.bixpp.bixfrs.directinput;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;
import info.bix.tokai.bixpp.bixfrs.event.DateChangeEvent;
import info.bix.tokai.bixpp.bixfrs.event.DateChangeListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Forwards controller and date events to its model. The model must remain a DirectInputTableModel,
 * because several methods cast to it.
 */
public class DirectInputTable extends JTable implements ControllerListener, DateChangeListener {

	private static final long serialVersionUID = 8478350045412834818L;
	private Controller controller;

	public DirectInputTable() {
		setModel(new DirectInputTableModel());

		//  セルレンダラの設定
		DirectInputCellRenderer renderer = new DirectInputCellRenderer();
		setDefaultRenderer(Object.class, renderer);
		
		// カスタムセルエディタの設定
		DirectInputCellEditor editor = new DirectInputCellEditor();
		setCellEditor(editor);
		// setCellEditor only sets the editor in current use. Column 1 keeps its own editor through
		// its TableColumn, and the model needs at least two columns when this runs.
		getColumnModel().getColumn(1).setCellEditor(new DirectInputCellEditor());

		// 列移動できない
		getTableHeader().setReorderingAllowed(false);

		// Row Heightを少し大きく
		setRowHeight(getRowHeight() + 8);
		
		// 単一選択モードに変更
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	public DirectInputTable(Controller controller) {
		this();
		setController(controller);
	}

	public void setController(Controller controller) {
		this.controller = controller;
		((DirectInputTableModel)getModel()).setController(controller);
	}
	
	public Controller getController() {
		return controller;
	}

	public void controllerChanged(ControllerEvent e) {
		// A different controller in the event replaces the current one before the event reaches the
		// model. The same one is not set again, since that would register the model once more.
		if (e.getController() != controller) {
			setController(e.getController());
		}
		((DirectInputTableModel)getModel()).controllerChanged(e);
	}

	public void dateChanged(DateChangeEvent e) {
		((DirectInputTableModel)getModel()).dateChanged(e);
	}
}
