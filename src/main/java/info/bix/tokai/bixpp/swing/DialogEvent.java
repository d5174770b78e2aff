/*
 * Event object carrying the DialogResult, OK or CANCEL, of a dialog, alongside the source that
 * EventObject keeps.
 */
package info.bix.tokai.bixpp.swing;

import java.util.EventObject;

/**
 * ダイアログイベント
 *
 */
public class DialogEvent extends EventObject {
	private static final long serialVersionUID = -428621246652189885L;
	private DialogResult dialogResult;

	public DialogEvent(Object source, DialogResult dialogResult) {
		super(source);
		this.dialogResult = dialogResult;
	}
	
	public DialogResult getDialogResult(){
		return dialogResult;
	}
}
