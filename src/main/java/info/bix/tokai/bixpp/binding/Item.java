package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * 栽培記録の単位。
 * 各値について複数選択可能なようにvector配列方式とする。
 * 
 *  
 */

public class Item implements Serializable {

	/**
	 * Fixed ID so serialized items stay readable.
	 */
	private static final long serialVersionUID = -376537350326812350L;

	/**
	 * RecordDaysVector、EventDaysVector、ImageFilesListで上記要素との関連を示す。indexは0から始まる。
	 */
	private long _index = 0;
	/**
	 * RecordメソッドはValueType型の値を取り扱う。当該型での格納順は、TimeItem文中に記載された宣言順に依存する。ー＞RecordElement。
	 */
	private double _value;
		
		/**
		 * Records whether a value has been set, since 0 alone cannot mark a missing value.
		 */
		private boolean _has_value;

	/**
	 * DescriptionItem の値。
	 */
	private String _description;

	/**
	 * value属性を配する。vectorOnがtrueの場合はrecords属性の代わりにvectorを使用する。
	 */
	private Vector _vector;

	/**
	 * Imageを割り当てする。
	 */
	private Image _image;

		private Sound _sound;

	/**
	 * Itemのディフォルトコンストラクタ。
	 * 
	 */
	public Item() {
		super();
	}

	/**
	 * Clears only the flag. The old number stays in _value and getValue still returns it.
	 */
	public void deleteValue() {
		this._has_value = false;
	} //-- void deleteValue() 

	/** 
	 * Imageを割り当てする。
	 * 
	 * @return the value of field 'image'.
	 */
	public Image getImage()
	{
		return this._image;
	} //-- Image getImage() 

	/** 
	 * RecordDaysVector、EventDaysVector、ImageFilesListで上記要素との関連を示す。indexは0から始まる。
	 * 
	 * @return the value of field 'index'.
	 */
	public long getIndex()
	{
		// Starts at 0, so an unset index reads as the first position.
		return this._index;
	} //-- long getIndex() 

		/** 
		 * 音声データのためのオプション
		 * 
		 * @return the value of field 'sound'.
		 */
		public Sound getSound()
		{
			return this._sound;
		} //-- Sound getSound() 

	/** 
	 * RecordメソッドはValueType型の値を取り扱う。当該型での格納順は、TimeItem文中に記載された宣言順に依存する。ー＞RecordElement。
	 * 
	 * @return the value of field 'value'.
	 */
	public double getValue()
	{
		// Check hasValue first. This returns 0 or a deleted value when none is set.
		return this._value;
	} //-- double getValue() 

	/** 
	 * value属性を配する。vectorOnがtrueの場合はrecords属性の代わりにvectorを使用する。
	 * 
	 * @return the value of field 'vector'.
	 */
	public Vector getVector()
	{
		return this._vector;
	} //-- Vector getVector() 

	/**
	 * False from construction until setValue is called, and again after deleteValue.
	 */
	public boolean hasValue() {
		return this._has_value;
	} //-- boolean hasValue() 

	/** 
	 * Imageを割り当てする。
	 * 
	 * @param image
	 */
	public void setImage(Image image) {
		this._image = image;
	}

	/**
	 *  
 	 * RecordDaysVector、EventDaysVector、ImageFilesListで上記要素との関連を示す。indexは0から始まる。
 	 * 
	 * @param index
	 */
	public void setIndex(long index) {
		this._index = index;
	}

	/**
	 * 記述項目の値。
	 * 
	 * @return the value of field 'description'.
	 */
	public String getDescription() {
		return this._description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

		/** 
		 * 音声のためのオプション
		 * 
		 * @param sound
		 */
		public void setSound(Sound sound) {
			this._sound = sound;
		}

	/** 
	 * RecordメソッドはValueType型の値を取り扱う。当該型での格納順は、TimeItem文中に記載された宣言順に依存する。ー＞RecordElement。
	 * 
	 * @param value
	 */
	public void setValue(double value) {
		// Setting a value always marks it present, even when the value is 0.
		this._value = value;
		this._has_value = true;
	}

	/** 
	 * value属性を配する。vectorOnがtrueの場合はrecords属性の代わりにvectorを使用する。
	 * 
	 * @param vector
	 */
	public void setVector(Vector vector) {
		this._vector = vector;
	}

}
