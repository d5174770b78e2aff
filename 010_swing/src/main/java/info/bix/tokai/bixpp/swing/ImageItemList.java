package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.CheckBoxListSelectionEvent;
import info.bix.tokai.bixpp.swing.event.CheckBoxListSelectionListener;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Check-box list of image items that reports every checked set as one ImageItemSelectionEvent.
 */
public class ImageItemList extends CheckBoxList implements BixppOpenListener, ImageItemSelectable {

	private static final long serialVersionUID = -4568627377054932910L;

	private ImageItemListModel model = new ImageItemListModel();
	private Vector listeners = new Vector();

	public ImageItemList() {
		super();
		initialize();
		setModel(model);
	}

	private void initialize() {
		this.addCheckBoxListSelectionListener(new CheckBoxListSelectionListener() {
			public void valueChanged(CheckBoxListSelectionEvent e) {
				// Checked indices are mapped through the model, keeping their order.
				int[] indices = e.getSelectedIndices();
				ImageItem[] imageItems = new ImageItem[indices.length];
				for (int i = 0; i < imageItems.length; i++) {
					imageItems[i] = model.getImageItemAt(indices[i]);
				}
				// Here "this" is the anonymous listener, so it becomes the event source.
				ImageItemSelectionEvent event = new ImageItemSelectionEvent(this, imageItems);
				fireImageItemSelectionEvent(event);
				// Repaints so the check boxes reflect the new state.
				ImageItemList.this.repaint();
			}
		});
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

	public void fireImageItemSelectionEvent(ImageItemSelectionEvent e) {
		// A copy is iterated so listeners may unregister during dispatch.
		Enumeration enums = ((Vector)listeners.clone()).elements();
		while (enums.hasMoreElements()) {
			((ImageItemSelectionListener)enums.nextElement()).imageItemSelected(e);
		}
	}
}
