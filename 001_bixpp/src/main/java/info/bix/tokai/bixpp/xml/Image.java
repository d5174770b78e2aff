package info.bix.tokai.bixpp.xml;

import java.io.Serializable;

/**
 * 対象物を映した画像をbase64Binaryまたは16進数デコードした形で保有しているクラス。
 * 
 */

public class Image implements Serializable {

	/**
	 * Fixed ID so serialized images stay readable.
	 */
	private static final long serialVersionUID = -6882867512556260407L;

	/**
	 * 画像がlink先にある場合の拡張子、ファイル名、URIなど。
	 */
	private Link _link;
	/**
	 * 16進数デコードした画像ファイル。
	 */
	private HexHeader _hexHeader;
	/**
	 *base64デコードした画像ファイル。
	 */
	private Base64Header _base64Header;

	/** 
	 * Link先をURIなどで記述。画像が保有されていない場合のみ。
	 * 
	 * @return the value of field 'link'.
	 */
	public Link getLink()
	{
		// The link, hex header and Base64 header are independent. Setting one does not clear the
		// others, so more than one may be non-null.
		return this._link;
	} //-- Link getLink() 
	/** 
	 * 画像ファイル。xsd:base64形式。
	 * 
	 * @param base64
	 */
	public void setBase64Header(Base64Header base64) {
		// Stores the reference and leaves the link and hex header unchanged.
		this._base64Header = base64;
	}

	public Base64Header getBase64Header() {
		return this._base64Header;
	}
    /**
     * Link先をURIなどで記述。画像が保有されていない場合のみ。
     * 
     * @param link
     */
    public void setLink(Link link) {
            this._link = link;
    }

	/** 
	 * 画像ファイル。xsd:HEXBINARY形式。
	 * 
	 * @return the value of field 'hex'.
	 */
	public HexHeader getHexHeader()
	{
		return this._hexHeader;
	}
	/**
	 * Stores the reference and leaves the link and Base64 header unchanged.
	 */
	public void setHexHeader(HexHeader hex) {
		this._hexHeader = hex;
	}
}
