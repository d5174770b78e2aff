/*
 * Exception raised when a schema cannot be compiled or a verifier cannot be made from it; the
 * constructors pass message and cause up to BIXppException.
 */
package info.bix.tokai.bixpp.xml;

import info.bix.tokai.bixpp.core.BIXppException;

public class SchemaLoadingException extends BIXppException {

	private static final long serialVersionUID = 6380760509329287941L;

	public SchemaLoadingException() {
	}

	public SchemaLoadingException(String message, Throwable cause) {
		super(message, cause);
	}

	public SchemaLoadingException(String message) {
		super(message);
	}

	public SchemaLoadingException(Throwable cause) {
		super(cause);
	}

}
