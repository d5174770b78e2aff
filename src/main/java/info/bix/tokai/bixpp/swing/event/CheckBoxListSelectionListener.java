/*
 * Callback that takes a CheckBoxListSelectionEvent carrying the selected indices.
 */
package info.bix.tokai.bixpp.swing.event;

import java.util.EventListener;

public interface CheckBoxListSelectionListener extends EventListener {

    public void valueChanged(CheckBoxListSelectionEvent e);
}
