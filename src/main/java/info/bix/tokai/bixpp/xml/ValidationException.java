/*
 * Exception that carries the SAX parse errors and warnings collected during one failed validation;
 * the getter returns the same array it was given, not a copy.
 */
package info.bix.tokai.bixpp.xml;

import org.xml.sax.SAXParseException;

public class ValidationException extends XMLException {

	private static final long serialVersionUID = 668731408767081122L;

	private SAXParseException[] saxParseExceptions;

	public ValidationException(SAXParseException[] saxParseExceptions) {
		this.saxParseExceptions = saxParseExceptions;
	}

	public SAXParseException[] getSAXParseException() {
		return this.saxParseExceptions;
	}

}
