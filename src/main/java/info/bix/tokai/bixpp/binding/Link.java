package info.bix.tokai.bixpp.binding;

import java.io.Serializable;
import java.net.URI;

/**
 * 
 * HTTP URIの指定をする
 * 
 */
public class Link implements Serializable {

	/**
	 * Fixed ID so serialized links stay readable.
	 */
	private static final long serialVersionUID = 5781302969973645947L;
	private String _name;
	private URI _URI;

	public Link() {
		super();
	}

	public Link(String name, String uriString) {
		setName(name);
		setURI(uriString);
	}
	/** 
	 * linkの名称を指定する。
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName()
	{
		return this._name;
	}
	/** 
	 * HTTP URIを文字列で指定。
	 * 
	 * @return the value of field 'URI'.
	 */
	public String getURIString()
	{
		// Returns null when no URI is held, instead of the string "null".
		return (_URI != null) ? _URI.toString() : null;
	}
    /**
     *  linkの名称を指定する。
     * 
     * @param name
     */
    public void setName(String name) {
            this._name = name;
    }

	/** 
	 * HTTP URIを文字列で指定。
	 * 
	 * @param uriString
	 */
	public void setURI(String uriString)
	{
        // URI.create throws on a malformed string or a null. The string is then printed and the
        // previously held URI stays.
        try {
        	_URI = URI.create(uriString);
        } catch (Exception e) {
        	System.out.println(uriString);
        }
	}
	public void setURI(URI uri)
	{
		 // Stores the URI as given. A null clears the link's address.
		 this._URI = uri;
	}
	public URI getURI()
	{
		return _URI;
	}
	

	
}
