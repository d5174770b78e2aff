/*
 * Callback that receives a SamplingRateSelectionEvent with the chosen rate.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface SamplingRateSelectionListener extends EventListener {

    public void samplingRateSelected(SamplingRateSelectionEvent e);
}
