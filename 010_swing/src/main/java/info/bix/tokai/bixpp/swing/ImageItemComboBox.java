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
 * Combo box listing the opened file's image items, reporting each selection as an
 * ImageItemSelectionEvent.
 */
public class ImageItemComboBox extends JComboBox implements BixppOpenListener, ImageItemSelectable {

	private ImageItemComboBoxModel model = null;
	private Vector listeners = null;

	public ImageItemComboBox() {
		super();
		model = new ImageItemComboBoxModel();
		listeners = new Vector();
		this.setModel(model);
		// Action events also fire on programmatic selection changes, so those are reported too.
		this.addActionListener(new MyItemListener());
	}

	class MyItemListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The event source is this inner listener, not the combo box.
			ImageItemSelectionEvent event = new ImageItemSelectionEvent(this, ImageItemComboBox.this.getSelectedImageItem());
			fireSelectImageItem(event);
		}
	}

	public void bixppOpened(BIXppOpenEvent e) {
		model.bixppOpened(e);
	}

	public void addImageItemSelectionListener(ImageItemSelectionListener listener) {
		this.listeners.addElement(listener);
	}

	public void removeImageItemSelectionListener(ImageItemSelectionListener listener) {
		this.listeners.removeElement(listener);
	}

	public void fireSelectImageItem(ImageItemSelectionEvent e) {
		// A copy is iterated so listeners may unregister during dispatch.
		Enumeration enums = ((Vector)listeners.clone()).elements();
		while (enums.hasMoreElements()) {
			((ImageItemSelectionListener)enums.nextElement()).imageItemSelected(e);
		}
	}

	public ImageItem getSelectedImageItem() {
		// With nothing selected the index is -1, which is passed to the model as is.
		return model.getImageItemAt(getSelectedIndex());
	}
}
