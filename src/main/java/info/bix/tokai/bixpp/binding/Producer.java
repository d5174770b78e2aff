package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * 生産者の情報をもつクラス。
 * 
 *  
 */

public class Producer implements Serializable {

    /**
     * Fixed ID so serialized producers stay readable.
     */
    private static final long serialVersionUID = 4728556465878729358L;
  
    /** 営農者を識別するID。 */
    private String _ID;

    /**
     * 栽培者、営農者の名称または名前。
     */
    private String _name = "";
    
    /**
     * 住所。
     */
    private String _postAddress = "";
    
    /**
     * 電話番号。
     */
    private String _phone = "";
    
    /** FAX番号。 */
    private String _FAX;
    
    /** Email。  */
    private String _emailAddress;   
    
    /** link:外部データを結びつける際に使用。  */
    private Link _link;
    
    
    /** 位置情報。 */
    private GISinformation _GISinformation;
    
    /** 画像。 */
    private Image _image;
    
    /**
     * 音声メモ。
     */

    private Sound _sound;

    /**
     * 栽培者本人が記述したProducerについてのコメント。
     * 
     */

    private String _comment;
  
	/**
	 * Producerのディフォルトコンストラクタ。
	 * 
	 */
	public Producer() {
		// Has the same effect as the implicit constructor. It is kept so the no-argument form is
		// explicit.
		super();
	}  
    
	/**
	 * 栽培者本人が記述したProducerについてのコメント。
	 * 
	 * @return the value of field 'comment'.
	 */
	public String getComment() {
		return this._comment;
	}
	
	/**
	 * 電子メールアドレス。
	 * 
	 * @return the value of field 'emailAddress'.
	 */
	public String getEmailAddress() {
		return this._emailAddress;
	}
	
	/**
	 * FAX番号。
	 * 
	 * @return the value of field 'FAX'.
	 */
	public String getFAX() {
		return this._FAX;
	}
	
	/**
	 * 位置情報。
	 *  
	 * @return the value of field 'GISinformation'.
	 */
	public GISinformation getGISinformation() {
		// Null until set. Callers must check before reading coordinates.
		return this._GISinformation;
	}
	
	/**
	 * 営農者を識別するID。
	 * 
	 * @return the value of field 'ID'.
	 */
	public String getID() {
		return this._ID;
	}

	/**
	 * 画像。
	 * 
	 * @return the value of field 'image'.
	 */
	public Image getImage() {
		return this._image;
	}
	
	/**
	 * 外部データ登録用linkオプション。
	 * 
	 * @return the value of field 'link'.
	 */
	public Link getLink() {
		return this._link;
	}
	
	/**
	 * 営農を行う栽培者、作業者の名称または名前。
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName() {
		return this._name;
	}
	
	/**
	 * 電話番号。
	 * 
	 * @return the value of field 'phone'.
	 */
	public String getPhone() {
		return this._phone;
	}
	
	/**
	 * 住所。
	 * @return the value of field 'postAddress'.
	 */
	public String getPostAddress() {
		return this._postAddress;
	}
	
	/**
	 * 音声メモ。
	 * 
	 * @return the value of field 'sound'.
	 */
	public Sound getSound() {
		// Null until set. It is independent of the image and link.
		return this._sound;
	}

    /**
     * Stores the comment as given. A null clears it.
     */
    public void setComment(String comment) {
            this._comment = comment;
    }

	/**
	 * 電子メールアドレス。
	 * 
	 * @param emailAddress the value of field 'emailAddress'.
	 */
	public void setEmailAddress(String emailAddress) {
		this._emailAddress = emailAddress;
	}

	/**
	 * FAX番号。
	 * 
	 * @param faxNumber
	 *            the value of field 'FAX'.
	 */
	public void setFAX(String faxNumber) {
		// The parameter name differs from the field, but it sets the same FAX value the getter
		// returns.
		this._FAX = faxNumber;
	}
	
	/**
	 * 位置情報。
	 * 
	 * @param GISinformation the value of field 'GISinformation'.
	 */
	public void setGISinformation(GISinformation GISinformation) {
		this._GISinformation = GISinformation;
	}
	
	/**
	 * 営農者を識別するID。
	 * 
	 * @param id
	 *            the value of field 'ID'.
	 */
	public void setID(String id) {
		// Stored as given. No uniqueness check is made here.
		this._ID = id;
	}
	
	/**
	 * 画像。
	 * 
	 * @param image the value of field 'image'.
	 */
	public void setImage(Image image) {
		this._image = image;
	}
	
	/**
	 * 外部データ登録用linkオプション。
	 * 
	 * @param link the value of field 'link'.
	 */
	public void setLink(Link link) {
		this._link = link;
	}
	
	/**
	 * 営農を行う栽培者、作業者の名称または名前。
	 * 
	 * @param name
	 *            the value of field 'name'.
	 */
	public void setName(String name) {
		this._name = name;
	}
	
	/**
	 * 電話番号。
	 * 
	 * @param phone
	 *            the value of field 'phone'.
	 */
	public void setPhone(String phone) {
		this._phone = phone;
	}
	
	/**
	 * 住所。
	 * 
	 * @param postAddress the value of field 'postAddress'.
	 *            
	 */
	public void setPostAddress(String postAddress) {
		this._postAddress = postAddress;
	}
	
	/**
	 * 音声メモ。
	 * 
	 * @param sound the value of field 'sound'.
	 */
	public void setSound(Sound sound) {
		this._sound = sound;
	}

}
