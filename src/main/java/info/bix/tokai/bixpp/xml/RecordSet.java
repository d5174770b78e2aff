/*
 * Keeps an ordered, serializable list of Record objects, with add, get, set, remove and clear
 * accessors plus a shortcut for the last entry. The array getter copies the references into a new
 * array, so later changes to the list do not alter an array that was already returned.
 */
package info.bix.tokai.bixpp.xml;

import java.util.ArrayList;

public class RecordSet implements java.io.Serializable {
	private static final long serialVersionUID = 4987295074566772815L;
	/**
	 * Insertion order is kept, and duplicates and nulls are accepted, since only ArrayList add is
	 * used to fill it.
	 */
	private java.util.ArrayList<Record> _recordList;

	
	public RecordSet() {
		super();
		_recordList = new ArrayList<Record>();
	}
	
	public void addRecord(Record vRecord)throws java.lang.IndexOutOfBoundsException {
		_recordList.add(vRecord);
	}
	
	public void addRecord(int index, Record vRecord)throws java.lang.IndexOutOfBoundsException {
		_recordList.add(index, vRecord);
	}
	
	public void clearRecord() {
		_recordList.clear();
	}
	
	public Record getRecord(int index)throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _recordList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (Record) _recordList.get(index);
	}
	
	public Record[] getRecord() {
		int size = _recordList.size();
		Record[] mArray = new Record[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = _recordList.get(index);
		}
		return mArray;
	}
	
	public int getRecordCount() {
		return _recordList.size();
	}
	
	/**
	 * Removes only the first element equal to vRecord and reports whether one was found.
	 */
	public boolean removeRecord(Record vRecord) {
		boolean removed = _recordList.remove(vRecord);
		return removed;
	}
	
	public void setRecord(int index, Record vRecord)throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _recordList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_recordList.set(index, vRecord);
	}
	
	public void setRecord(Record[] recordArray) {
		_recordList.clear();
		for (int i = 0; i < recordArray.length; i++) {
			_recordList.add(recordArray[i]);
		}
	}
	
	/**
	 * On an empty set this asks for index -1, so the guard in getRecord throws
	 * IndexOutOfBoundsException; with three records it returns the one at index 2.
	 */
	public Record getLastRecord() {
		return getRecord(getRecordCount()-1);
	}

}
