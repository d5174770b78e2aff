/*
 * Keeps an ordered list of Set rows together with a separate item count. Nothing here links
 * numberOfItem to the number of Sets or to each Set's value count; the two change only through
 * their own setters.
 */
package info.bix.tokai.bixpp.xml;

import java.util.ArrayList;

public class Vector implements java.io.Serializable {
	private static final long serialVersionUID = 6776709758631680197L;
	private java.util.ArrayList<Set> _setList;
	/**
	 * Starts at 0 via the constructor and changes only through setNumberOfItem, never when Sets
	 * are added or removed.
	 */
	private int _numberOfItem;

	public Vector() {
		super();
		_setList = new ArrayList<Set>();
		setNumberOfItem(0);
	}

	public void addSet(Set vSet) throws java.lang.IndexOutOfBoundsException {
		_setList.add(vSet);
	}

	public void addSet(int index, Set vSet)
			throws java.lang.IndexOutOfBoundsException {
		_setList.add(index, vSet);
	}

	public void clearSet() {
		_setList.clear();
	}

	public int getNumberOfItem() {
		return _numberOfItem;
	}

	public Set getSet(int index) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _setList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (Set) _setList.get(index);
	}

	/**
	 * Returns a new array of the same Set references, so editing a returned Set changes this
	 * Vector's content, while replacing a slot of the array does not.
	 */
	public Set[] getSet() {
		int size = _setList.size();
		Set[] mArray = new Set[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Set) _setList.get(index);
		}
		return mArray;
	}

	public int getSetCount() {
		return _setList.size();
	}

	public boolean removeSet(Set vSet) {
		boolean removed = _setList.remove(vSet);
		return removed;
	}

	public void setNumberOfItem(int numberOfItem) {
		_numberOfItem = numberOfItem;
	}

	public void setSet(int index, Set vSet)
			throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _setList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_setList.set(index, vSet);
	}

	public void setSet(Set[] setArray) {
		_setList.clear();
		for (int i = 0; i < setArray.length; i++) {
			_setList.add(setArray[i]);
		}
	}
}
