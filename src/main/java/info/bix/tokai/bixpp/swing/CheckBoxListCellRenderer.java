/*
 * Draws each list row as a panel with a check box on the left and the value's text in a label
 * filling the rest, reusing this one panel for every row. The check box shows the state that the
 * list's CheckBoxListModel holds for that index. Colors, focus border and enabled state follow the
 * list, and a list whose model is not a CheckBoxListModel is drawn by a plain
 * DefaultListCellRenderer instead.
 */
package info.bix.tokai.bixpp.swing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * チェックボックス付きのリストセルを返すクラスです。
 * 
 */
public class CheckBoxListCellRenderer extends JPanel implements ListCellRenderer {

	private static final long serialVersionUID = 801018856314947922L;

	/**
	 * 要素の名前を表示するJLabel
	 */
	protected JLabel nameLabel;

	/**
	 * チェックボックス
	 */
	protected JCheckBox checkBox;

	/**
	 * 空のボーダー
	 */
	private EmptyBorder emptyBorder = new EmptyBorder(1, 1, 1, 1);

	/**
	 * コンストラクタ
	 */
	public CheckBoxListCellRenderer() {
		super();

		// The one-pixel empty border is the unfocused border, swapped with the focus border on
		// each render.
		this.setBorder(emptyBorder);

		this.nameLabel = new JLabel();
		this.checkBox = new JCheckBox();

		// A transparent check box lets the panel's selection background show through behind it.
		this.checkBox.setOpaque(false);

		this.setLayout(new BorderLayout());

		this.add(nameLabel, BorderLayout.CENTER);

		this.add(checkBox, BorderLayout.WEST);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing
	 * .JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {

		// リストモデルがCheckBoxListModelクラスのインスタンスでない場合はチェックボックスなしで描画する。
		if (!(list.getModel() instanceof CheckBoxListModel)) {
			// The list needs a component for every cell, so a model without check state is drawn
			// as a plain list draws it.
			return new DefaultListCellRenderer().getListCellRendererComponent(list, value, index, isSelected,
					cellHasFocus);
		}
		// checkBoxListModelを取得。
		CheckBoxListModel checkBoxListModel = (CheckBoxListModel) list.getModel();

		// 選択、非選択のセット
		this.checkBox.setSelected(checkBoxListModel.getCheckBoxSelected(index));

		// 表示名のセット
		this.nameLabel.setText((value != null) ? value.toString() : null);

		// Only the label's foreground changes; the panel background carries the selection color,
		// because this panel is what the list paints.
		if (isSelected) {
			this.setBackground(list.getSelectionBackground());
			this.nameLabel.setForeground(list.getSelectionForeground());
		} else {
			this.setBackground(list.getBackground());
			this.nameLabel.setForeground(list.getForeground());
		}

		// Because one panel serves all rows, border, colors, text and check state are all set on
		// each call; anything left unset would carry over from the row drawn before.
		this.setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : this.emptyBorder);

		this.setEnabled(list.isEnabled());

		return this;
	}

}
