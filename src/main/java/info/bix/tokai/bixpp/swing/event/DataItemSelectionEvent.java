/*
 * Carries one or more DataItem objects. The single-item constructor wraps its argument in a
 * one-element array, so listeners read both cases through the same array getter, while the array
 * constructor stores its argument as given.
 */
package info.bix.tokai.bixpp.swing.event;

import info.bix.tokai.bixpp.binding.DataItem;

import java.util.EventObject;

public class DataItemSelectionEvent extends EventObject {

    private DataItem[] dataItems;

    public DataItemSelectionEvent(Object source, DataItem dataItem) {
        super(source);
        this.dataItems = new DataItem[1];
        this.dataItems[0] = dataItem;
    }

    public DataItemSelectionEvent(Object source, DataItem[] dataItems) {
        super(source);
        this.dataItems = dataItems;
    }

    public DataItem[] getDataItems() {
        return dataItems;
    }
}
