/*
 * Lets the user choose either a path for a new XML file or an existing one to load, and on OK
 * stores the choice in the shared Controller. The two radio buttons share one ButtonGroup, and
 * their handlers switch which row is enabled: each row has a label, a read-only text field and a
 * browse button. Each browse button runs its own JFileChooser and copies an approved path into its
 * field. dialogButtonPressed handles OK and Cancel; on OK it validates the load path and then
 * calls publishData, which for the load case tries controller.openBIXpp and puts back the old path
 * if that fails.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.swing.TextPopupMenu;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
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
import javax.swing.JTextField;

public class StartDialog extends BixDialog
{
	private static final long serialVersionUID = -264335011989346430L;
	
	private TitledPanel titledPanel;
	private JLabel newBIXppLabel;
	private JPanel loadBIXppPanel;
	private JPanel newBIXppPanel;
	private JButton newBIXppButton;
	private JTextField newBIXppTextField;
	private JButton loadBIXppButton;
	private JLabel loadBIXppLabel;
	private JTextField loadBIXppTextField;
	private TextPopupMenu textPopupMenu;
	private JRadioButton loadBIXppRadioButton;
	private JPanel emptyPanel;
	private JRadioButton newBIXppRadioButton;
	/**
	 * Both choosers are created with the instance, before any constructor body runs, so the
	 * private constructor can configure them after initGUI; they share a single xml filter.
	 */
	private JFileChooser newBIXppFileChooser = new JFileChooser();
	private JFileChooser loadBIXppFileChooser = new JFileChooser();
	private ButtonGroup buttonGroup;

	/**
	 * Assigned only by the public constructor, which is the only way to create an instance from
	 * outside; publishData and the prefill both call through it.
	 */
	private Controller controller;

	/**
	 * Standalone launcher: it initializes a Controller before the dialog reads its path, then
	 * shows the dialog with an owner frame that is never made visible.
	 */
	public static void main(String[] args) 
	{
		JFrame frame = new JFrame();
		Controller controller = new Controller();
		controller.initialize();
		StartDialog inst = new StartDialog(frame, controller);
		inst.setVisible(true);
	}

	/**
	 * initGUI must run first, because the later lines use newBIXppRadioButton, which it creates.
	 * setSelected does not fire the radio's ActionListener, so the starting enabled states come
	 * from initGUI, which builds the load row disabled.
	 */
	private StartDialog(JFrame frame) 
	{
		super(frame);
		initGUI();
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("xml");
		filter.setDescription("BIX-ppファイル(*.xml)");
		newBIXppFileChooser.setDialogTitle("新規BIX-ppファイルの作成");
		newBIXppFileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		newBIXppFileChooser.setFileFilter(filter);
		loadBIXppFileChooser.setDialogTitle("既存のBIX-ppファイルを開く");
		loadBIXppFileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		loadBIXppFileChooser.setFileFilter(filter);
		newBIXppRadioButton.setSelected(true);
	}
	
	public StartDialog(JFrame frame, Controller controller) 
	{
		this(frame);
		this.controller = controller;
		// Prefills the new-file field with the controller's current path; going through File
		// normalizes the separators before toString.
		newBIXppTextField.setText(new File(controller.getBixppPath()).toString());
	}

	public String getDescription()
	{
		return titledPanel.getDescription();
	}

	public void setDescription(String description)
	{
		titledPanel.setDescription(description);
	}

	private void newBIXppButtonActionPerformed(ActionEvent evt) 
	{
		try
		{
			// Seeding the chooser from the field makes it open at the previously chosen folder and
			// name.
			newBIXppFileChooser.setSelectedFile(new File(newBIXppTextField.getText()));
			int result = newBIXppFileChooser.showSaveDialog(this);
			// Cancel or a closed chooser leaves the field as it was. For an existing file the
			// field changes only after a Yes to the overwrite prompt, so answering No keeps the
			// old path.
			if (result == JFileChooser.APPROVE_OPTION)
			{
				File selectedFile = newBIXppFileChooser.getSelectedFile();
				if (selectedFile.exists())
				{
					//釣り間違い防止にダイアログで「上書きしてもいいのん？」と警告する。
					int yes = JOptionPane.showConfirmDialog(this, 
							"指定されたファイルがすでに存在します。このファイルを上書きしますか？",
							"上書きの確認",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE);
					if (yes == JOptionPane.YES_OPTION)
					{
						newBIXppTextField.setText(selectedFile.toString());
					}
				}
				else
				{
					newBIXppTextField.setText(selectedFile.toString());
				}
			}
		}
		catch (RuntimeException e)
		{
			// Runtime failures from the chooser or prompt are printed and swallowed, and the field
			// keeps its previous text.
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the new-file browse, there is no overwrite prompt, and an approved file that does not
	 * exist (e.g. a name typed into the chooser) leaves the field unchanged.
	 */
	private void loadBIXppButtonActionPerformed(ActionEvent evt) 
	{
		loadBIXppFileChooser.setSelectedFile(new File(loadBIXppTextField.getText()));
		int result = loadBIXppFileChooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION)
		{
			File selectedFile = loadBIXppFileChooser.getSelectedFile();
			if (selectedFile.exists())
			{
				loadBIXppTextField.setText(selectedFile.getPath());
			}
		}
	}

	// [OK]と[キャンセル]どちらも、このメソッドを呼び出す。
	@Override
	public boolean dialogButtonPressed(DialogEvent e) 
	{
		// Answering No, or closing the confirmation (CLOSED_OPTION), returns false to refuse the
		// Cancel; only Yes falls through to return true.
		if (e.getDialogResult() == DialogResult.CANCEL)
		{
			//釣り間違い防止にダイアログで「キャンセルしてもいいのん？」と警告する。
			int yes = JOptionPane.showConfirmDialog(this, 
					"キャンセルすると、初期設定の場所にBIX-ppファイルを作成します。キャンセルしますか？", 
					"キャンセルの確認",
					JOptionPane.YES_NO_OPTION, 
					JOptionPane.INFORMATION_MESSAGE);
			if (yes != JOptionPane.YES_OPTION)
			{
				return false;
			}
		}
		else if (e.getDialogResult() == DialogResult.OK)
		{
			// Only load mode is checked here, in two steps: an empty field first, then a path that
			// does not exist. Each shows a warning and returns false before publishData runs.
			if (loadBIXppRadioButton.isSelected())
			{
				if (loadBIXppTextField.getText().equals(""))
				{
					JOptionPane.showMessageDialog(this, "既存のBIX-ppファイルが指定されていません。", "BIX-pp読み込みエラー", JOptionPane.WARNING_MESSAGE);
					return false;
				}
				if (!new File(loadBIXppTextField.getText()).exists())
				{
					JOptionPane.showMessageDialog(this, "指定された既存のBIX-ppファイルが存在しません。", "BIX-pp読み込みエラー", JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
			// Reached only after validation passes. New-file mode is not validated here. A file that
			// does not open keeps the dialog open.
			return publishData();
		}
		// Reached after a confirmed Cancel or any other DialogResult; neither path touches the
		// controller.
		return true;
	}

	//controllerに各種設定値を保存する。
	private boolean publishData()
	{
		// New mode only records the path; nothing here creates the file or checks that it can be
		// written.
		if (newBIXppRadioButton.isSelected())
		{
			controller.setBixppPath(newBIXppTextField.getText());
		}
		else
		{
			// Kept so the failure path can restore it. The new path is set before openBIXpp is
			// called.
			String path = controller.getBixppPath();
			controller.setBixppPath(loadBIXppTextField.getText());
			// On an open error the user is told, and the controller keeps its previous path, so
			// the file that did not open is not saved over.
			try
			{
				controller.openBIXpp();
				return true;
			}
			catch (XMLException e)
			{
				JOptionPane.showMessageDialog(this, "指定されたBIX-ppファイルの書式が間違っています。", "BIX-pp読み込みエラー", JOptionPane.WARNING_MESSAGE);
			}
			catch (FileNotFoundException e)
			{
				// This catch must stay ahead of the IOException one: FileNotFoundException is its
				// subclass, and Java rejects the reverse order as unreachable.
				JOptionPane.showMessageDialog(this, "指定された既存のBIX-ppファイルが存在しません。", "BIX-pp読み込みエラー", JOptionPane.WARNING_MESSAGE);
			}
			catch (IOException e)
			{
				JOptionPane.showMessageDialog(this, "指定されたBIX-ppファイルを読み込めません。", "BIX-pp読み込みエラー", JOptionPane.WARNING_MESSAGE);
			}
			// Reached only after one of the three caught exceptions; the old path goes back before
			// false is returned.
			controller.setBixppPath(path);
			return false;
		}
		return true;
	}

	/**
	 * Enables the new-file row and disables the load row, so only the row matching the selected
	 * radio can be used. The fields stay non-editable in both states, so typing never changes
	 * them.
	 */
	private void newBIXppRadioButtonActionPerformed(ActionEvent evt) 
	{
		loadBIXppLabel .setEnabled(false);
		loadBIXppTextField .setEnabled(false);
		loadBIXppButton.setEnabled(false);
		newBIXppLabel.setEnabled(true);
		newBIXppTextField.setEnabled(true);
		newBIXppButton.setEnabled(true);
	}

	/**
	 * Mirror of the new-file handler: the load row becomes usable and the new-file row is greyed
	 * out.
	 */
	private void loadBIXppRadioButtonActionPerformed(ActionEvent evt) 
	{
		newBIXppLabel.setEnabled(false);
		newBIXppTextField.setEnabled(false);
		newBIXppButton.setEnabled(false);
		loadBIXppLabel .setEnabled(true);
		loadBIXppTextField .setEnabled(true);
		loadBIXppButton.setEnabled(true);
	}

	/**
	 * Puts the titled panel in the dialog's center. Its GridBag column stacks row 0 (new radio),
	 * row 1 (new panel), row 2 (load radio) and row 3 (load panel), with emptyPanel at row 10.
	 * emptyPanel alone has weighty 1.0, so it takes all extra height and keeps the rows at the
	 * top.
	 */
	private void initGUI() 
	{
		try
		{
			{
				buttonGroup = new ButtonGroup();
				textPopupMenu = new TextPopupMenu();
			}
			{
				setTitle("BIX-ppファイルの指定");
				setAlwaysOnTop(true);
			}
			{
				titledPanel = new TitledPanel();
				super.getCenterPanel().add(titledPanel);
				GridBagLayout centerPanelLayout = new GridBagLayout();
				// With the title label hidden, its GridBag row takes no space, so only the
				// description appears above the choices.
				titledPanel.setTitleVisible(false);
				titledPanel.getCenterPanel().setLayout(centerPanelLayout);
				titledPanel.setDescription("データを記録するBIX-ppファイルを指定します。\nこの設定は初回起動時だけ行います。");
				{
					{
						newBIXppPanel = new JPanel();
						titledPanel.getCenterPanel().add(newBIXppPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
						GridBagLayout newBIXppPanelLayout = new GridBagLayout();
						newBIXppPanel.setLayout(newBIXppPanelLayout);
						newBIXppPanel.setBorder(BorderFactory.createTitledBorder(""));
						{
							newBIXppTextField = new JTextField();
							newBIXppPanel.add(newBIXppTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
							// Read-only: the path changes only through the browse button or the
							// constructor prefill.
							newBIXppTextField.setEditable(false);
							newBIXppTextField.setComponentPopupMenu(textPopupMenu);
						}
						{
							newBIXppLabel = new JLabel();
							newBIXppPanel.add(newBIXppLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
							newBIXppLabel.setText("ファイル名 :");
						}
						{
							newBIXppButton = new JButton();
							newBIXppPanel.add(newBIXppButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
							newBIXppButton.setText("参照(R)...");
							newBIXppButton.setMnemonic(java.awt.event.KeyEvent.VK_R);
							newBIXppButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									StartDialog.this.newBIXppButtonActionPerformed(evt);
								}
							});
						}
					}
				}
				{
					loadBIXppPanel = new JPanel();
					titledPanel.getCenterPanel().add(loadBIXppPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
					GridBagLayout loadBIXppPanelLayout = new GridBagLayout();
					loadBIXppPanel.setLayout(loadBIXppPanelLayout);
					loadBIXppPanel.setBorder(BorderFactory.createTitledBorder(""));
					{
						loadBIXppTextField = new JTextField();
						loadBIXppPanel.add(loadBIXppTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
						loadBIXppTextField.setEditable(false);
						// The load row starts disabled to match the new-file radio that the
						// constructor selects.
						loadBIXppTextField.setEnabled(false);
						loadBIXppTextField.setComponentPopupMenu(textPopupMenu);
					}
					{
						loadBIXppLabel = new JLabel();
						loadBIXppPanel.add(loadBIXppLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
						loadBIXppLabel.setText("ファイル名 :");
						loadBIXppLabel.setEnabled(false);
					}
					{
						loadBIXppButton = new JButton();
						loadBIXppPanel.add(loadBIXppButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
						loadBIXppButton.setText("参照(R)...");
						loadBIXppButton.setEnabled(false);
						loadBIXppButton.setMnemonic(java.awt.event.KeyEvent.VK_R);
						loadBIXppButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								StartDialog.this.loadBIXppButtonActionPerformed(evt);
							}
						});
					}
				}
				{
					emptyPanel = new JPanel();
					titledPanel.getCenterPanel().add(emptyPanel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					newBIXppRadioButton = new JRadioButton();
					titledPanel.getCenterPanel().add(newBIXppRadioButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
					newBIXppRadioButton.setText("新しくBIX-ppファイルを作成する(N)");
					newBIXppRadioButton.setMnemonic(java.awt.event.KeyEvent.VK_N);
					buttonGroup.add(newBIXppRadioButton);
					newBIXppRadioButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							StartDialog.this.newBIXppRadioButtonActionPerformed(evt);
						}
					});
				}
				{
					loadBIXppRadioButton = new JRadioButton();
					titledPanel.getCenterPanel().add(loadBIXppRadioButton, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
					loadBIXppRadioButton.setText("既存のBIX-ppファイルに追加記録する(L)");
					loadBIXppRadioButton.setMnemonic(java.awt.event.KeyEvent.VK_L);
					buttonGroup.add(loadBIXppRadioButton);
					loadBIXppRadioButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							StartDialog.this.loadBIXppRadioButtonActionPerformed(evt);
						}
					});
				}
			}
			setSize(417, 311);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
