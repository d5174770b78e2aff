/*
 * List model exposing the names of the data items from the last opened recording definition; until
 * a file is opened it is empty and holds no array.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;

import javax.swing.AbstractListModel;

public class DataItemListModel extends AbstractListModel implements BixppOpenListener{
	private DataItem[] dataItems = null;
	
	public int getSize() {
		if(dataItems != null){
			return dataItems.length;
		}else{
			return 0;
		}
	}

	public Object getElementAt(int index) {
		if(dataItems != null){
			return dataItems[index].getName();
		}
		else{ 
			return null;
		}
	}

	public void bixppOpened(BIXppOpenEvent e) {
		dataItems = e.getBixpp().getRecordingDefinition().getDataItem();
		// Tells attached views that rows 0 through the new size changed, so they reread every
		// name.
		fireContentsChanged(this, 0, getSize());
	}

	/**
	 * 指定したインデクスの DataItem を返します。
	 * @param index
	 * @return
	 */
	public DataItem getDataItemAt(int index){
		if(dataItems != null){
			return dataItems[index];
		}
		else{ 
			return null;
		}
	}
}
