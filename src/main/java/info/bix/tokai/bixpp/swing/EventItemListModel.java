/*
 * Checkbox list model holding the event items of the last opened recording definition, showing
 * each by name and keeping its check flags by row index.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;

public class EventItemListModel extends CheckBoxListModel implements BixppOpenListener{
	private EventItem[] eventItems = null;

	/**
	 * このリストモデルの各要素数を返します。
	 * 
	 * @return EventItemの数
	 * 
	 * @see info.bix.tokai.bixpp.binding.EventItem
	 */
	public int getSize() {
		if(eventItems != null){
			return eventItems.length;
		}
		else{ 
			return 0;
		}
	}
	/**
	 * EventItemの名前を取り出します。
	 * 
	 * @see info.bix.tokai.bixpp.binding.EventItem#getName
	 */
	public Object getElementAt(int index) {
		if(eventItems != null){
			return eventItems[index].getName();
		}
		else{ 
			return null;
		}
	}

	public void bixppOpened(BIXppOpenEvent e) {
		eventItems = e.getBixpp().getRecordingDefinition().getEventItem();
		// Check flags are tied to row positions, so they are cleared when the items are replaced;
		// old checks would otherwise mark new rows.
		clearCheckBox();
		fireContentsChanged(this, 0, getSize());
	}

	public EventItem getEventItemAt(int index){
		if(eventItems != null){
			return eventItems[index];
		}
		else{ 
			return null;
		}
	}
}
