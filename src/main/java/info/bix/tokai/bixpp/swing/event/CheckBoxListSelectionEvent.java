/*
 * Holds the source and an array of selected list indices. The array is stored as passed, not
 * copied, and its setter can replace it later.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventObject;

public class CheckBoxListSelectionEvent extends EventObject {

    private int[] selectedIndices;

    public CheckBoxListSelectionEvent(Object source, int[] selectedIndices) {
        super(source);
        setSelectedIndices(selectedIndices);
    }

    public void setSelectedIndices(int[] selectedIndices) {
        this.selectedIndices = selectedIndices;
    }

    public int[] getSelectedIndices() {
        return selectedIndices;
    }
}
