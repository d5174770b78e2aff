package info.bix.tokai.bixpp.swing;

import javax.swing.ComboBoxModel;

public class DataItemComboBoxModel extends DataItemListModel implements ComboBoxModel{
	private static final long serialVersionUID = -4501226111090763218L;
	private String dataItemName = null;

	/**
	 * The selection is held as the item's name string, not the DataItem. When nothing is selected
	 * it returns "" instead of null.
	 */
	public Object getSelectedItem() {
		if(dataItemName != null){
			return dataItemName;
		}
		else{
			return "";
		}
	}

	public void setSelectedItem(Object anItem) {
		// Anything other than a String (or null) throws ClassCastException.
		this.dataItemName = (String)anItem;
		// The combo box shows the new selection when it hears of the change.
		fireContentsChanged(this, -1, -1);
	}
}
