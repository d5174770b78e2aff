/*
 * Listener callback invoked with a BixChartMouseEvent naming the clicked chart record.
 */
package info.bix.tokai.bixcomposite.swing.event;

import java.util.EventListener;

public interface BixChartMouseListener extends EventListener {
	public void chartShapeClicked(BixChartMouseEvent event);
}
