/*
 * Combo box listing the data items of the most recently opened recording definition, which turns
 * each action event into a data item selection event for its own listeners. Opening a file is
 * passed to the model, which swaps its item array, and selection indices map straight onto that
 * array.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DataItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.DataItemSelectionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

public class DataItemComboBox extends JComboBox implements BixppOpenListener{
	private static final long serialVersionUID = -6683383358941050926L;
	private DataItemComboBoxModel model = null;
	private Vector listeners = null;
	public DataItemComboBox() {
		model = new DataItemComboBoxModel();
		listeners = new Vector();
		setModel(model);
		addActionListener(new MyItemListener());
	}
	public void bixppOpened(BIXppOpenEvent e) {
		model.bixppOpened(e);
	}

	/**
	 * DataItem選択リスナーを追加します。
	 * @param listener DataItem選択リスナー
	 */
	public void addDataItemSelectionListener(DataItemSelectionListener listener){
		listeners.addElement(listener);
	}

	/**
	 * DataItem選択リスナーを削除します。
	 * @param listener
	 */
	public void removeDataItemSelectionListener(DataItemSelectionListener listener) {
		listeners.removeElement(listener);
	}
	
	public void fireDataItemSelectionEvent(DataItemSelectionEvent e) {
		// Listeners are called on a copy of the list, so one may add or remove listeners while
		// being notified.
		Enumeration enums = ((Vector) listeners.clone()).elements();
		while(enums.hasMoreElements()){
			DataItemSelectionListener listener = (DataItemSelectionListener)enums.nextElement();
			listener.dataItemSelected(e);
		}
	}
	
	public DataItem getSelectedDataItem(){
		// Returns null before any file has been opened and while no item is selected.
		int index = getSelectedIndex();
		return (index < 0) ? null : model.getDataItemAt(index);
	}
	
	class MyItemListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Fired on every action event, including ones with no selection, in which case the
			// event carries null.
			DataItemSelectionEvent event = new DataItemSelectionEvent(this, DataItemComboBox.this.getSelectedDataItem());   
			fireDataItemSelectionEvent(event);	
		}
	}
}
