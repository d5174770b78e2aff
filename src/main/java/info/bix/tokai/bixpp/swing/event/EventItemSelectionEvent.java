/*
 * Carries one or more EventItem objects. The single-item constructor wraps its argument in a
 * one-element array, so listeners read both cases through the same getter, while the array
 * constructor stores its argument as given.
 */
package info.bix.tokai.bixpp.swing.event;

import info.bix.tokai.bixpp.binding.EventItem;

import java.util.EventObject;

public class EventItemSelectionEvent extends EventObject {

    private EventItem[] eventItems;

    public EventItemSelectionEvent(Object source, EventItem eventItem) {
        super(source);
        this.eventItems = new EventItem[1];
        this.eventItems[0] = eventItem;
    }

    public EventItemSelectionEvent(Object source, EventItem[] eventItems) {
        super(source);
        this.eventItems = eventItems;
    }

    public EventItem[] getEventItems() {
        return eventItems;
    }
}
