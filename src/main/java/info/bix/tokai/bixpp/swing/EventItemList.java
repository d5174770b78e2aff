/*
 * Checkbox list of the event items in the last opened recording definition, which reports the
 * checked items to its own listeners. Each checkbox change maps the checked row indices to
 * EventItem objects through the model and fires an EventItemSelectionEvent. Opening a file is
 * handed to the model, which replaces the items and clears every check, and setEventRenderer gives
 * the cell renderer the chart renderer whose series colors its icons use.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.CheckBoxListSelectionEvent;
import info.bix.tokai.bixpp.swing.event.CheckBoxListSelectionListener;
import info.bix.tokai.bixpp.swing.event.EventItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.EventItemSelectionListener;

import java.util.Enumeration;
import java.util.Vector;

import org.jfree.chart.renderer.xy.XYItemRenderer;

public class EventItemList extends CheckBoxList implements BixppOpenListener{
	
	private static final long serialVersionUID = -6168401084184728973L;
	private Vector listeners = new Vector();
	private EventItemListCellRenderer eventItemListCellRenderer = null;
	private EventItemListModel ivjEventItemListModel = null;
	
	/**
	 * This is the default constructor
	 */
	public EventItemList() {
		super();
		initialize();
	}
	
	private void initialize(){
		// The renderer and model come from lazy getters, so the fields are set here and reused
		// afterwards.
		setCellRenderer(getEventItemListCellRenderer());
		setModel(getIvjEventItemListModel());
		addCheckBoxListSelectionListener(new CheckBoxListSelectionListener(){
			public void valueChanged(CheckBoxListSelectionEvent e) {
				
				int[] indices = e.getSelectedIndices();
				EventItem[] eventItems = new EventItem[indices.length];
				for(int i=0; i<eventItems.length; i++){
					// Array order follows the order of the indices in the event, so eventItems[i]
					// belongs to the i-th checked row.
					eventItems[i] = ivjEventItemListModel.getEventItemAt(indices[i]);
				}
				EventItemSelectionEvent event = new EventItemSelectionEvent(this, eventItems);
				fireEventItemSelection(event);
				// A repaint is needed because each row's color icon depends on its position among
				// the checked rows, so one change can alter other rows.
				EventItemList.this.repaint();
			}
		});
	}

	public void bixppOpened(BIXppOpenEvent e) {
		getIvjEventItemListModel().bixppOpened(e);
	}
	
	public EventItem[] getSelectedEventItem(){
		return null;
	}

	
	/**
	 * EventItem選択リスナーを追加します。
	 * @param listener EventItem選択リスナー
	 */
	public void addEventItemSelectionListener(EventItemSelectionListener listener){
		listeners.addElement(listener);
	}

	/**
	 * EventItem選択リスナーを削除します。
	 * @param listener
	 */
	public void removeEventItemSelectionListener(EventItemSelectionListener listener) {
		listeners.removeElement(listener);
	}
	
	public void fireEventItemSelection(EventItemSelectionEvent e) {
		Enumeration enums = ((Vector) listeners.clone()).elements();
		while(enums.hasMoreElements()){
			EventItemSelectionListener listener = (EventItemSelectionListener)enums.nextElement();
			listener.eventItemSelected(e);
		}
	}

	/**
	 * Rendererを指定したXYItemRendererと同じものにします。
	 * @param renderer
	 */
	public void setEventRenderer(XYItemRenderer renderer){
		// Passing the chart's renderer lets each checked row show the paint of the series at the
		// same position.
		getEventItemListCellRenderer().setXYItemRenderer(renderer);
	}
	
	private EventItemListCellRenderer getEventItemListCellRenderer(){
		if(eventItemListCellRenderer == null){
			eventItemListCellRenderer = new EventItemListCellRenderer();
		}
		return eventItemListCellRenderer;
	}

	private EventItemListModel getIvjEventItemListModel() {
		if (ivjEventItemListModel == null) {
				ivjEventItemListModel = new EventItemListModel();

		}
		return ivjEventItemListModel;
	}	
}
