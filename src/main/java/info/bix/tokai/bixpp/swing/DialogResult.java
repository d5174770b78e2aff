/*
 * Which of the two dialog buttons, OK or Cancel, was pressed.
 */
package info.bix.tokai.bixpp.swing;

public enum DialogResult {
	/** OKボタンが押された */
	OK,
	/** Cancelボタンが押された */
	CANCEL,
}
