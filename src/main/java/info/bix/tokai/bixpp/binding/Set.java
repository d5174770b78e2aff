package info.bix.tokai.bixpp.binding;

import org.apache.commons.lang.Validate;

/**
 * 集合型クラスの定義。<br>
 * ベクトル型・行列型を可変長配列とみなし同一のクラスで取り扱う。
 */
public class Set {

    // Constructor
    public Set() {
        super();
    } //-- Set()

    // Properties
    /**
     * 値
     */
    private java.util.ArrayList _valueList = new java.util.ArrayList();

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method addValue
     *
     *
     * @param vSet
     */
    public void addValue(final double vSet)
        throws java.lang.IndexOutOfBoundsException {
        // Values are stored boxed as Double, and every read unboxes them again.
        _valueList.add(new Double(vSet));
    } //-- void addValue(double) 

    /**
     * Method addValue
     *
     *
     * @param index
     * @param vValue
     */
    public void addValue(final int index, final double vValue)
        throws java.lang.IndexOutOfBoundsException {
        // index may range from 0 to getValueCount(); ArrayList.add throws
        // IndexOutOfBoundsException outside that range.
        _valueList.add(index, new Double(vValue));
    } //-- void addValue(int, double) 

    /**
     * Method clearValue
     *
     */
    public void clearValue() {
        _valueList.clear();
    } //-- void clearValue() 

    /**
     * Method getValue
     *
     *
     * @param index
     * @return double
     */
    public double getValue(final int index)
        throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _valueList.size()) {
			throw new IndexOutOfBoundsException();
        }
        return ((Double)_valueList.get(index)).doubleValue();
    } //-- double getValue(int) 

    /**
     * Method getValueCount
     *
     *
     * @return int
     */
    public int getValueCount() {
        return _valueList.size();
    } //-- int getValueCount() 

    /**
     * Method getValue
     *
     *
     * @return double[]
     */
    public double[] getValue() {
        int size = _valueList.size();
        double[] mArray = new double[size];
        for (int index = 0; index < size; index++) {
            // A new primitive array is returned on each call, so changes to it do not reach this
            // Set.
            mArray[index] = ((Double)_valueList.get(index)).doubleValue();
        }
        return mArray;
    } //-- double[] getValue() 

    /**
     * Method setValue
     *
     *
     * @param valueArray
     */
    public void setValue(final double[] valueArray) {
    	// Checked before clearing, so a null array leaves the current values in place; an empty
    	// array leaves the Set empty.
    	Validate.notNull(valueArray);
        //-- copy array
        _valueList.clear();
        for (int i = 0; i < valueArray.length; i++) {
            _valueList.add(new Double(valueArray[i]));
        }
    } //-- void setValue(double[]) 

    /**
     * Method setValue
     *
     *
     * @param index
     * @param vValue
     */
    public void setValue(final int index, final double vValue)
        throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _valueList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _valueList.set(index, new Double(vValue));
    } //-- void setValue(int, double) 

    /**
     * Method removeValue
     *
     *
     * @param index
     * @return double
     */
    public double removeValue(final int index) {
        // There is no bounds check of its own; ArrayList.remove throws IndexOutOfBoundsException
        // for index outside 0 to count-1.
        return ((Double) _valueList.remove(index)).doubleValue();
    } //-- double removeValue(int) 


    public Set(double[] valueArray) {
    	this();
    	// Copies valueArray element by element, so later changes to the caller's array do not
    	// affect this Set; a null array makes Validate throw IllegalArgumentException.
    	this.setValue(valueArray);
    }

}
