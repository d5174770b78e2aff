package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * Cultivation情報。
 * 
 */

public class Cultivation implements Serializable {
	
	/**
	 * Fixed ID so serialized cultivations stay readable.
	 */
	private static final long serialVersionUID = -6408947283794967619L;

	/**
	 * Cultivation 独自のID。
	 */
	private String _ID;
	/**
	 * 栽培している植物種の情報。
	 */
	private Plant _plant = new Plant();
	/**
	 * 単位面積あたりの植物個体数。unitAreaも参照のこと。
	 */
	private double _numberOfPlant = 0;
	/**
	 * 作付け方式表現。
	 * 例：密植・疎植・多条植・根作り
	 * "密植"
	 * 
	 * 移植手法表現。
	 */
	private String _plantingType = "";	
	/**
	 * Link, image, comment and ID stay null until set. Plant starts as an empty Plant object, and
	 * plantingType starts as an empty string.
	 */
	private Link _link;
	private Image _image;
	/** 
	 * コメント。
	 */
	private String _comment;

	
	/** 
	 * Cultivation独自のID。
	 * 
	 * @return the value of field 'ID'.
	 */
	public String getID()
	{
		// There is no explicit constructor. The field defaults above are the whole initial state.
		return this._ID;
	} //-- String getID() 

	/**
	 * 栽培している植物種の情報。
	 * 
	 * @return the value of field 'plant'.
	 */ 
	public Plant getPlant()
	{
		return this._plant;
	} //-- Plant getPlant() 

	/**
	 * 単位面積あたりの植物個体数。unitAreaも参照のこと。
	 * 
	 * @return the value of field 'numberOfPlant'.
	 */
	public double getNumberOfPlant()
	{
		// Starts at 0, so an unset count reads the same as a count of zero.
		return this._numberOfPlant;
	} //-- double getNumberOfPlant() 

	/**
	 * 作付け方式表現。
	 * 例：密植・疎植・多条植・根作り
	 * "密植"
	 * 
	 * @return the value of field 'plantingType'.
	 */
	public String getPlantingType()
	{
		// Empty string by default, never null unless a setter passes null.
		return this._plantingType;
	} //-- String getPlantingType()
	
	/** 
	 * Cultivation独自のID。
	 * 
	 * @param ID
	 */
	public void setID(String ID) {
		this._ID = ID;
	}

	/**
	 * 栽培している植物種の情報。
	 * 
	 * @param plant
	 *            the value of field 'plant'.
	 */
	public void setPlant(Plant plant) {
		// Stores the reference. Later changes to the given Plant are visible here.
		this._plant = plant;
	}

	/**
	 * 単位面積あたりの植物個体数。unitAreaも参照のこと。
	 * 
	 * @param numberOfPlant
	 */
	public void setNumberOfPlant(double numberOfPlant) {
		this._numberOfPlant = numberOfPlant;
	}

	/**
	 * 作付け方式表現。
	 * 例：密植・疎植・多条植・根作り
	 * "密植"
	 * 
	 * @param plantingType
	 */
	public void setPlantingType(String plantingType) {
		this._plantingType = plantingType;
	}

	/** 
	 * Plantに関する外部データ。例：照度センサー、土壌分析結果。
	 * 
	 * @return the value of field 'link'.
	 */
	public Link getLink()
	{
		return this._link;
	} //-- Link getLink() 

	/** 
	 * Plantに関する外部データ。例：カメラで測定したスプレッド
	 * などの植物形態。
	 * 
	 * @return the value of field 'image'.
	 */
	public Image getImage()
	{
		return this._image;
	} //-- Image getImage() 
	
	/**
	 * 
	 * Plantに関する外部データ。例：照度センサー、土壌分析結果。
	 * 
	 * @param link
	 */
	public void setLink(Link link) {
		this._link = link;
	}
	/**
	 * 
	 * Plantに関する外部データ。例：カメラで測定したスプレッドなどの植物形態。
	 * 
	 * @param image
	 *            the value of field 'image'.
	 */
	public void setImage(Image image) {
		this._image = image;
	}
	
	/** 
	 * コメント。
	 * 
	 * @return the value of field 'comment'.
	 */
	public String getComment()
	{
		return this._comment;
	} //-- String getComment() 

	/** 
	 * 
	 * コメント。
	 * 
	 * @param comment
	 *            the value of field 'comment'.
	 */
	public void setComment(String comment) {
		this._comment = comment;
	}	

}
