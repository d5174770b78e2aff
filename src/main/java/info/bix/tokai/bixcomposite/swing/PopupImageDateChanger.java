/*
 * Turns moves of a JSlider into record-index changes, using the date-change dispatch it inherits
 * from AbstractDateChanger.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixpp.swing.AbstractDateChanger;
import info.bix.tokai.bixpp.swing.OutOfRecordBountException;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PopupImageDateChanger extends AbstractDateChanger implements ChangeListener {

    public void stateChanged(ChangeEvent e) {
        JSlider slider = (JSlider)e.getSource();
        int t = slider.getValue();
        // A slider value equal to the index already held causes no new date change.
        if (t == recordIndex) return;
        try {
            setRecordIndex(t);
        } catch (OutOfRecordBountException ex) {
            // The exception from setRecordIndex is caught here, so a slider move never passes it
            // on to Swing.
            ;
        }
    }

}
