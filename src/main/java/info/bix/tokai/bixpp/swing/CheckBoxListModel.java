/*
 * Abstract list model that keeps one checked flag per row index in a BitSet; subclasses supply the
 * rows, and clearCheckBox unchecks every row.
 */
package info.bix.tokai.bixpp.swing;

import java.util.BitSet;

import javax.swing.AbstractListModel;

/**
 * チェックボックスつきリストのモデル
 *
 */
public abstract class CheckBoxListModel extends AbstractListModel {
	private static final long serialVersionUID = 6570642975773283520L;
	
	private BitSet selectedBit = new BitSet(32);

	public boolean getCheckBoxSelected(int index) {
		return selectedBit.get(index);
	}
	
	public void setSelected(int index, boolean selected) {
		selectedBit.set(index, selected);
	}
	
	public void clearCheckBox() {
		selectedBit.clear();
	}
}
