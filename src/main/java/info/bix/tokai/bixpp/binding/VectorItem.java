package info.bix.tokai.bixpp.binding;

import org.apache.commons.lang.Validate;

/**
 * ベクトル要素定義クラスの定義。
 * <br>
 * 数値（または数値ではないが記録セットに使用）の可変長多次元配列の要素定義クラス。
 */
public class VectorItem extends DefinitionItem implements java.io.Serializable{

    private static final long serialVersionUID = -9096612782618038125L;

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * 次元数
     */
    private int _numberOfDimension;

    /**
     * 次元ごとの記述
     */
    private java.util.ArrayList _dimensionalDescriptionList;

    //----------------/
    //- Constructors -/
    //----------------/

    public VectorItem() {
        super();
        _dimensionalDescriptionList = new java.util.ArrayList();
        setNumberOfDimension(0);
    } //-- VectorItem()
    
    public VectorItem(final long index, final String name) {
    	// _numberOfDimension keeps the int default 0 here, the same value the no-argument
    	// constructor sets. The list must be created here as well, because this constructor does
    	// not call this().
    	super(index, name);
        _dimensionalDescriptionList = new java.util.ArrayList();
    }

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method addDimensionalDescription
     *
     *
     * @param vDimensionalDescription
     */
    public void addDimensionalDescription(final DimensionalDescription vDimensionalDescription)
        throws java.lang.IndexOutOfBoundsException {
    	Validate.notNull(vDimensionalDescription);
        // Null is refused, so every stored description can be cast and used without a null check.
        _dimensionalDescriptionList.add(vDimensionalDescription);
    } //-- void addDimensionalDescription(DimensionalDescription) 

    /**
     * Method addDimensionalDescription
     *
     *
     * @param index
     * @param vDimensionalDescription
     */
    public void addDimensionalDescription(final int index, final DimensionalDescription vDimensionalDescription)
        throws java.lang.IndexOutOfBoundsException {
    	Validate.notNull(vDimensionalDescription);
        // index may range from 0 to getDimensionalDescriptionCount(); ArrayList.add throws
        // IndexOutOfBoundsException outside that range.
        _dimensionalDescriptionList.add(index, vDimensionalDescription);
    } //-- void addDimensionalDescription(int, DimensionalDescription) 

    /**
     * Method clearDimensionalDescription
     *
     */
    public void clearDimensionalDescription() {
        _dimensionalDescriptionList.clear();
    } //-- void clearDimensionalDescription() 

    /**
     * Method getDimensionalDescription
     *
     *
     * @param index
     * @return DimensionalDescription
     */
    public DimensionalDescription getDimensionalDescription(final int index)
        throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _dimensionalDescriptionList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (DimensionalDescription) _dimensionalDescriptionList.get(index);
    } //-- DimensionalDescription getDimensionalDescription(int) 

    /**
     * Method getDimensionalDescription
     *
     *
     * @return DimensionalDescription[]
     */
    public DimensionalDescription[] getDimensionalDescription() {
        int size = _dimensionalDescriptionList.size();
        DimensionalDescription[] mArray = new DimensionalDescription[size];
        for (int index = 0; index < size; index++) {
            // A new array is built on each call; the DimensionalDescription objects are shared
            // with this item.
            mArray[index] = (DimensionalDescription) _dimensionalDescriptionList.get(index);
        }
        return mArray;
    } //-- DimensionalDescription[] getDimensionalDescription() 

    /**
     * Method getDimensionalDescriptionCount
     *
     *
     * @return int
     */
    public int getDimensionalDescriptionCount() {
        return _dimensionalDescriptionList.size();
    } //-- int getDimensionalDescriptionCount() 

    /**
     * Returns the value of field 'numberOfDimension'. The field
     * 'numberOfDimension' has the following description: 次元数
     * 
     *
     *
     * @return the value of field 'numberOfDimension'.
     */
    public int getNumberOfDimension() {
        return this._numberOfDimension;
    } //-- int getNumberOfDimension() 

    /**
     * Method removeDimensionalDescription
     *
     *
     * @param vDimensionalDescription
     * @return boolean
     */
    public boolean removeDimensionalDescription(final DimensionalDescription vDimensionalDescription) {
        // Matches by equals and removes only the first match; returns false when nothing matched.
        return _dimensionalDescriptionList.remove(vDimensionalDescription);
    } //-- boolean removeDimensionalDescription(DimensionalDescription) 

    /**
     * Method setDimensionalDescription
     *
     *
     * @param index
     * @param vDimensionalDescription
     */
    public void setDimensionalDescription(final int index, final DimensionalDescription vDimensionalDescription)
        throws java.lang.IndexOutOfBoundsException {
    	Validate.notNull(vDimensionalDescription);
        if (index < 0 || index > _dimensionalDescriptionList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _dimensionalDescriptionList.set(index, vDimensionalDescription);
    } //-- void setDimensionalDescription(int, DimensionalDescription) 

    /**
     * Method setDimensionalDescription
     *
     *
     * @param dimensionalDescriptionArray
     */
    public void setDimensionalDescription(final DimensionalDescription[] dimensionalDescriptionArray) {
    	// Checked before clearing, so a null array leaves the current descriptions in place;
    	// elements are not checked, so a null inside the array is stored.
    	Validate.notNull(dimensionalDescriptionArray);
        //-- copy array
        _dimensionalDescriptionList.clear();
        for (int i = 0; i < dimensionalDescriptionArray.length; i++) {
            _dimensionalDescriptionList.add(dimensionalDescriptionArray[i]);
        }
    } //-- void setDimensionalDescription(DimensionalDescription[]) 

    /**
     * Sets the value of field 'numberOfDimension'. The field
     * 'numberOfDimension' has the following description: 次元数
     * 
     *
     * @param numberOfDimension the value of field 'numberOfDimension'.
     */
    public void setNumberOfDimension(final int numberOfDimension) {
        // Stored as given; nothing ties it to getDimensionalDescriptionCount(), and negative
        // values are accepted.
        this._numberOfDimension = numberOfDimension;
    } //-- void setNumberOfDimension(int) 

}
