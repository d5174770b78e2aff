/*
 * Builds a fixed-size information dialog on top of the base dialog. It calls
 * setCancelVisible(false) and stacks three centered rows in the base dialog's center panel. The
 * third row is a nested panel with a label and a text field.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.swing.BixDialog;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * BixPropertyEditor の「について」ダイアログ. OK ボタン、Esc、Enter で閉じる.
 */
public class AboutDialog extends BixDialog {
	private static final long serialVersionUID = 3021658207541946212L;

	public AboutDialog(JFrame frame) {
		super(frame);
		initGUI();
	}

	private void initGUI() {
		try {
			this.setTitle("BixPropertyEditorについて");
			this.setCancelVisible(false);
			this.setResizable(false);
			JPanel centerPanel = getCenterPanel();
			// Three rows in one column, with a 10-pixel vertical gap. Each row gets an equal share
			// of the height, and the web panel is one of those rows.
			centerPanel.setLayout(new GridLayout(3, 1, 0, 10));
			centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			centerPanel.add(new JLabel("BixPropertyEditor ver1.0", SwingConstants.CENTER));
			centerPanel.add(new JLabel("著作製作　サンプルラボ", SwingConstants.CENTER));
			{
				JPanel webPanel = new JPanel();
				centerPanel.add(webPanel);
				webPanel.add(new JLabel("Webサイト"));
				JTextField webTextField = new JTextField("http://lab.example/bix-pp/index-j.htm");
				webPanel.add(webTextField);
				// Read-only, but the user can still select and copy the text.
				webTextField.setEditable(false);
			}
			// pack sizes the dialog to the rows' preferred sizes, and because resizing is off that
			// size stays.
			this.pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
