/*
 * A slider over the record indices of the opened file that moves to follow record index changes
 * announced by other components.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;

import javax.swing.JSlider;

public class RecordIndexSlider
        extends JSlider implements BixppOpenListener, DateChangeListener{


        private BIXpp bixpp;
        
        /**
         * This method initializes this
         * 
         */
        void initialize() {

        }

    	/* (非 Javadoc)
    	 * @see info.bix.tokai.bixpp.swing.event.BixppOpenListener#bixppOpened(BIXppOpenEvent)
    	 */
    	public void bixppOpened(BIXppOpenEvent e) {
    		bixpp = e.getBixpp();
    		this.setMinimum(0);
    		// For a file with 10 records the range is 0 to 9, one position per record.
    		this.setMaximum(bixpp.getRecordSet().getRecordCount()-1);
    	}
/* (非 Javadoc)
 * @see info.bix.tokai.bixpp.swing.event.DateChangeListener#recordIndexChanged(DateChangeEvent)
 */
public void recordIndexChanged(DateChangeEvent e) {
  // The slider model clamps a value outside the current range to the nearest end, and the slider's
  // own change listeners are notified.
  this.setValue(e.getRecordIndex());
    
}


}
