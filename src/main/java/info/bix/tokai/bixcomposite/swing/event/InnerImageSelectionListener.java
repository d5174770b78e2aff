/*
 * Listener callback invoked with an InnerImageSelectionEvent holding image item and record
 * indexes.
 */
package info.bix.tokai.bixcomposite.swing.event;

import java.util.EventListener;

public interface InnerImageSelectionListener extends EventListener {
	public void innerImageSelected(InnerImageSelectionEvent event);
}
