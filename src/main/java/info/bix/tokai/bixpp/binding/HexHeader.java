package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * HexFileの情報クラス。
 * 
 */

public class HexHeader implements Serializable {

	/**
	 * Fixed ID so serialized headers stay readable.
	 */
	private static final long serialVersionUID = -1926800014186751411L;

	/**
	 * All three fields start null. In Base64Header, by contrast, the format starts as an empty
	 * string.
	 */
	private String _name;
	private String _recordFormat;
	private byte[] _hex;

	/** 
	 * ファイルを16進数デコードしたデータ。
	 * 
	 * @return the value of field 'hex'.
	 */
	public byte[] getHex()
	{
		// Returns the stored array itself, not a copy.
		return this._hex;
	} //-- byte[] getHex() 

	/** 
	  * ファイル名。
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName()
	{
		return this._name;
	} //-- String getName() 

	/** 
	 * 画像ファイルのフォーマット。
	 * 
	 * @return the value of field 'recordFormat'.
	 */
	public String getRecordFormat()
	{
		return this._recordFormat;
	} //-- String getRecordFormat() 

    /**
     * ファイルを16進数デコードしたデータ。
     * 
     * @param hex
     */
    public void setHex(byte[] hex) {
            // Keeps the caller's array. Later changes to it show through.
            this._hex = hex;
    }

    /**
     * ファイル名。
     * 
     * @param name
     */
    public void setHex(java.net.URL url) throws java.io.IOException {
            this._hex = org.apache.commons.io.IOUtils.toByteArray(url);
    }

    public void setName(String name) {
            this._name = name;
    }

	/**
	 * 画像ファイルのフォーマット。
	 * 
	 * @param recordFormat 
	 */
	public void setRecordFormat(final String recordFormat) {
		this._recordFormat = recordFormat;
	}
}
