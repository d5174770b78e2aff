/*
 * Event carrying its source and a chart record index, delivered to chartShapeClicked listeners.
 */
package info.bix.tokai.bixcomposite.swing.event;

import java.util.EventObject;

public class BixChartMouseEvent extends EventObject {
	private static final long serialVersionUID = -5089370442629118886L;
	/**
	 * Kept exactly as passed; no range check is made.
	 */
	private int recordIndex;

	public BixChartMouseEvent(Object source, int recordIndex) {
		super(source);
		this.recordIndex = recordIndex;
	}
	
	public int getRecordIndex() {
		return this.recordIndex;
	}
}
