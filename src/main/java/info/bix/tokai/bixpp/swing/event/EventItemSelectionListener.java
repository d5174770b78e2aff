/*
 * Callback that receives an EventItemSelectionEvent holding the chosen EventItem objects.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface EventItemSelectionListener extends EventListener {

    public void eventItemSelected(EventItemSelectionEvent e);
}
