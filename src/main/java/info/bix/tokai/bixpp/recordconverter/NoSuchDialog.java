/*
 * Builds a fixed-size modal dialog in a two-row GridBagLayout, with a centered message above an OK
 * button. The dialog is the button's own listener, and pressing OK only hides it.
 */
package info.bix.tokai.bixpp.recordconverter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * ファイルを読み込めない、または変換できないときに表示するモーダルのエラーダイアログです。
 */
public class NoSuchDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = -2836457720468019154L;
	private JLabel jLabel1;
	private JButton jButton1;

	public NoSuchDialog(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	private void initGUI() {
		try {
			getContentPane().setLayout(new GridBagLayout());
			this.setTitle("エラー");
			this.setResizable(false);
			// Being modal, setVisible(true) blocks the caller until OK hides the dialog.
			this.setModal(true);
			{
				jLabel1 = new JLabel();
				// Both rows have weighty 0.1, so extra height is split equally between label and
				// button.
				getContentPane().add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
				jLabel1.setText("ファイルを読み込めない、または変換できません。");
				jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			}
			{
				jButton1 = new JButton();
				getContentPane().add(jButton1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
				jButton1.setText("OK");
				jButton1.addActionListener(this);
			}
			// A fixed 330x150 size is used instead of pack, so the message must fit that width.
			this.setSize(330, 150);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides without disposing, so the same instance can be shown again.
	 */
	public void actionPerformed(ActionEvent e) {
		setVisible(false);
	}

}
