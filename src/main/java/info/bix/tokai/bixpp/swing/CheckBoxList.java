/*
 * JList whose rows carry check boxes kept in a CheckBoxListModel, separate from the list's own
 * selection. A left click on a row, or typing space or Enter while rows are selected, flips the
 * check state. Every change goes through setCheckBoxSelected or clearCheckBox, which update the
 * model, tell each CheckBoxListSelectionListener which indices are now checked, and repaint. The
 * model must be a CheckBoxListModel, since every check method casts getModel() to it.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.swing.event.CheckBoxListSelectionEvent;
import info.bix.tokai.bixpp.swing.event.CheckBoxListSelectionListener;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JList;

public class CheckBoxList extends JList {

	private static final long serialVersionUID = 3990983825797903267L;

	/**
	 * このリストのリスナー
	 */
	private Vector<CheckBoxListSelectionListener> checkBoxListSelectionListeners = new Vector<CheckBoxListSelectionListener>();

	/**
	 * コンストラクタ
	 */
	public CheckBoxList() {
		this.initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize() {

		setCellRenderer(new CheckBoxListCellRenderer());

		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

				Point point = e.getPoint();

				// locationToIndex returns the nearest row, so a click in the empty space below the
				// last row still toggles that row; -1 comes back only for an empty list.
				int index = locationToIndex(point);

				if (index > -1 && index < getModel().getSize()) {
					// Only a click involving the left button toggles; right and middle clicks
					// leave the check state alone.
					if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
						setCheckBoxSelected(index, !getCheckBoxSelected(index));
					}
				}
			}
		});

		this.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				// A typed key has no key code, so the typed character is tested.
				char keyChar = e.getKeyChar();

				// Each selected row flips on its own: with row 1 checked and row 2 unchecked, both
				// selected, one space leaves 1 unchecked and 2 checked, and each flip fires its
				// own event.
				int[] indices = getSelectedIndices();

				if ((keyChar == ' ' || keyChar == '\n') && indices.length > 0) {

					for (int i = 0; i < indices.length; i++) {
						setCheckBoxSelected(indices[i], !getCheckBoxSelected(indices[i]));
					}
				}
			}
		});
	}

	/**
	 * チェックボックスの選択、非選択を設定します。
	 * 
	 * @param index
	 *            選択状態を決めるインデックス
	 * @param selected
	 *            選択状態にする場合はtrue、選択しない場合はfalse
	 */
	public void setCheckBoxSelected(int index, boolean selected) {
		CheckBoxListModel model = (CheckBoxListModel) this.getModel();
		model.setSelected(index, selected);
		// The event fires even when selected equals the state the row already had.
		fireCheckBoxListSelectionEvent();
		repaint();
	}

	/**
	 * チェックされているかを取得します。
	 * 
	 * @param index
	 *            コンポーネントのインデックス
	 * @return 選択されている場合はtrue、選択されていない場合はfalse
	 */
	public boolean getCheckBoxSelected(int index) {
		return ((CheckBoxListModel) this.getModel()).getCheckBoxSelected(index);
	}

	/**
	 * チェックされている要素のインデックスの配列を取得します。
	 * 
	 * @return チェックされている要素のインデックスの配列
	 */
	public int[] getCheckBoxSelected() {

		CheckBoxListModel model = (CheckBoxListModel) this.getModel();

		// The temporary array is sized for the case of every row checked and then trimmed: with
		// rows 0, 2 and 5 checked out of 6, count is 3 and the result is {0, 2, 5}.
		int[] indicesTemp = new int[model.getSize()];

		int count = 0;

		for (int i = 0; i < indicesTemp.length; i++) {
			if (model.getCheckBoxSelected(i))
				indicesTemp[count++] = i;
		}

		int[] indices = new int[count];

		System.arraycopy(indicesTemp, 0, indices, 0, count);

		return indices;
	}

	/**
	 * チェックボックスを全てクリアする
	 */
	public void clearCheckBox() {
		((CheckBoxListModel) this.getModel()).clearCheckBox();
		fireCheckBoxListSelectionEvent();
		repaint();
	}

	/**
	 * チェックボックスリストに新しいリスナーを付け加えます。
	 * 
	 * @param listener
	 *            チェックボックスリストリスナー
	 */
	public void addCheckBoxListSelectionListener(CheckBoxListSelectionListener listener) {
		this.checkBoxListSelectionListeners.add(listener);
	}
	/**
	 * チェックボックスリストから既存のリスナーを取り除きます。
	 * 
	 * @param listener
	 *            チェックボックスリストリスナー
	 * @return 未登録のリスナーを指定した場合は false、登録済みのリスナーを指定
	 *         した場合は true
	 */
	public boolean removeCheckBoxListSelectionListener(CheckBoxListSelectionListener listener) {
		return this.checkBoxListSelectionListeners.remove(listener);
	}

	/**
	 * 選択要素の変更イベントを発行します。
	 */
	private void fireCheckBoxListSelectionEvent() {
		CheckBoxListSelectionEvent checkBoxListSelectionEvent = new CheckBoxListSelectionEvent(this,
				getCheckBoxSelected());

		// Listeners run over a copy, so one that adds or removes listeners inside valueChanged
		// does not change who is notified in this round.
		Enumeration<CheckBoxListSelectionListener> enums = ((Vector<CheckBoxListSelectionListener>) this.checkBoxListSelectionListeners
				.clone()).elements();

		while (enums.hasMoreElements()) {
			CheckBoxListSelectionListener listener = enums.nextElement();
			listener.valueChanged(checkBoxListSelectionEvent);
		}
	}
}
