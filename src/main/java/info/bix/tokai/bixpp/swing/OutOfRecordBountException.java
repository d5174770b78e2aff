/*
 * An unchecked exception whose constructor just hands its message to RuntimeException.
 */
package info.bix.tokai.bixpp.swing;

public class OutOfRecordBountException extends RuntimeException {
	public OutOfRecordBountException(String s) {
		super(s);
	}
}
