package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * 画像項目を選択するコンボボックスです。
 */
public class ImageItemComboBox extends JComboBox implements
		BixppOpenListener, ImageItemSelectable {

	/**
	 * 画像項目のリストモデルです。
	 */
	private ImageItemComboBoxModel model = null;

	/**
	 * 画像項目リストのリスナを保持します。
	 * 
	 */
	private Vector listeners = null;

	/**
	 * The combo box shows image item names from the model and notifies listeners when the
	 * selection changes.
	 */
	public ImageItemComboBox() {
		super();
		this.model = new ImageItemComboBoxModel();
		this.listeners = new Vector();
		this.setModel(model);
		// Registered after the model and listener list exist, so every action finds both ready.
		addActionListener(new MyItemListener());
	}

	/**
	 * @see info.bix.tokai.bixpp.swing.event.BixppOpenListener#bixppOpened(BIXppOpenEvent)
	 */
	public void bixppOpened(BIXppOpenEvent e) {
		model.bixppOpened(e);
	}

	/**
	 * @see info.bix.tokai.bixpp.swing.ImageItemSelectable#addImageItemSelectionListener(ImageItemSelectionListener)
	 */
	public void addImageItemSelectionListener(ImageItemSelectionListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * @see info.bix.tokai.bixpp.swing.ImageItemSelectable#removeImageItemSelectionListener(ImageItemSelectionListener)
	 */
	public void removeImageItemSelectionListener(ImageItemSelectionListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * 登録されているリスナに画像項目の選択を通知します。
	 * @param e 画像項目選択イベント
	 */
	public void fireSelectImageItem(ImageItemSelectionEvent e) {
		// A copy is iterated, so listeners may register or unregister during dispatch.
		Enumeration enums = ((Vector) listeners
				.clone()).elements();
		while (enums.hasMoreElements()) {
			ImageItemSelectionListener l = (ImageItemSelectionListener) enums
					.nextElement();
			l.imageItemSelected(e);
		}
	}

	/**
	 * 現在選択されている画像項目オブジェクトを返します。
	 * @return 選択されている画像項目オブジェクト
	 * @see info.bix.tokai.bixpp.binding.ImageItem
	 */
	public ImageItem getSelectedImageItem() {
		// JComboBox finds this index by comparing the selected name with each element, so among
		// duplicate names the first one wins. While no item is selected the index is -1 and null is
		// returned.
		int index = getSelectedIndex();
		return (index < 0) ? null : model.getImageItemAt(index);
	}

	/**
	 * コンボボックスの選択を画像項目選択イベントとして通知します。
	 */
	class MyItemListener implements ActionListener {

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// The event's source is this inner listener object, not the combo box.
			ImageItemSelectionEvent event = new ImageItemSelectionEvent(
					this, getSelectedImageItem());
			fireSelectImageItem(event);
		}
	}
}
