/*
 * Callback that receives the event item and day offset of a clicked event chart dot.
 */
package info.bix.tokai.bixpp.bixevent.event;

import java.util.EventListener;

/**
 * @see EventChartMouseEvent
 */
public interface EventChartMouseListener extends EventListener {
	public void eventChartShapeClicked(EventChartMouseEvent event);
}
