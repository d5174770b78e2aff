/*
 * Carries the event item and the record day offset of a clicked chart dot, as sent by the event
 * chart's click handler.
 */
package info.bix.tokai.bixpp.bixevent.event;

import info.bix.tokai.bixpp.binding.EventItem;

public class EventChartMouseEvent {
    private EventItem eventItem;

    /**
     * Day offset from the recording start, not a date.
     */
    private double days;

    public EventChartMouseEvent(EventItem eventItem, double days) {
        super();
        this.eventItem = eventItem;
        this.days = days;
    }

    /**
     * @return Returns the eventItem.
     */
    public EventItem getEventItem() {
        return eventItem;
    }

    /**
     * @return Returns the days.
     */
    public double getDays() {
        return days;
    }
}
