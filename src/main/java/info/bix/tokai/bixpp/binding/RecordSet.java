package info.bix.tokai.bixpp.binding;

import java.util.Iterator;

import org.apache.commons.lang.Validate;

/**
 * 記録セットクラスの定義。<br>
 * 記録内容を任意のポイントごとにまとめたもの。
 * ポイントを示す変数は、 数値（実数）とする。
 */
public class RecordSet implements java.io.Serializable {

    /**
     * Records stay in insertion or index order; nothing here sorts them by getDays().
     */
    private static final long serialVersionUID = 4987295074566772815L;

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _recordList
     */
    private java.util.ArrayList _recordList;


    //----------------/
    //- Constructors -/
    //----------------/

    public RecordSet() {
        super();
        _recordList = new java.util.ArrayList();
    } //-- RecordSet()

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method addRecord
     *
     *
     * @param vRecord
     */
    public void addRecord(final Record vRecord)
        throws java.lang.IndexOutOfBoundsException {
    	// Null is refused so every stored element can be cast and dereferenced later, as
    	// getRecordByDays does with getDays().
    	Validate.notNull(vRecord);
        _recordList.add(vRecord);
    } //-- void addRecord(Record) 

    /**
     * Method addRecord
     *
     *
     * @param index
     * @param vRecord
     */
    public void addRecord(final int index, final Record vRecord)
        throws java.lang.IndexOutOfBoundsException {
    	// index may range from 0 to getRecordCount(); ArrayList.add throws
    	// IndexOutOfBoundsException outside that range.
    	Validate.notNull(vRecord);
        _recordList.add(index, vRecord);
    } //-- void addRecord(int, Record) 

    /**
     * Method clearRecord
     */
    public void clearRecord() {
        _recordList.clear();
    } //-- void clearRecord() 

    /**
     * Method getRecord
     *
     *
     * @param index
     * @return Record
     */
    public Record getRecord(final int index)
        throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _recordList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (Record) _recordList.get(index);
    } //-- Record getRecord(int) 

    /**
     * Method getRecord
     *
     *
     * @return Record[]
     */
    public Record[] getRecord() {
        // A new array is built on every call, so resizing or reordering it leaves this set
        // untouched; the Record objects themselves are shared.
        int size = _recordList.size();
        Record[] mArray = new Record[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Record) _recordList.get(index);
        }
        return mArray;
    } //-- Record[] getRecord() 

    /**
     * Method getRecordCount
     *
     *
     * @return int
     */
    public int getRecordCount() {
        return _recordList.size();
    } //-- int getRecordCount() 

    /**
     * Method removeRecord
     *
     *
     * @param vRecord
     * @return boolean
     */
    public boolean removeRecord(final Record vRecord) {
        // Matches by equals and removes only the first match; returns false when nothing matched.
        return _recordList.remove(vRecord);
    } //-- boolean removeRecord(Record) 

    /**
     * Method setRecord
     *
     *
     * @param index
     * @param vRecord
     */
    public void setRecord(final int index, final Record vRecord)
        throws java.lang.IndexOutOfBoundsException {
    	Validate.notNull(vRecord);
        if (index < 0 || index > _recordList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _recordList.set(index, vRecord);
    } //-- void setRecord(int, Record) 

    /**
     * Method setRecord
     *
     *
     * @param recordArray
     */
    public void setRecord(final Record[] recordArray) {
    	// The array is checked before the list is cleared, so a null argument leaves the current
    	// records in place. Elements are not checked, so a null inside the array is stored as is.
    	Validate.notNull(recordArray);
        //-- copy array
        _recordList.clear();
        for (int i = 0; i < recordArray.length; i++) {
            _recordList.add(recordArray[i]);
        }
    } //-- void setRecord(Record[]) 
    /*
     * レコードセットから最後のレコード要素を取り出す。
     */
    public Record getLastRecord() {
    	// On an empty set this asks for index -1 and so throws IndexOutOfBoundsException rather
    	// than returning null.
    	return this.getRecord(this.getRecordCount()-1);
    }
    
    /**
     * 指定時点のレコードを取得する。
     * @param days
     * @return Recordオブジェクト。指定時点のレコードが存在しない場合はnull
     */
    public Record getRecordByDays(double days) {
    	for (Iterator iRec = _recordList.iterator(); iRec.hasNext(); ) {
    		Record record = (Record)iRec.next();
    		// Exact double comparison: 1.0 finds a record whose getDays() is 1.0 but not one at
    		// 0.9999999. The first match in list order is returned.
    		if (record.getDays() == days) return record;
    	}
    	return null;
    }
}
