/*
 * Callback that receives a DataItemSelectionEvent holding the chosen DataItem objects.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface DataItemSelectionListener extends EventListener {

    public void dataItemSelected(DataItemSelectionEvent e);
}
