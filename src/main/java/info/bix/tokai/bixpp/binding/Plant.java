package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * 対象の植物についての情報をもつクラス。
 * 
 */
public class Plant implements Serializable {

	/**
	 * Fixed ID so serialized plants stay readable.
	 */
	private static final long serialVersionUID = -5131715696686467709L;

	/**
	 * ID, family, academic name, cultivar, origin, link, image and comment start null. Only the
	 * name starts as an empty string.
	 */
	private String _ID;
	/**
	 * 植物の名称。
	 */

	private String _name = "";
	/** 植物科名を表す登録された学名。 */
	private String _family;
	/** 植物の学名。*/
	private String _academicName;
	/**植物名称に付す品種改良で生み出されたcultivarに付与された名称。*/
	private String _cultivar;
	/**植物の生産地、育った土地の地方など。 */
	private String _origin;
	private Link _link;
	/**植物の特記すべき画像。*/
	private Image _image;
	/**植物種に関するコメントや詳細仕様。*/
	private String _comment;

	/**
	 * Plantのディフォルトコンストラクタ。
	 * 
	 */
	public Plant() {
		// Has the same effect as the implicit constructor. It is kept so the no-argument form is
		// explicit.
		super();
	}

	/**
	 * 植物の学名。
	 * 
	 * @return the value of field 'academicName'.
	 */
	public String getAcademicName() {
		return this._academicName;
	}

	/**
	 * 植物種に関するコメントや詳細仕様。
	 * 
	 * @return the value of field 'comment'.
	 */
	public String getComment() {
		return this._comment;
	}

	/**
	 * cvと略される。品種改良で生み出された植物個体の「群」に付与された名称。
	 * 
	 * @return the value of field 'cultivar'.
	 */
	public String getCultivar() {
		// Null until set, unlike the name, which defaults to "".
		return this._cultivar;
	}

	/**
	 * 植物科名を表す登録された学名。
	 * 
	 * @return the value of field 'family'.
	 */
	public String getFamily() {
		return this._family;
	}

	/**
	 * 植物種に付与されるID。
	 * 
	 * @return the value of field 'ID'.
	 */
	public String getID() {
		return this._ID;
	}

	/**
	 * 植物の特記すべき画像。
	 * 
	 * @return the value of field 'image'.
	 */
	public Image getImage() {
		// Null until set. Callers must check before reading its headers or link.
		return this._image;
	}

	/**
	 * 植物種に関する外部データへのリンク。
	 * 
	 * @return the value of field 'link'.
	 */
	public Link getLink() {
		return this._link;
	}

	/**
	 * 植物の名称。
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName() {
		// Empty string by default, never null unless a setter passes null.
		return this._name;
	}

	/**
	 * 植物の生産地、育った土地の地方など。
	 * 
	 * @return the value of field 'origin'.
	 */
	public String getOrigin() {
		return this._origin;
	}

    /**
     * 植物の学名。
     * 
     * @param academicName
     */
    public void setAcademicName(String academicName) {
            this._academicName = academicName;
    }

	/**
	 * 植物種に関するコメントや詳細仕様。
	 * 
	 * @param comment
	 *            the value of field 'comment'.
	 */
	public void setComment(String comment) {
		this._comment = comment;
	}

	/**
	 * cvと略される。品種改良で生み出された植物個体の「群」に付与された名称。
	 * 
	 * @param cultivar
	 *            the value of field 'cultivar'.
	 */
	public void setCultivar(String cultivar) {
		// Stored as given. No format is checked.
		this._cultivar = cultivar;
	}

	/**
	 * 植物科名を表す登録された学名。
	 * 
	 * @param family
	 *            the value of field 'family'.
	 */
	public void setFamily(String family) {
		this._family = family;
	}

	/**
	 * 植物種に付与されるID。
	 * 
	 * @param ID
	 *            the value of field 'ID'.
	 */
	public void setID(String ID) {
		this._ID = ID;
	}

	/**
	 * 植物の特記すべき画像。
	 * 
	 * @param image
	 *            the value of field 'image'.
	 */
	public void setImage(Image image) {
		this._image = image;
	}

	/**
	 * 植物種に関する外部データへのリンク。
	 * 
	 * @param link
	 *            the value of field 'link'.
	 */
	public void setLink(Link link) {
		// Stores the reference. Later changes to the given Link are visible here.
		this._link = link;
	}

	/**
	 * 植物の名称。
	 * 
	 * @param name
	 *            the value of field 'name'.
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * 植物の生産地、育った土地の地方など。
	 * 
	 * @param origin
	 *            the value of field 'origin'.
	 */
	public void setOrigin(String origin) {
		this._origin = origin;
	}

}
