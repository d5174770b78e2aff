package info.bix.tokai.bixpp.swing;

import java.util.EventListener;

/**
 * Receives the button chosen in a dialog.
 */
public interface DialogListener extends EventListener {
		
	/**
	 * OKボタンが押されたら true; 
	 * Cancelボタンが押されたら false;
	 * と返す 
	 *
	 * @return 
	 */
	public boolean dialogButtonPressed(DialogEvent e);
}
