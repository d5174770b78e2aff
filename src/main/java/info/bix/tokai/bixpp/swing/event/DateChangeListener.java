/*
 * Callback that receives a DateChangeEvent with the new record index.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface DateChangeListener extends EventListener {

    public void recordIndexChanged(DateChangeEvent e);
}
