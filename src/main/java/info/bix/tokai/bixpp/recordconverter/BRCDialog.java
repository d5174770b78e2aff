/*
 * Builds a small modal, non-resizable window with two centred text lines and a read-only field
 * holding a web address, laid out on a three-row grid. The constructor does all the layout through
 * initGUI. The owner then only sets a location and calls setVisible(true), which blocks until the
 * window is closed.
 */
package info.bix.tokai.bixpp.recordconverter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class BRCDialog extends JDialog {
	private static final long serialVersionUID = -4100606727323824160L;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JTextField jTextField1;
	private JLabel jLabel3;

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		BRCDialog inst = new BRCDialog(frame);
		inst.setVisible(true);
	}
	
	public BRCDialog(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			// Column 0 has weight 0 and column 1 weight 0.1, so any extra width goes to the text
			// field's column; 64 and 7 are only minimum widths.
			thisLayout.columnWeights = new double[] {0.0, 0.1};
			thisLayout.columnWidths = new int[] {64, 7};
			thisLayout.rowWeights = new double[] {0.1, 0.1, 0.1};
			thisLayout.rowHeights = new int[] {7, 7, 7};
			getContentPane().setLayout(thisLayout);
			this.setResizable(false);
			this.setModal(true);
			{
				jLabel1 = new JLabel();
				// The first two labels span both columns (gridwidth 2) and fill horizontally, so
				// their centred text sits in the middle of the whole dialog.
				getContentPane().add(jLabel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
				jLabel1.setText("BixRecordConverter ver1.0");
				jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			}
			{
				jLabel2 = new JLabel();
				getContentPane().add(jLabel2, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
				jLabel2.setText("著作製作　サンプルラボ");
				jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
			}
			{
				jLabel3 = new JLabel();
				getContentPane().add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				jLabel3.setText("Webサイト");
				jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				jTextField1 = new JTextField();
				getContentPane().add(jTextField1, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
				jTextField1.setText("http://lab.example/bix-pp/index-j.htm");
				// Read-only, so the address can be selected and copied but not edited.
				jTextField1.setEditable(false);
				jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
			}
			this.setSize(330, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
