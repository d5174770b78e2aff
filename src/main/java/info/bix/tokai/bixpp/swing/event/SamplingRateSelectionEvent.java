/*
 * Carries a chosen sampling rate as a plain int alongside the source, stored without any range
 * check.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventObject;

public class SamplingRateSelectionEvent extends EventObject {

    private int samplingRate;

    public SamplingRateSelectionEvent(Object source, int samplingRate) {
        super(source);
        this.samplingRate = samplingRate;
    }

    public int getSamplingRate() {
        return samplingRate;
    }
}
