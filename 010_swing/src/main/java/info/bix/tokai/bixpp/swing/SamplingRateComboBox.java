package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionEvent;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Items "1 / 1" to "1 / 6" map index i to sampling rate i+1.
 */
public class SamplingRateComboBox extends JComboBox implements SamplingRateSelectionListener, SamplingRateSelectable {
	protected int samplingRate = -1;
	private Vector listeners = new Vector();
	private String[] scale = {"1 / 1", "1 / 2", "1 / 3", "1 / 4", "1 / 5", "1 / 6"};

	public SamplingRateComboBox() {
		super();
		this.setModel(new DefaultComboBoxModel(scale));
		this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = ((JComboBox)e.getSource()).getSelectedIndex();
				// Fires only when the rate differs from the last one fired, so re-selecting the
				// same entry stays silent.
				if (index >= 0 && index < scale.length && (index + 1) != samplingRate) {
					fireSelectSamplingRateEvent(index + 1);
				}
			}
		});
	}

	public void addSelectSamplingRateListener(SamplingRateSelectionListener listener) {
		this.listeners.addElement(listener);
	}

	public void removeSelectSamplingRateListener(SamplingRateSelectionListener listener) {
		this.listeners.removeElement(listener);
	}

	public void fireSelectSamplingRateEvent(int samplingRate) {
		// Records the rate before notifying so a listener echoing it back is ignored.
		this.samplingRate = samplingRate;
		SamplingRateSelectionEvent e = new SamplingRateSelectionEvent(this, samplingRate);
		Enumeration enums = ((Vector)listeners.clone()).elements();
		while (enums.hasMoreElements()) {
			((SamplingRateSelectionListener)enums.nextElement()).samplingRateSelected(e);
		}
	}

	public void samplingRateSelected(SamplingRateSelectionEvent e) {
		// Rates outside 1 to 6, such as large auto rates, leave the selection unchanged.
		int index = e.getSamplingRate() - 1;
		if (index >= 0 && index < scale.length) {
			if (e.getSamplingRate() != samplingRate) {
				// This selection fires the action listener, which re-sends the rate.
				// FastImagePanel returns early because its rate is already equal.
				this.setSelectedIndex(index);
			}
		}
	}
}
