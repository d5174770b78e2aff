package info.bix.tokai.bixpp.binding;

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
		return this._link;
	} //-- Link getLink() 
	/** 
	 * 画像ファイル。xsd:base64形式。
	 * 
	 * @param base64
	 */
	public void setBase64Header(Base64Header base64) {
		// Each setter clears the other two fields, as Sound's do.
		this._base64Header = base64;
		this._link = null;
		this._hexHeader = null;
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
            this._base64Header = null;
            this._hexHeader = null;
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
	 * Stores the reference and clears the link and Base64 header.
	 */
	public void setHexHeader(HexHeader hex) {
		this._hexHeader = hex;
		this._link = null;
		this._base64Header = null;
	}

	/**
	 * Decodes the embedded Base64 bytes, otherwise the Hex bytes.
	 * @return the picture, or null when no bytes are embedded or they cannot be decoded.
	 */
	public java.awt.Image getImage() {
		byte[] bytes = null;
		if (this._base64Header != null) {
			bytes = this._base64Header.getBase64();
		} else if (this._hexHeader != null) {
			bytes = this._hexHeader.getHex();
		}
		if (bytes == null) {
			return null;
		}
		try {
			return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
		} catch (java.io.IOException e) {
			return null;
		}
	}
}
