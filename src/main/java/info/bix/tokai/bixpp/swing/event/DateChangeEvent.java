/*
 * Carries a record index and the BIXpp object it refers to. Listeners read the index through
 * getRecordIndex.
 */
package info.bix.tokai.bixpp.swing.event;

import info.bix.tokai.bixpp.binding.BIXpp;

import java.util.EventObject;

public class DateChangeEvent extends EventObject {

    private BIXpp bixpp;
    private int recordIndex;

    public DateChangeEvent(Object source, BIXpp bixpp, int recordIndex) {
        super(source);
        this.bixpp = bixpp;
        this.recordIndex = recordIndex;
    }

    public int getRecordIndex() {
        return this.recordIndex;
    }
}
