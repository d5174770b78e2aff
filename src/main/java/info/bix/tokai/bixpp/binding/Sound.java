package info.bix.tokai.bixpp.binding;

/**
 * サウンドクラスの定義。<br>
 * <br>
 * リンク、16進ヘッダ、Base64ヘッダのいずれか一つを保持する。
 */
public class Sound implements java.io.Serializable{

    /**
     * At most one of the three content fields is non-null at any time; the setters below keep this
     * rule.
     */
    private static final long serialVersionUID = -7608738814806911710L;

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Fields _link, _hexHeader, _base64Header (one of them is set)
     */
    private Link _link;
    private HexHeader _hexHeader;
    private Base64Header _base64Header;

    //----------------/
    //- Constructors -/
    //----------------/

    public Sound() {
        super();
    } //-- Sound()

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'base64Header'.
     * 
     * @return the value of field 'base64Header'.
     */
    public Base64Header getBase64Header() {
        return _base64Header;
    } //-- Base64Header getBase64Header() 

    /**
     * Returns the value of field 'hexHeader'.
     * 
     * @return the value of field 'hexHeader'.
     */
    public HexHeader getHexHeader() {
        return _hexHeader;
    } //-- HexHeader getHexHeader() 

    /**
     * Returns the value of field 'link'.
     * 
     * @return the value of field 'link'.
     */
    public Link getLink() {
        return _link;
    } //-- Link getLink() 

    /**
     * Sets the value of field 'base64Header'.
     * 
     * @param base64Header the value of field 'base64Header'.
     */
    public void setBase64Header(final Base64Header base64Header) {
        // Each setter clears the other two fields; passing null therefore clears all three.
        this._base64Header = base64Header;
        this._link = null;
        this._hexHeader = null;
    } //-- void setBase64Header(Base64Header) 

    /**
     * Sets the value of field 'hexHeader'.
     * 
     * @param hexHeader the value of field 'hexHeader'.
     */
    public void setHexHeader(final HexHeader hexHeader) {
        this._hexHeader = hexHeader;
        this._link = null;
        this._base64Header = null;
    } //-- void setHexHeader(HexHeader) 

    /**
     * Sets the value of field 'link'.
     * 
     * @param link the value of field 'link'.
     */
    public void setLink(final Link link) {
        this._link = link;
        this._base64Header = null;
        this._hexHeader = null;
    } //-- void setLink(Link) 

    public Sound(final Link link) {
    	// The constructors go through the setters, so the one-field rule holds from construction
    	// on.
    	this();
    	this.setLink(link);
    }
    
    public Sound(final Base64Header base64Header) {
    	this();
    	this.setBase64Header(base64Header);
    }
    
    public Sound(final HexHeader hexHeader) {
    	this();
    	this.setHexHeader(hexHeader);
    }
    
}
