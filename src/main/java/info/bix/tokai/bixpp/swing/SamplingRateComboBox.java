/*
 * A combo box offering sampling rates 1 to 6, shown as fractions, that both sends and follows
 * sampling-rate selections. Picking entry i sends rate i + 1 to listeners unless that equals the
 * last known rate. An incoming rate in range selects its entry. That selection's action event then
 * sends the rate back out to this box's own listeners, which also records it.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionEvent;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class SamplingRateComboBox extends JComboBox
        implements SamplingRateSelectionListener, SamplingRateSelectable{


        /**
         * -1 means no rate is known yet, so the first pick is always sent, even 1 / 1.
         */
        protected int samplingRate = -1;
        private Vector listeners = new Vector();
        private String scale[]
                = {"1 / 1","1 / 2","1 / 3","1 / 4","1 / 5","1 / 6"};

        /**
         * This is constructed.
         * 
         */
        public SamplingRateComboBox() {
                super();
        	this.setModel(new DefaultComboBoxModel(scale));
        	this.addActionListener(new ActionListener(){

				/* (非 Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
                    int index = ((JComboBox)e.getSource()).getSelectedIndex();
                    // The index is -1 while nothing is selected, and such events are ignored.
                    if(index <0 || index >= scale.length) return;
                    if(index + 1 != samplingRate) fireSelectSamplingRateEvent(index + 1);
				}
        		
        	});

        }

        

        public void addSelectSamplingRateListener(SamplingRateSelectionListener listener) {
                listeners.addElement(listener);

        }

       
	public void removeSelectSamplingRateListener(SamplingRateSelectionListener listener) {
		listeners.removeElement(listener);
	}

	
	public void fireSelectSamplingRateEvent(int samplingRate) {
          // The rate is stored before notifying, so a listener that reports the same rate back
          // into samplingRateSelected causes no further selection change.
          this.samplingRate = samplingRate;
          SamplingRateSelectionEvent e = new SamplingRateSelectionEvent(this,samplingRate);
          Enumeration enums 
                  = ((Vector)listeners.clone()).elements();

          while( enums.hasMoreElements()){
                SamplingRateSelectionListener l = (SamplingRateSelectionListener)enums.nextElement();
                l.samplingRateSelected(e);
          }

	}

/* (非 Javadoc)
 * @see info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener#samplingRateSelected(info.bix.tokai.bixpp.swing.event.SamplingRateSelectionEvent)
 */
public void samplingRateSelected(SamplingRateSelectionEvent e) {
  // Rate 3 maps to index 2, the "1 / 3" entry.
  int index = e.getSamplingRate() -1;
  // Rates above 6, which auto-resize can produce, leave the combo box unchanged but are kept, so
  // that picking the shown rate again sends it.
  if(index <0 || index >= scale.length) {
    samplingRate = e.getSamplingRate();
    return;
  }
  // The rate has not been stored yet at this point, so the action event fired by setSelectedIndex
  // finds index + 1 different and passes the rate on. For example, an incoming 3 selects "1 / 3"
  // and then notifies this box's listeners of 3.
  if(e.getSamplingRate() != samplingRate) this.setSelectedIndex(index);
  
}
}
