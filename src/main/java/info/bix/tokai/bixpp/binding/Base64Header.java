package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * Base64Header情報クラス。
 *  
 */

public class Base64Header implements Serializable {

	/**
	 * Fixed ID so serialized headers stay readable.
	 */
	private static final long serialVersionUID = -284872604208672704L;

	/**
	 * ファイル名。
	 */
	private String _name;
	/**
	 * 画像フォーマット。
	 */	
	private String _recordFormat = "";
	/**
	 * ファイルのBase64デコードが格納される。
	 */
	private byte[] _base64;

	/**
	 * Base64Headerのディフォルトコンストラクタ。
	 */
	public Base64Header() {
		super();
	}
	
	/** 
	 * 画像ファイル。xsd:base64形式。
	 * 
	 * @return the value of field 'base64'.
	 */
	public byte[] getBase64() {
		// Returns the stored array itself, not a copy.
		return this._base64;
	}

	/** 
	 * ファイル名。
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName() {
		return this._name;
	}

	/** 
	 * 画像ファイルのフォーマット。
	 * 
	 * @return the value of field 'recordFormat'.
	 */
	public String getRecordFormat() {
		// Defaults to an empty string, while name and base64 start null.
		return this._recordFormat;
	}

	/** 
	 * 画像ファイル。xsd:base64形式。
	 * 
	 * @param base64
	 */
	public void setBase64(byte[] base64) {
		// Keeps the caller's array. Later changes to it show through.
		this._base64 = base64;
	}

	/** 
	 * ファイル名。
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setBase64(java.net.URL url) throws java.io.IOException {
		this._base64 = org.apache.commons.io.IOUtils.toByteArray(url);
	}

	public void setName(String name) {
		this._name = name;
	}

	/**
	 * 画像ファイルのフォーマット。
	 * 
	 * @param recordFormat
	 *            the value of field 'recordFormat'.
	 */
	public void setRecordFormat(final String recordFormat) {
		this._recordFormat = recordFormat;
	}

}
