/*
 * Edits a DirectInputItem in place: its name and comment, plus its unit when the item is a
 * DataInputItem. The public constructor first builds the form through the private one, then fills
 * the fields from the item and shows or hides the unit row by the item's type. dialogButtonPressed
 * copies the fields back into that same item only when the result is OK. Callers therefore see the
 * edits through the object they passed in, and any other result leaves it unchanged.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import info.bix.tokai.bixpp.bixfrs.swing.TitledPanel;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DirectInputDialog extends BixDialog {
	private static final long serialVersionUID = 5630111981959662866L;
	private JPanel jPanel1;
	private JLabel unitLabel;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JTextField unitTextField;
	private JLabel commentLabel;
	private JTextField commentTextField;
	private JTextField nameTextField;
	private JLabel nameLabel;
	private JPanel jPanel3;
	private JPanel jPanel2;
	private TitledPanel titledPanel1;
	/**
	 * Item being edited and written back on OK; only the public constructor sets it, so it stays
	 * null when the dialog is built through the private constructor alone.
	 */
	private DirectInputItem diItem;

	/**
	 * Displays this dialog with a new parent frame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		DirectInputDialog inst = new DirectInputDialog(frame);
		inst.setVisible(true);
	}

	/**
	 * initGUI must run before the mnemonics are set, because it creates the labels; each letter
	 * matches the one shown in that label's text.
	 */
	private DirectInputDialog(JFrame frame) {
		super(frame);
		initGUI();
		nameLabel.setDisplayedMnemonic('N');
		commentLabel.setDisplayedMnemonic('D');
		unitLabel.setDisplayedMnemonic('U');
	}
	
	/**
	 * The unit field is filled and shown only for a DataInputItem, and the title changes with it;
	 * any other DirectInputItem gets the unit label and field hidden and the other title.
	 */
	public DirectInputDialog(JFrame frame, DirectInputItem diItem) {
		this(frame);
		this.diItem = diItem;
		
		this.nameTextField.setText(diItem.getName());
		this.commentTextField.setText(diItem.getComment());

		if (diItem instanceof DataInputItem) {
			this.unitTextField.setText(((DataInputItem)diItem).getUnit());
			
			unitLabel.setVisible(true);
			unitTextField.setVisible(true);

			setTitle("数値データ項目の編集");
		} else {
			unitLabel.setVisible(false);
			unitTextField.setVisible(false);
			setTitle("イベントデータ項目の編集");
		}
	}

	@Override
	public boolean dialogButtonPressed(DialogEvent e) {
		// Only OK writes back; every other result falls to default, leaving the item as it was.
		switch (e.getDialogResult()) {
		case   OK:
			diItem.setName(nameTextField.getText());
			diItem.setComment(commentTextField.getText());
			// The unit is written only for a DataInputItem, the same type for which the
			// constructor showed the unit field.
			if (diItem instanceof DataInputItem) {
				((DataInputItem)diItem).setUnit(unitTextField.getText());
			}
			break;

			
		default:
			break;
		}
		// Returns true for every result, OK or not.
		return true;
	}

	private void initGUI() {
		try {
			// The size is fixed at 341 by 230 rather than packed, and the form is laid out within
			// it.
			this.setSize(341, 230);
			jPanel1 = new JPanel();
			BorderLayout jPanel1Layout = new BorderLayout();
			jPanel1.setLayout(jPanel1Layout);
			getContentPane().add(jPanel1, BorderLayout.CENTER);
			{
				titledPanel1 = new TitledPanel();
				jPanel1.add(titledPanel1, BorderLayout.CENTER);
				titledPanel1.setTitleVisible(false);
				titledPanel1.setDescription("直接入力するデータの名前や説明を設定します。\n数値データの場合には単位も設定します。");
				{
					jPanel2 = new JPanel();
					GridBagLayout jPanel2Layout = new GridBagLayout();
					jPanel2.setLayout(jPanel2Layout);
					titledPanel1.add(jPanel2, BorderLayout.CENTER);
					{
						jPanel3 = new JPanel();
						GridBagLayout jPanel3Layout = new GridBagLayout();
						jPanel3.setLayout(jPanel3Layout);
						// jPanel3 fills jPanel2 with weights 1.0 and holds a GridBag form: labels
						// in column 0, fields from column 1, and one row each for name, comment
						// and unit.
						jPanel2.add(jPanel3, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 6, 6), 0, 0));
						jPanel3.setBorder(BorderFactory.createTitledBorder("設定"));
						{
							nameTextField = new JTextField();
							jPanel3.add(nameTextField, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
						}
						{
							commentTextField = new JTextField();
							// The comment field spans three columns with weightx 1.0, so it takes
							// the extra width. The name and unit fields span two columns with zero
							// weight and stay anchored left.
							jPanel3.add(commentTextField, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						}
						{
							unitTextField = new JTextField();
							jPanel3.add(unitTextField, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						}
						{
							nameLabel = new JLabel();
							jPanel3.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
							nameLabel.setText("名前(N) :");
							nameLabel.setLabelFor(nameTextField);
						}
						{
							commentLabel = new JLabel();
							jPanel3.add(commentLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
							commentLabel.setText("説明(D) :");
							commentLabel.setLabelFor(commentTextField);
						}
						{
							unitLabel = new JLabel();
							jPanel3.add(unitLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
							unitLabel.setText("単位(U) :");
							unitLabel.setLabelFor(unitTextField);
						}
						{
							jPanel4 = new JPanel();
							// jPanel4 (row 7) and jPanel5 (column 3) are empty fillers. Their
							// weights take the spare height and width, so the three form rows stay
							// at the top.
							jPanel3.add(jPanel4, new GridBagConstraints(1, 7, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						}
						{
							jPanel5 = new JPanel();
							jPanel3.add(jPanel5, new GridBagConstraints(3, 3, 1, 1, 0.5, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception while building is printed and swallowed, so construction continues with
			// whatever was created before the failure.
			e.printStackTrace();
		}
	}

}
