/*
 * Event carrying an image item index and a record index, delivered to innerImageSelected
 * listeners.
 */
package info.bix.tokai.bixcomposite.swing.event;

import java.util.EventObject;

public class InnerImageSelectionEvent extends EventObject {
	private static final long serialVersionUID = 19722632678164363L;
	private int recordIndex;
	private int imageItemIndex;

	/**
	 * The image item index comes before the record index here, so swapped arguments still compile
	 * without error.
	 */
	public InnerImageSelectionEvent(Object source, int imageItemIndex, int recordIndex) {
		super(source);
		this.imageItemIndex = imageItemIndex;
		this.recordIndex = recordIndex;
	}

	public int getImageItemIndex() {
		return this.imageItemIndex;
	}
	
	public int getRecordIndex() {
		return this.recordIndex;
	}
}
