package info.bix.tokai.bixpp.binding;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  栽培開始からの日数と、Item要素の一覧を持つ。
 *  
 */

public class Record implements Serializable {

	/**
	 * Fixed ID so serialized records stay readable.
	 */
	private static final long serialVersionUID = -4306532735122060494L;
	/**
	 * 栽培開始からの日数（コンピュータ処理の都合上double型）。
	 */
	private double _days = 0;

	/**
	 * Items are kept in insertion order. Duplicates and nulls are accepted.
	 */
	private ArrayList<Item> _itemList = new ArrayList<Item>();

	/**
	 * Recordのディフォルトコンストラクタ。
	 * 
	 */
	public Record() {
		super();
	}
	
	/** 
	 * 
	 * @param vItem
	 * @throws IndexOutOfBoundsException
	 */
	public void addItem(Item vItem)
		throws IndexOutOfBoundsException
	{
		// Appends at the end.
		_itemList.add(vItem);
	} //-- void addItem(Item) 

	/** 
	 * 
	 * @param index
	 * @param vItem
	 * @throws IndexOutOfBoundsException
	 */
	public void addItem(int index, Item vItem)
		throws IndexOutOfBoundsException
	{
		// The index may run from 0 to the current size inclusive. Later items shift up by one.
		_itemList.add(index, vItem);
	} //-- void addItem(int, Item) 

	public void clearItem()
	{
		_itemList.clear();
	} //-- void clearItem() 

	/** 
	 * 栽培開始からの日数（コンピュータ処理の都合上double型）。
	 * 
	 * @return the value of field 'days'.
	 */
	public double getDays()
	{
		return this._days;
	} //-- double getDays() 

	/** 
	 * 
	 * @param index
	 * @throws IndexOutOfBoundsException
	 */
	public Item getItem(int index)
		throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _itemList.size()) {
			// Rejects negative indexes and indexes above the size. ArrayList.get also throws for
			// an index equal to the size.
			throw new IndexOutOfBoundsException();
		}
		
		return _itemList.get(index);
	} //-- Item getItem(int) 

	/** 
	 * Method getItem.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public Item[] getItem()
	{
		// Returns a new array each call. The Item objects themselves are shared with this record.
		int size = _itemList.size();
		Item[] mArray = new Item[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = _itemList.get(index);
		}
		return mArray;
	} //-- Item[] getItem() 

	/** 
	 * Method getItemCount.
	 * 
	 * @return the size of this collection
	 */
	public int getItemCount()
	{
		return _itemList.size();
	} //-- int getItemCount() 

	/** 
	 * 
	 * @param vItem
	 */
	public Item getItemByIndex(long index)
	{
		// The first item with that index, or null.
		for (Item item : _itemList) {
			if (item.getIndex() == index) {
				return item;
			}
		}
		return null;
	}

	/** 
	 * 
	 * @param vItem
	 */
	public boolean removeItem(Item vItem)
	{
		// Removes only the first equal item. Returns false if there is none.
		return _itemList.remove(vItem);
	} //-- boolean removeItem(Item) 

	/** 
	 * Sets the value of field 'days'. The field 'days' has the
	 * following description: 栽培開始からの日数（コンピュータ処理の都合上double型）。
	 * 
	 * @param days the value of field 'days'.
	 */
	public void setDays(double days)
	{
		// Day count from the start of cultivation. For example, 1.5 is a day and a half after the
		// start date.
		this._days = days;
	} //-- void setDays(double) 

	/** 
	 * 
	 * @param index
	 * @param vItem
	 * @throws IndexOutOfBoundsException
	 */
	public void setItem(int index, Item vItem)
		throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _itemList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Replaces the item in place. The list size does not change.
		this._itemList.set(index, vItem);
	} //-- void setItem(int, Item) 

	/** 
	 * 
	 * @param itemArray
	 */
	public void setItem(Item[] itemArray)
	{
		//-- copy array
		_itemList.clear();
		
		// The list is cleared before copying. A null array therefore leaves it empty and then
		// throws NullPointerException.
		for (int i = 0; i < itemArray.length; i++) {
			this._itemList.add(itemArray[i]);
		}
	} //-- void setItem(Item[]) 

}
