package info.bix.tokai.bixpp.xml;

import info.bix.tokai.bixpp.core.BIXppException;

/**
 * Raised when a BIX-pp document cannot be read, validated or written as XML.
 */
public class XMLException extends BIXppException {

	private static final long serialVersionUID = -2893154092236507313L;

	public XMLException() {
	}

	public XMLException(String message, Throwable cause) {
		super(message, cause);
	}

	public XMLException(String message) {
		super(message);
	}

	public XMLException(Throwable cause) {
		super(cause);
	}

}
