/*
 * Lets the user pick a CSV file and either all direct-input items or a checked subset, then writes
 * them through BIXppIO.exportCSV when OK is pressed. The public constructor chains to the private
 * one, which builds the widgets in initGUI and groups the radio buttons; it then attaches the list
 * model and the default path. The radio buttons toggle the check-box list, the browse button fills
 * the file-name field, and dialogButtonPressed turns the choice into item indexes for the export.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.CheckBoxList;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class CSVExportDialog extends BixDialog {

	private static final long serialVersionUID = 6134727203006511565L;
	private TitledPanel mainPanel;
	private JPanel mainPanel2;
	private JButton fileNameRefButton;
	private JTextField fileNameTextField;
	private JLabel fileNameLabel;
	private JPanel fileNamePanel;
	private JScrollPane scrollPane;
	private CheckBoxList checkBoxList;
	private JRadioButton allDataRadioButton;
	private JRadioButton choiceDataRadioButton;
	private JPanel choiceItemPanel;
	/**
	 * Source of both the item list and the data to export; it stays null when the private
	 * constructor is used alone, as main does.
	 */
	private Controller controller;

	/**
	 * Kept as a field, so every browse click reuses the same chooser with its filter and its last
	 * directory.
	 */
	private JFileChooser csvFileChooser = new JFileChooser();


	/**
	 * Main method to display this
	 * JDialog
	 */
	public static void main(String[] args) {
		// Shows the layout with no controller and no list model set.
		JFrame frame = new JFrame();
		CSVExportDialog inst = new CSVExportDialog(frame);
		inst.setVisible(true);
	}

	private CSVExportDialog(JFrame frame) {
		super(frame);
		initGUI();
		// initGUI must run first because it creates the radio buttons grouped here. The group
		// makes them mutually exclusive, and selecting all-data matches the list that initGUI
		// leaves disabled.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(allDataRadioButton);
		buttonGroup.add(choiceDataRadioButton);
		allDataRadioButton.setSelected(true);
	}

	public CSVExportDialog(JFrame frame, Controller controller) {

		this(frame);
		this.controller = controller;
		// The model reads its rows from the controller's item list, so row i of the list is the
		// same item as controller.getDirectInputItem(i) below.
		DirectInputItemCheckBoxListModel model = new DirectInputItemCheckBoxListModel(controller);
		checkBoxList.setModel(model);

		// Default target is bixpp.csv in the user's home directory; for example, a home of /home/u
		// gives /home/u/bixpp.csv.
		String directory = System.getProperty("user.home");
		String fileName = "bixpp.csv";
		File file = new File(directory, fileName);
		fileNameTextField.setText(file.toString());

		// The filter restricts the chooser's listing to the csv extension.
		ExtensionFileFilter fileFilter = new ExtensionFileFilter();
		fileFilter.addExtension("csv");
		fileFilter.setDescription("CSVファイル(*.csv)");

		csvFileChooser.setFileFilter(fileFilter);
		csvFileChooser.setMultiSelectionEnabled(false);
	}

	/**
	 * Both radio buttons share this handler: the list and its scroll pane are enabled only while
	 * the checked-items choice is selected.
	 */
	private void dataRadioButtonActionPerformed(ActionEvent evt) {
		boolean selected = choiceDataRadioButton.isSelected();
		scrollPane.setEnabled(selected);
		checkBoxList.setEnabled(selected);
	}

	private void fileNameRefButtonActionPerformed(ActionEvent evt) {

		// Preselects the typed path so the chooser opens at it. Any failure is ignored, and the
		// chooser then opens without a preselection.
		try {
			File file = new File(fileNameTextField.getText());
			csvFileChooser.setSelectedFile(file);
		} catch(Exception e) {
		}

		int result = csvFileChooser.showSaveDialog(this);
		// Cancelling the chooser leaves the typed path unchanged.
		if (result == JFileChooser.APPROVE_OPTION) {
			fileNameTextField.setText(csvFileChooser.getSelectedFile().toString());
		}

	}


	@Override
	public boolean dialogButtonPressed(DialogEvent e) {
		// Only OK exports; any other result falls through to true without writing anything.
		if (e.getDialogResult() == DialogResult.OK) {
			long[] indices;
			// Collects each item's own index, not its list position; for example, three items with
			// indexes 4, 7 and 9 give {4, 7, 9}.
			if (allDataRadioButton.isSelected()) {
				indices = new long[controller.getDirectInputItem().size()];
				for(int i = 0; i < indices.length; i++) {
					indices[i] = controller.getDirectInputItem(i).getIndex();
				}
			} else {
				// Checked list positions are mapped through the controller. For example, checked
				// rows {0, 2} over items with indexes 4, 7 and 9 give {4, 9}. With nothing
				// checked, an empty array is still exported.
				int[] checkedIndices = checkBoxList.getCheckBoxSelected();
				indices = new long[checkedIndices.length];
				for(int i = 0; i < checkedIndices.length; i++) {
					indices[i] = controller.getDirectInputItem(checkedIndices[i]).getIndex();
				}
			}
			try {
				// The path is read from the text field as typed, even if it was never chosen
				// through the browse button.
				BIXppIO.exportCSV(controller.getBixppManager().getBixpp(), new File(fileNameTextField.getText()), indices);
			} catch (IOException e1) {
				// The dialog stays open, so another file can be chosen.
				JOptionPane.showMessageDialog(this, "CSVファイルに書き出せませんでした。", "CSV書き出しエラー", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		// Reached after a successful export as well as for any result other than OK.
		return true;
	}


	/**
	 * Builds the widgets on two grid rows. The file-name panel at row 0 takes only extra width,
	 * while the item panel at row 1 takes extra width and height. Any exception is printed, and
	 * the dialog keeps whatever was built before it.
	 */
	private void initGUI() {
		try {
			mainPanel = new TitledPanel();
			getContentPane().add(mainPanel, BorderLayout.CENTER);
			mainPanel.setTitleVisible(false);
			mainPanel.setDescription("ファイル名と項目を選択し、CSV形式でデータを書き出します。");
			mainPanel2 = new JPanel();
			GridBagLayout mainPanel2Layout = new GridBagLayout();
			mainPanel.add(mainPanel2, BorderLayout.CENTER);
			mainPanel2.setLayout(mainPanel2Layout);
			choiceItemPanel = new JPanel();
			mainPanel2.add(
					choiceItemPanel,
					new GridBagConstraints(
							0,
							1,
							1,
							1,
							1.0,
							1.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH,
							new Insets(0, 6, 6, 6),
							0,
							0));
			GridBagLayout choiceItemPanelLayout = new GridBagLayout();
			choiceItemPanel.setLayout(choiceItemPanelLayout);
			choiceItemPanel.setBorder(BorderFactory.createTitledBorder("項目の選択"));
			allDataRadioButton = new JRadioButton();
			// The radio buttons stack in column 0, rows 0 and 1; the scroll pane in column 1 spans
			// both rows and takes all spare space in the panel.
			choiceItemPanel.add(allDataRadioButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
			allDataRadioButton.setText("全ての項目(A)");
			allDataRadioButton.setMnemonic(KeyEvent.VK_A);
			allDataRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					dataRadioButtonActionPerformed(evt);
				}
			});
			choiceDataRadioButton = new JRadioButton();
			choiceItemPanel.add(choiceDataRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
			choiceDataRadioButton.setText("選択した項目(C)");
			choiceDataRadioButton.setMnemonic(KeyEvent.VK_C);
			choiceDataRadioButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					dataRadioButtonActionPerformed(evt);
				}
			});
			scrollPane = new JScrollPane();
			choiceItemPanel.add(scrollPane, new GridBagConstraints(1, 0, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(6, 0, 6, 6), 0, 0));
			// The list starts disabled because all-data is the default choice.
			scrollPane.setEnabled(false);
			setOkButtonText("書き出す");
			setTitle("CSV書き出し");
			checkBoxList = new CheckBoxList();
			scrollPane.setViewportView(checkBoxList);
			checkBoxList.setEnabled(false);
			fileNamePanel = new JPanel();
			GridBagLayout fileNamePanelLayout = new GridBagLayout();
			fileNamePanel.setLayout(fileNamePanelLayout);
			mainPanel2.add(fileNamePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
			fileNamePanel.setBorder(BorderFactory.createTitledBorder("書き出し先の選択"));
			fileNameTextField = new JTextField();
			// Label, text field and browse button sit in columns 0, 1 and 2. Only the text field
			// has horizontal weight, so it alone widens with the dialog.
			fileNamePanel.add(fileNameTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
			fileNameRefButton = new JButton();
			fileNamePanel.add(fileNameRefButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
			fileNameRefButton.setText("参照(R)...");
			fileNameRefButton.setMnemonic(KeyEvent.VK_R);
			fileNameRefButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					fileNameRefButtonActionPerformed(evt);
				}
			});
			fileNameLabel = new JLabel();
			fileNamePanel.add(fileNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
			fileNameLabel.setText("ファイル名(F) :");
			this.setSize(368, 313);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
