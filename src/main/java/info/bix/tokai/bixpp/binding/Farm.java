package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * Farm整理。
 * 場所が類似のCultivationをFarmタグの下にまとめる。例）温室。
 *  
 */

public class Farm implements Serializable {

	/**
	 * Fixed ID so serialized farms stay readable.
	 */
	private static final long serialVersionUID = -2608391043576194323L;

	/**
	 * ID, FAX, email, link, GIS information, image and comment start null. Name, address and phone
	 * start as empty strings, and the area starts at 0.
	 */
	private String _ID;
	/**
	 * 栽培圃場名称。
	 */
	private String _name = "";
	/**
	 * 栽培圃場住所。
	 */
	private String _postAddress = "";
	/**
	 * 栽培圃場電話番号。
	 */
	private String _phone = "";
	/**
	 * 栽培圃場の面積。
	 */
	private double _area = 0;
	/** 栽培圃場FAX番号。 */
	private String _FAX;
	/** 栽培圃場Email。 */
	private String _emailAddress;
	/** Farmに関する外部データへのリンク。 */
	private Link _link;
	/** 圃場の位置情報。 */
	private GISinformation _GISinformation;
	/** 圃場のイメージ画像。 */
	private Image _image;
	/** 圃場についての特記事項。 */
	private String _comment;

	/**
	 * Farm空のコンストラクタ。
	 * 
	 */
	public Farm() {
		// Has the same effect as the implicit constructor. It is kept so the no-argument form is
		// explicit.
		super();
	}

	/** 
	 * 栽培圃場の面積。
	 * 
	 * @return the value of field 'area'.
	 */
	public double getArea()
	{
		// Starts at 0, so an unset area reads the same as zero. The unit is not fixed here.
		return this._area;
	} //-- double getArea()

	/** 
	 * Farmについての特記事項。
	 * 
	 * @return the value of field 'comment'.
	 */
	public String getComment()
	{
		return this._comment;
	} //-- String getComment()

	/** 
	 * 栽培圃場Email。
	 * 
	 * @return the value of field 'emailAddress'.
	 */
	public String getEmailAddress()
	{
		return this._emailAddress;
	} //-- String getEmailAddress()

	/** 
	 * 栽培圃場FAX番号。
	 * 
	 * @return the value of field 'FAX'.
	 */
	public String getFAX()
	{
		return this._FAX;
	} //-- String getFAX()

	/** 
	 * 圃場の位置情報。
	 * 
	 * @return the value of field 'GISinformation'.
	 */
	public GISinformation getGISinformation()
	{
		// Null until set. Callers must check before reading coordinates.
		return this._GISinformation;
	} //-- GISinformation getGISinformation()

	/** 
	 * 栽培においてのFarm固有のID。
	 * 
	 * @return the value of field 'ID'.
	 */
	public String getID()
	{
		return this._ID;
	} //-- String getID()

	/** 
	 * Farmのイメージ画像。
	 * 
	 * @return the value of field 'image'.
	 */
	public Image getImage()
	{
		return this._image;
	} //-- Image getImage()

	/** 
	 * Farmに関する外部データ。例：照度センサー、土壌分析結果。
	 * 
	 * @return the value of field 'link'.
	 */
	public Link getLink()
	{
		return this._link;
	} //-- Link getLink()

	/** 
	 * 栽培圃場名称。
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName()
	{
		return this._name;
	} //-- String getName()

	/** 
	 * 栽培圃場電話番号。
	 * 
	 * @return the value of field 'phone'.
	 */
	public String getPhone()
	{
		return this._phone;
	} //-- String getPhone()

	/** 
	 * 栽培圃場住所。
	 * 
	 * @return the value of field 'postAddress'.
	 */
	public String getPostAddress()
	{
		return this._postAddress;
	} //-- String getPostAddress()

	/** 
	* 栽培圃場の面積。
	* 
	* @param area
	*/
	public void setArea(double area) {
		// No range check. Negative values are stored as given.
		this._area = area;
	}

	/** 
	 * Farmについての特記事項。
	 * 
	 * @param comment
	 */
	public void setComment(String comment) {
		this._comment = comment;
	}

	/** 
	 * 栽培圃場Email。
	 * 
	 * @param emailAddress
	 */
	public void setEmailAddress(String emailAddress) {
		this._emailAddress = emailAddress;
	}

	/**
	 *  栽培圃場FAX番号。
	 * 
	 * @param FAX
	 */
	public void setFAX(String FAX) {
		this._FAX = FAX;
	}

	/** 
 	 * 圃場の位置情報。
 	 * 
	 * @param GISinformation
	 */
	public void setGISinformation(GISinformation GISinformation) {
		// Stores the reference. Later changes to the given object are visible here.
		this._GISinformation = GISinformation;
	}

	/** 
	 * 栽培においてのFarm固有のID。
	 * 
	 * @param ID
	 */
	public void setID(String ID) {
		this._ID = ID;
	}

	/** 
	 * Farmのイメージ画像。
	 * 
	 * @param image
	 */
	public void setImage(Image image) {
		this._image = image;
	}

	/** 
	 * Farmに関する外部データ。例：照度センサー、土壌分析結果。
	 * 
	 * @param link
	 */
	public void setLink(Link link) {
		this._link = link;
	}

	/**
	 * 栽培圃場名称。
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * 栽培圃場電話番号。
	 * 
	 * @param phone
	 */
	public void setPhone(String phone) {
		this._phone = phone;
	}

	/**
	 * 栽培圃場住所。
	 * 
	 * @param postAddress
	 */
	public void setPostAddress(String postAddress) {
		this._postAddress = postAddress;
	}

}
