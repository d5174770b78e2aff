/*
 * Holds an ordered list of double values, boxed as Double internally and unboxed on every read.
 * SetHandler joins these values into a space-separated string and parses them back.
 */
package info.bix.tokai.bixpp.xml;

import java.util.ArrayList;

public class Set {
	private java.util.ArrayList<Double> _valueList;

	public Set() {
		super();
		_valueList = new ArrayList<Double>();
	}
	
	public void addValue(double vSet)throws java.lang.IndexOutOfBoundsException{
		_valueList.add(new Double(vSet));
	}
	
	public void addValue(int index, double vValue)throws java.lang.IndexOutOfBoundsException{
		_valueList.add(index, new Double(vValue));
	}
	
	public void clearValue(){
		_valueList.clear();
	}

	public double getValue(int index)throws java.lang.IndexOutOfBoundsException{
		if (index < 0 || index > _valueList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return ((Double)_valueList.get(index)).doubleValue();
	}

	public int getValueCount(){
		return _valueList.size();
	}
	
	/**
	 * Copies into a new primitive array, so the result is not tied to later list changes; an empty
	 * Set gives a zero-length array.
	 */
	public double[] getValue(){
		int size = _valueList.size();
		double[] mArray = new double[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = ((Double)_valueList.get(index)).doubleValue();
		}
		return mArray;
	}
	
	public void setValue(double[] valueArray) {
		_valueList.clear();
		for (int i = 0; i < valueArray.length; i++) {
			_valueList.add(new Double(valueArray[i]));
		}
	}
	
	public void setValue(int index, double vValue)throws java.lang.IndexOutOfBoundsException{
		if (index < 0 || index > _valueList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_valueList.set(index, new Double(vValue));
	}
	
	/**
	 * ArrayList.remove(int) returns the removed Double, which is unboxed here; an index outside 0
	 * to size-1 throws IndexOutOfBoundsException.
	 */
	public double removeValue(int index) {
		double removedValue = _valueList.remove(index)
			.doubleValue();
		return removedValue;
	}
}
