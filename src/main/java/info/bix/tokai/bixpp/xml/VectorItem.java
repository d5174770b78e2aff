/*
 * Describes a vector-kind definition item by an ordered list of DimensionalDescription entries and
 * a stored dimension count. As a DefinitionItem subtype it is what RecordingDefinition returns
 * from getVectorItem and removes in clearVectorItem. The list accessors follow the same pattern as
 * RecordSet and Vector, while numberOfDimension is set independently and is not derived from the
 * list.
 */
package info.bix.tokai.bixpp.xml;

import java.util.ArrayList;

public class VectorItem extends DefinitionItem implements java.io.Serializable {
	private static final long serialVersionUID = -9096612782618038125L;
	private java.util.ArrayList<DimensionalDescription> _dimensionalDescriptionList;
	/**
	 * Starts at 0 and is not updated by adding or removing descriptions, so a VectorItem holding
	 * three descriptions still reports 0 until setNumberOfDimension is called.
	 */
	private int _numberOfDimension;

	public VectorItem() {
		super();
		_dimensionalDescriptionList = new ArrayList<DimensionalDescription>();
		setNumberOfDimension(0);
	}
	public void addDimensionalDescription(
			DimensionalDescription vDimensionalDescription)
			throws java.lang.IndexOutOfBoundsException {
		_dimensionalDescriptionList.add(vDimensionalDescription);
	}

	public void addDimensionalDescription(int index,
			DimensionalDescription vDimensionalDescription)
			throws java.lang.IndexOutOfBoundsException {
		_dimensionalDescriptionList.add(index, vDimensionalDescription);
	}

	public void clearDimensionalDescription() {
		_dimensionalDescriptionList.clear();
	}

	public DimensionalDescription getDimensionalDescription(int index)
			throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _dimensionalDescriptionList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (DimensionalDescription) _dimensionalDescriptionList.get(index);
	}

	public DimensionalDescription[] getDimensionalDescription() {
		int size = _dimensionalDescriptionList.size();
		DimensionalDescription[] mArray = new DimensionalDescription[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (DimensionalDescription) _dimensionalDescriptionList
					.get(index);
		}
		return mArray;
	}

	public int getDimensionalDescriptionCount() {
		return _dimensionalDescriptionList.size();
	}

	public int getNumberOfDimension() {
		return _numberOfDimension;
	}

	/**
	 * Uses equals, so only the first matching description is removed; the return value tells
	 * whether anything was found.
	 */
	public boolean removeDimensionalDescription(
			DimensionalDescription vDimensionalDescription) {
		boolean removed = _dimensionalDescriptionList
				.remove(vDimensionalDescription);
		return removed;
	}

	public void setDimensionalDescription(int index,
			DimensionalDescription vDimensionalDescription)
			throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _dimensionalDescriptionList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_dimensionalDescriptionList.set(index, vDimensionalDescription);
	}

	/**
	 * Replaces the whole list in array order; an empty array leaves the item with no descriptions.
	 */
	public void setDimensionalDescription(
			DimensionalDescription[] dimensionalDescriptionArray) {
		_dimensionalDescriptionList.clear();
		for (int i = 0; i < dimensionalDescriptionArray.length; i++) {
			_dimensionalDescriptionList.add(dimensionalDescriptionArray[i]);
		}
	}

	public void setNumberOfDimension(int numberOfDimension) {
		_numberOfDimension = numberOfDimension;
	}
}
