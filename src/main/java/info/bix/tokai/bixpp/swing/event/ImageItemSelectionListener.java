/*
 * Callback that receives an ImageItemSelectionEvent holding the chosen ImageItem objects.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface ImageItemSelectionListener extends EventListener {

    public void imageItemSelected(ImageItemSelectionEvent e);
}
