/*
 * Swing editor for column 1 of the direct-input table. getTableCellEditorComponent clones the
 * cell's DirectInputData into the shared data field and shows a right-aligned text field for the
 * Data type or a centred check box for the Event type. getCellEditorValue clones that copy again
 * and writes the edited text or check state into the clone that JTable passes on to the model.
 * Losing focus to anything other than the table commits through stopCellEditing.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * テーブルのセルの編集を行う右半分のコンポーネントです。<br>
 * 値を編集し、後処理として値をデータModelにセットするクラスです。<br>
 * 
 * <br>
 */
public class DirectInputCellEditor extends AbstractCellEditor implements
		TableCellEditor {

	/**
	 * 自動生成されたserialVersionUID
	 */
	private static final long serialVersionUID = 8986306828472965996L;

	/**
	 * データ入力用テキストフィールドです。
	 */
	private JTextField valueTextField = new JTextField();

	/**
	 * yes/No入力用チェックボックスです。
	 */
	private JCheckBox valueCheckBox;

	/**
	 * 編集中のデータです。
	 */
	private DirectInputData data;

	/**
	 * コンストラクタです。
	 */
	public DirectInputCellEditor() {
		super();

		// テキストフィールドのTextを右寄せにする
		valueTextField.setHorizontalAlignment(JTextField.RIGHT);
		valueTextField.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				// 何もしない
			}

			public void focusLost(FocusEvent e) {
				Component oComp = e.getOppositeComponent();
				// Moving focus back into the table does not commit from here; moving it to any
				// other component does.
				if (oComp instanceof JTable) {
					// 何もしない
				} else {
					stopCellEditing();
				}

			}

		});

		valueCheckBox = new JCheckBox();
		valueCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		valueCheckBox.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				// 何もしない
			}

			public void focusLost(FocusEvent e) {
				Component oComp = e.getOppositeComponent();
				if (oComp instanceof JTable) {
					// 何もしない
				} else {
					stopCellEditing();
				}

			}

		});
	}

	/*
	 * (非 Javadoc)
	 * @see javax.swing.AbstractCellEditor#isCellEditable(java.util.EventObject)
	 */
	@Override
	public boolean isCellEditable(EventObject e) {
		return true;
	}

	/*
	 * (非 Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue() {
		// A fresh clone each call leaves data unchanged, so the check done by stopCellEditing has
		// no side effect on it.
		DirectInputData direct = (DirectInputData) data.clone();
		
		switch (direct.getDataType()) {
		case Data:
			// テキストフィールドから編集された文字列を読み出す
			String text = valueTextField.getText();

			// "" leaves the value as it was and marks it not recorded; "12.5" stores 12.5 and
			// marks it recorded; "abc" throws NumberFormatException, which stopCellEditing turns
			// into false.
			if (text.equals("")) {
				direct.setRecorded(false);
			} else {
				// 記録されるようにTrue
				try {
					direct.setValue(Double.parseDouble(text));
					direct.setRecorded(true);
				} catch (NumberFormatException e) {
					throw e;
				}
			}
			// Value Datamodelにオブジェクトを渡す。
			return direct;
		case Event:
			// yesNoを読み出す
			direct.setRecorded(valueCheckBox.isSelected());
			return direct;

		// The Default type has no editor, matching the null component returned for it below.
		default:
			return null;
		}
	}

	/*
	 * Text that is not a number keeps the cell editing, as JTable does for its number columns;
	 * Escape cancels the edit. Before the first edit there is no data to check.
	 * @see javax.swing.AbstractCellEditor#stopCellEditing()
	 */
	@Override
	public boolean stopCellEditing() {
		try {
			if (data != null) {
				getCellEditorValue();
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return super.stopCellEditing();
	}

	/*
	 * (非 Javadoc)
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax
	 * .swing.JTable, java.lang.Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		// Column 0 holds the item name, which the renderer shows as a label.
		if (column != 1) {
			// 編集できるのは右半分だけ
			return null;
		}
		// テーブルから取り出したデータを複製する
		DirectInputData cellData = (DirectInputData) value;
		data = (DirectInputData) cellData.clone();
		switch (data.getDataType()) {
		case Data:
			// An unrecorded value shows an empty field, so committing it untouched keeps it
			// unrecorded; a recorded 3.0 shows as "3.0".
			String text = (data.isRecorded()) ? Double.toString(data.getValue())
					: "";
			valueTextField.setText(text);
			return valueTextField;

		case Event:
			valueCheckBox.setSelected(data.isRecorded());
			return valueCheckBox;

		default:
			return null;
		}
	}

}
