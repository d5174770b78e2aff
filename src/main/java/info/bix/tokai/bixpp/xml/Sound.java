/*
 * Groups a link, a hex header and a base64 header for one sound; with no constructor all three
 * start as null, and each setter replaces only its own field.
 */
package info.bix.tokai.bixpp.xml;

public class Sound implements java.io.Serializable {
    private static final long serialVersionUID = -7608738814806911710L;
    private Link _link;
    private HexHeader _hexHeader;
    private Base64Header _base64Header;
	
	public Base64Header getBase64Header() {
		return _base64Header;
	}

	public HexHeader getHexHeader() {
		return _hexHeader;
	}

	public Link getLink() {
		return _link;
	}

	public void setBase64Header(Base64Header base64Header) {
		_base64Header = base64Header;
	}

	public void setHexHeader(HexHeader hexHeader) {
		_hexHeader = hexHeader;
	}

	public void setLink(Link link) {
		_link = link;
	}

}
