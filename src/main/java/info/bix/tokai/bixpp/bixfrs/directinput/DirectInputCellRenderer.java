/*
 * Draws both columns of the direct-input table with three components that are reused for every
 * cell: a label in control colours for null cells and for the names in column 0, a right-aligned
 * label for Data values followed by their unit, and a centred check box for Event values. Each
 * call sets the colours again for the selected or unselected state, because the same instance is
 * handed back for many cells and would otherwise keep the colours of the last cell drawn. Null
 * cells in either column show the message that editing before the recording start date is not
 * possible.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * テーブルのセルを表示するClass
 */
public class DirectInputCellRenderer implements TableCellRenderer {
	/**
	 * 表示用の文字列です。
	 */
	private static final String CANNOT_EDIT = "記録開始日以前の編集は不可";
	/**
	 * EMPTY stands in for an unrecorded number and SPACE separates the number, the unit and the
	 * cell edge.
	 */
	private static final String EMPTY = "";
	private static final String SPACE = " ";

	/**
	 * 種類ラベルです。
	 */
	private JLabel kindLabel;

	/**
	 * データラベルです。
	 */
	private JLabel valueLabel;

	/**
	 * 状態チェックボックスです。
	 */
	private JCheckBox valueCheckBox;

	/**
	 * 受け取ったデータです。
	 */
	private DirectInputData data;

	/**
	 * コンストラクタ
	 */
	public DirectInputCellRenderer() {
		super();

		// 部品の実体化
		kindLabel = new JLabel();
		valueLabel = new JLabel();
		valueCheckBox = new JCheckBox();

		// Componentの前段階の処理
		kindLabel.setOpaque(true);// 背景を指定した色で描画
		kindLabel.setBackground(SystemColor.control);// 背景をSystemColor.controlにする
		kindLabel.setForeground(SystemColor.controlText);// 文字色をSystemColor.controlTextにする
		valueLabel.setOpaque(true);
		valueLabel.setHorizontalAlignment(SwingConstants.RIGHT);// テキストを右寄せ
		valueCheckBox.setOpaque(true);
		valueCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/*
	 * (非 Javadoc)
	 * @see
	 * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax
	 * .swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Checked before the column, so a null cell shows the message in place of a name or a
		// value.
		if (value == null) {
			if (isSelected) {
				// セルが選択状態なら、textHighlightと対応する文字色をセット
				kindLabel.setBackground(SystemColor.textHighlight);
				kindLabel.setForeground(SystemColor.textHighlightText);
			} else {
				// セルが選択状態でなければデフォルト値に
				kindLabel.setBackground(SystemColor.control);// 背景をSystemColor.controlにする
				kindLabel.setForeground(SystemColor.controlText);// 文字色をSystemColor.controlTextにする
			}
			// 文字セット
			kindLabel.setText(CANNOT_EDIT);

			// kindLabelを返す
			return kindLabel;
		}

		if (column == 0) {
			// The leading space keeps the name off the cell edge, e.g. "Temp" is shown as " Temp".
			kindLabel.setText(SPACE + (String) value);
			if (isSelected) {
				// セルが選択状態なら、textHighlightに合わせる
				kindLabel.setBackground(SystemColor.textHighlight);
				kindLabel.setForeground(SystemColor.textHighlightText);
			} else {
				// セルが選択状態でなければデフォルト値に
				kindLabel.setBackground(SystemColor.control);// 背景をSystemColor.controlにする
				kindLabel.setForeground(SystemColor.controlText);// 文字色をSystemColor.controlTextにする
			}
			return kindLabel;
		} else {
			// Held only for the length of this call; each new cell overwrites it.
			data = (DirectInputData) value;
			switch (data.getDataType()) {
			case Data:
				if (isSelected) {
					// セルが選択状態なら、textHighlightに合わせる
					valueLabel.setBackground(SystemColor.textHighlight);
					valueLabel.setForeground(SystemColor.textHighlightText);
				} else {
					// セルが選択状態でなければデフォルト値に
					valueLabel.setBackground(SystemColor.window);
					valueLabel.setForeground(SystemColor.windowText);
				}
				// A recorded 12.5 with unit "mm" shows as "12.5 mm "; an unrecorded one shows as "
				// mm ".
				String text = (data.isRecorded()) ? Double.toString(data
						.getValue()) : EMPTY;
				valueLabel.setText(text + SPACE + data.getUnit() + SPACE);
				return valueLabel;

			case Event:
				if (isSelected) {
					// セルが選択状態なら、textHighlightに合わせる
					valueCheckBox.setBackground(SystemColor.textHighlight);
					valueCheckBox.setForeground(SystemColor.textHighlightText);
				} else {
					// セルが選択状態でなければデフォルト値に
					valueCheckBox.setBackground(SystemColor.window);
					valueCheckBox.setForeground(SystemColor.windowText);
				}
				// 状態セット
				valueCheckBox.setSelected(data.isRecorded());
				return valueCheckBox;

			default:
				// The Default type gets a fixed message saying the value cannot be edited, and the
				// editor offers no component for it.
				valueLabel.setText("値を編集できません");
				return valueLabel;
			}
		}
	}
}
