/*
 * Shows the image items of an opened BIXpp file as a check-box list and tells registered listeners
 * which items are checked. When a file opens, the model reloads its items and clears every check.
 * Each later change of the checks builds one ImageItemSelectionEvent holding the checked items, in
 * the order the event's selected indices list them, and sends it to every registered listener.
 */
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
 * This class is creates a list of <code>ImageItem</code> in a opend file.
 *
 */
public class ImageItemList extends CheckBoxList implements BixppOpenListener , ImageItemSelectable {

  private static final long serialVersionUID = -4568627377054932910L;
  private ImageItemListModel model = new ImageItemListModel();
  private Vector listeners = new Vector();
  /** Constructor of this class. */
  public ImageItemList() {
    super();
    initialize();
    // The model field is already built by its initializer, so the listener added in initialize can
    // use it even though setModel runs afterwards.
    setModel(model);
  }
  
  /**
   * This method initializes this
   *
   */
  private void initialize() {
    addCheckBoxListSelectionListener(new CheckBoxListSelectionListener(){

      public void valueChanged(CheckBoxListSelectionEvent e) {
    	// チェックされているすべての画像項目を送信する。
        int[] indices = e.getSelectedIndices();
        // An empty selection gives a zero-length array, so listeners still get an event when the
        // last check is removed.
        ImageItem[] imageItems = new ImageItem[indices.length];
        for(int i = 0; i< imageItems.length; i++){
          imageItems[i] = model.getImageItemAt(indices[i]);
        }
        // Inside this anonymous class "this" is the CheckBoxListSelectionListener, not the list,
        // so that listener object becomes the event source.
        ImageItemSelectionEvent event = new ImageItemSelectionEvent(this,imageItems);
        fireImageItemSelectionEvent(event);
        repaint();
      }

    });

  }
/* (非 Javadoc)
 * @see info.bix.tokai.bixpp.swing.event.BixppOpenListener#bixppOpened(BIXppOpenEvent)
 */
public void bixppOpened(BIXppOpenEvent e) {
  model.bixppOpened(e);
    
}
/* (非 Javadoc)
 * @see info.bix.tokai.bixpp.swing.ImageItemSelectable#addImageItemSelectionListener(ImageItemSelectionListener)
 */
public void addImageItemSelectionListener(ImageItemSelectionListener listener) {
  listeners.addElement(listener);
    
}
/* (非 Javadoc)
 * @see info.bix.tokai.bixpp.swing.ImageItemSelectable#removeImageItemSelectionListener(ImageItemSelectionListener)
 */
public void removeImageItemSelectionListener(ImageItemSelectionListener listener) {
  listeners.removeElement(listener);
    
}
/*
 * 登録されているリスナに画像項目の選択を通知する。
 */
public void fireImageItemSelectionEvent(ImageItemSelectionEvent e) {
  // Iterating over a clone lets a listener add or remove listeners during the notification without
  // disturbing this loop.
  Enumeration enums = ((Vector)listeners.clone()).elements();
  while(enums.hasMoreElements()){
    ImageItemSelectionListener l = (ImageItemSelectionListener)enums.nextElement();
    l.imageItemSelected(e);
  }
    
}
}
