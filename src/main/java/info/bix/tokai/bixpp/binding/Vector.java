package info.bix.tokai.bixpp.binding;

import org.apache.commons.lang.Validate;

/**
 * ベクトル型クラスの定義
 */
public class Vector implements java.io.Serializable {

    private static final long serialVersionUID = 6776709758631680197L;

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * 項目数
     */
    private int _numberOfItem;

    /**
     * Field _setList
     */
    private java.util.ArrayList _setList;

    //----------------/
    //- Constructors -/
    //----------------/

    public Vector() {
        super();
        _setList = new java.util.ArrayList();
        // _numberOfItem is a separate value; nothing here keeps it equal to getSetCount().
        setNumberOfItem(0);
    } //-- Vector()
    
    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method addSet
     *
     *
     * @param vSet
     */
    public void addSet(final Set vSet)
        throws java.lang.IndexOutOfBoundsException {
    	// Null is refused, so sets added this way never come back as null from getSet.
    	Validate.notNull(vSet);
        _setList.add(vSet);
    } //-- void addSet(Set) 

    /**
     * Method addSet
     *
     *
     * @param index
     * @param vSet
     */
    public void addSet(final int index, final Set vSet)
        throws java.lang.IndexOutOfBoundsException {
    	Validate.notNull(vSet);
        // index may range from 0 to getSetCount(); ArrayList.add throws IndexOutOfBoundsException
        // outside that range.
        _setList.add(index, vSet);
    } //-- void addSet(int, Set) 

    /**
     * Method clearSet
     *
     */
    public void clearSet() {
        _setList.clear();
    } //-- void clearSet() 

    /**
     * Returns the value of field 'numberOfItem'.
     *
     * @return the value of field 'numberOfItem'.
     */
    public int getNumberOfItem() {
        return this._numberOfItem;
    } //-- int getNumberOfItem() 

    /**
     * Method getSet
     *
     *
     * @param index
     * @return Set
     */
    public Set getSet(final int index)
        throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _setList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (Set) _setList.get(index);
    } //-- Set getSet(int) 

    /**
     * Method getSet
     *
     *
     * @return Set[]
     */
    public Set[] getSet() {
        // A new array is built on each call, but the Set objects are shared, so changing one of
        // them changes this Vector's contents.
        int size = _setList.size();
        Set[] mArray = new Set[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Set) _setList.get(index);
        }
        return mArray;
    } //-- Set[] getSet() 

    /**
     * Method getSetCount
     *
     *
     * @return int
     */
    public int getSetCount() {
        return _setList.size();
    } //-- int getSetCount() 

    /**
     * Method removeSet
     *
     *
     * @param vSet
     * @return boolean
     */
    public boolean removeSet(final Set vSet) {
        // Set defines no equals of its own, so only the same instance is removed, and only its
        // first occurrence.
        return _setList.remove(vSet);
    } //-- boolean removeSet(Set) 

    /**
     * Sets the value of field 'numberOfItem'.
     *
     * @param numberOfItem the value of field 'numberOfItem'.
     */
    public void setNumberOfItem(final int numberOfItem) {
        this._numberOfItem = numberOfItem;
    } //-- void setNumberOfItem(int) 

    /**
     * Method setSet
     *
     *
     * @param index
     * @param vSet
     */
    public void setSet(final int index, final Set vSet)
        throws java.lang.IndexOutOfBoundsException {
    	Validate.notNull(vSet);
        if (index < 0 || index > _setList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _setList.set(index, vSet);
    } //-- void setSet(int, Set) 

    /**
     * Method setSet
     *
     *
     * @param setArray
     */
    public void setSet(final Set[] setArray) {
    	// Checked before clearing, so a null array leaves the current sets in place; elements are
    	// not checked, so a null inside setArray is stored.
    	Validate.notNull(setArray);
        //-- copy array
        _setList.clear();
        for (int i = 0; i < setArray.length; i++) {
            _setList.add(setArray[i]);
        }
    } //-- void setSet(Set[]) 

}
