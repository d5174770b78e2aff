/*
 * Panel for managing directly entered items. A toolbar adds, edits and removes items; a date
 * chooser sits on the left and the DirectInputTable on the right, with arrow buttons to reorder.
 * Every item change goes through the Controller, and the table row index is used directly as the
 * controller's item index. The table listens both to the controller's event manager and to the
 * date chooser. Adding and editing open a DirectInputDialog and commit only when it reports OK.
 * The edit, up and down handlers read the controller field, so setController must have run before
 * they are used.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;
import info.bix.tokai.bixpp.bixfrs.swing.DateChooserPanel;
import info.bix.tokai.bixpp.bixfrs.swing.TitledPanel;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogResult;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class DirectInputPanel extends JPanel implements ControllerListener {
	private static final long serialVersionUID = -6675995529056943615L;
	private TitledPanel titledPanel;
	private Controller controller;
	private JButton editButton;
	private JLabel inputLabel;
	private JLabel selectDateLabel;
	private JPanel leftPanel;
	private JScrollPane scrollPane;
	private JLabel upDownLabel;
	private JButton downButton;
	private JButton upButton;
	private JPanel upDownEmptyPanel;
	private JPanel upDownPanel;
	private DateChooserPanel dateChooserPanel;
	private DirectInputTable directInputTable;
	private JPanel rightPane;
	private JSplitPane splitPane;
	private JSeparator separator;
	private JPanel toolBarRightSpace;
	private JButton removeButton;
	private JButton addButton;
	private JPanel toolBarLeftSpace;
	private JToolBar editToolBar;
	private JPanel topPane;

	/**
	 * Popup shown under the add button; its two entries choose whether a DataInputItem or an
	 * EventInputItem is created.
	 */
	private JPopupMenu dataTypeMenu = new JPopupMenu();
	private JMenuItem dataMenuItem  = new JMenuItem("数値データを追加(V)...");
	private JMenuItem eventMenuItem = new JMenuItem("イベントデータを追加(E)...");

	/**
	 * Displays this panel inside a new JFrame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DirectInputPanel(new Controller()));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * initGUI must run first, because the wiring below uses dateChooserPanel, directInputTable and
	 * inputLabel, which it creates. This constructor leaves the controller unset.
	 */
	public DirectInputPanel() {
		initGUI();
		dateChooserPanel.addDateChangeListener(directInputTable);
		
		dataMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new item is edited before it is added: the dialog writes into it on OK, and
				// only then is it handed to the controller, so a cancelled dialog adds nothing.
				// The cast requires the panel's window ancestor to be a JFrame.
				DataInputItem item = new DataInputItem();
				BixDialog dialog = new DirectInputDialog((JFrame)SwingUtilities.getWindowAncestor(DirectInputPanel.this), item);
				dialog.setVisible(true);

				if (dialog.getDialogResult() == DialogResult.OK) {
					controller.addDirectInputItem(item);
				}
			}
		});
		
		eventMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same flow with an EventInputItem, for which the dialog hides the unit field.
				EventInputItem item = new EventInputItem();
				BixDialog dialog = new DirectInputDialog((JFrame)SwingUtilities.getWindowAncestor(DirectInputPanel.this), item);
				dialog.setVisible(true);

				if (dialog.getDialogResult() == DialogResult.OK) {
					controller.addDirectInputItem(item);
				}
			}
		});
		
		// The mnemonics V and E match the letters shown in the two item texts.
		dataMenuItem.setMnemonic(KeyEvent.VK_V);
		eventMenuItem.setMnemonic(KeyEvent.VK_E);
		
		dataTypeMenu.add(dataMenuItem);
		dataTypeMenu.add(eventMenuItem);
		
		inputLabel.setDisplayedMnemonic('I');
		inputLabel.setLabelFor(directInputTable);
	}

	public DirectInputPanel(Controller controller) {
		this();
		setController(controller);
	}

	/**
	 * The panel takes no action on controller events; the table, registered separately, handles
	 * them.
	 */
	public void controllerChanged(ControllerEvent e) {
	}
	
	/**
	 * Registers this panel and the table with the controller's event manager, then passes the
	 * controller to the table, which forwards it to its model. Nothing is removed from a previous
	 * controller's event manager.
	 */
	public void setController(Controller controller) {
		this.controller = controller;
		controller.getEventManager().addControllerListener(this);
		controller.getEventManager().addControllerListener(directInputTable);
		directInputTable.setController(controller);
	}
	
	public Controller getController() {
		return controller;
	}

	/**
	 * Shows the type popup directly below the button that fired: x 0, y equal to the button's
	 * height.
	 */
	private void addButtonActionPerformed(ActionEvent evt) {
		Component c = (Component)evt.getSource();
		dataTypeMenu.show(c, 0, c.getHeight());
	}

	/**
	 * Edits the selected item in place: the dialog writes into the object the controller returns,
	 * so on OK only updateDefinitionItem is called to report the change. No selection (-1) or a
	 * null item does nothing.
	 */
	private void editButtonActionPerformed(ActionEvent evt) {
		int index = directInputTable.getSelectedRow();
		if (index < 0) {
			return;
		}
		
		DirectInputItem item = controller.getDirectInputItem(index);
		if (item == null) {
			return;
		}

		BixDialog dialog = new DirectInputDialog((JFrame)SwingUtilities.getWindowAncestor(DirectInputPanel.this), item);
		dialog.setVisible(true);
		if (dialog.getDialogResult() == DialogResult.OK) {
			controller.updateDefinitionItem();
		}
	}
	
	/**
	 * This is the only handler that tolerates a missing controller. The index is checked against
	 * the controller's list before the user is asked.
	 */
	private void removeButtonActionPerformed(ActionEvent evt) {
		if (controller == null) {
			return;
		}

		int index = directInputTable.getSelectedRow();
		if (index < 0 || index >= controller.getDirectInputItem().size()) {
			return;
		}
		
		// With null options, JOptionPane shows its default buttons for OK_CANCEL_OPTION.
		int result = JOptionPane.showOptionDialog(this,
				"削除は取り消せません。選択した項目を削除しますか？",
				"削除の確認",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null, // icon
				null, // button title
				null);
		// Only OK removes the item; Cancel or closing the dialog keeps it.
		if (result == JOptionPane.OK_OPTION) {
			controller.removeDirectInputItem(index);
		}
	}
	
	private void upButtonActionPerformed(ActionEvent evt) {
		int index = directInputTable.getSelectedRow();
		
		// Row 0 has nothing above it, so the index must be at least 1. For example, the item at
		// index 2 moves to 1.
		if (index < 1 || index >= controller.directInputItemSize()) {
			return;
		}
		
		controller.moveDirectInputItem(index, index - 1);
		// Selecting the new row keeps the moved item selected, so repeated presses keep moving the
		// same item.
		directInputTable.setRowSelectionInterval(index - 1, index - 1);
	}
	
	private void downButtonActionPerformed(ActionEvent evt) {
		int index = directInputTable.getSelectedRow();
		
		// The last row cannot move down. With 4 items, index 3 returns at once, while index 2
		// moves to 3; on an empty list the -1 selection already returns.
		if (index < 0 || index >= controller.directInputItemSize() - 1) {
			return;
		}
		
		controller.moveDirectInputItem(index, index + 1);
		directInputTable.setRowSelectionInterval(index + 1, index + 1);
	}

	/**
	 * Builds the TitledPanel. The toolbar and a separator go in the north of its center panel. The
	 * split pane fills the center, with the date chooser on the left and the table plus the arrow
	 * buttons on the right.
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			{
				titledPanel = new TitledPanel();
				{
					topPane = new JPanel();
					titledPanel.getCenterPanel().add(topPane, BorderLayout.NORTH);
					BorderLayout topPaneLayout = new BorderLayout();
					topPane.setLayout(topPaneLayout);
					{
						editToolBar = new JToolBar();
						topPane.add(editToolBar, BorderLayout.CENTER);
						editToolBar.setFloatable(false);
						{
							toolBarLeftSpace = new JPanel();
							editToolBar.add(toolBarLeftSpace);
							// Preferred, minimum and maximum sizes are all 6 by 6, so the toolbar
							// keeps this spacer at that size.
							toolBarLeftSpace.setPreferredSize(new java.awt.Dimension(6, 6));
							toolBarLeftSpace.setMaximumSize(new java.awt.Dimension(6, 6));
							toolBarLeftSpace.setMinimumSize(new java.awt.Dimension(6, 6));
						}
						{
							addButton = new JButton();
							editToolBar.add(addButton);
							addButton.setText("項目の追加(A)");
							// getResource returns null when the image is not on the classpath, and
							// ImageIcon(URL) then throws. The catch below would end the build at
							// that point.
							addButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Plus.png")));
							addButton.setMnemonic(KeyEvent.VK_A);
							addButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									addButtonActionPerformed(evt);
								}
							});
						}
						{
							editButton = new JButton();
							editToolBar.add(editButton);
							editButton.setText("編集(E)");
							editButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Draw.png")));
							editButton.setMnemonic(KeyEvent.VK_E);
							editButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									editButtonActionPerformed(evt);
								}
							});
						}
						{
							removeButton = new JButton();
							editToolBar.add(removeButton);
							removeButton.setText("削除(R)");
							removeButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Delete.png")));
							removeButton.setMnemonic(KeyEvent.VK_R);
							removeButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									removeButtonActionPerformed(evt);
								}
							});
						}
						{
							toolBarRightSpace = new JPanel();
							editToolBar.add(toolBarRightSpace);
							toolBarRightSpace.setPreferredSize(new java.awt.Dimension(6, 6));
							toolBarRightSpace.setSize(6, 6);
							toolBarRightSpace.setMaximumSize(new java.awt.Dimension(6, 6));
							toolBarRightSpace.setMinimumSize(new java.awt.Dimension(6, 6));
						}
					}
					{
						separator = new JSeparator();
						topPane.add(separator, BorderLayout.SOUTH);
					}
				}
				{
					splitPane = new JSplitPane();
					titledPanel.getCenterPanel().add(splitPane, BorderLayout.CENTER);
					splitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					{
						leftPanel = new JPanel();
						splitPane.add(leftPanel, JSplitPane.LEFT);
						GridBagLayout leftPanelLayout = new GridBagLayout();
						leftPanel.setLayout(leftPanelLayout);
						{
							dateChooserPanel = new DateChooserPanel();
							// The date chooser is in row 1 with weights 1.0, so it takes all spare
							// room while the label above it keeps its natural size.
							leftPanel.add(dateChooserPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						}
						{
							selectDateLabel = new JLabel();
							leftPanel.add(selectDateLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 6, 6, 6), 0, 0));
							selectDateLabel.setText("日付の選択");
						}
					}
					{
						rightPane = new JPanel();
						splitPane.add(rightPane, JSplitPane.RIGHT);
						GridBagLayout rightPaneLayout = new GridBagLayout();
						rightPane.setLayout(rightPaneLayout);
						{
							inputLabel = new JLabel();
							rightPane.add(inputLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 6, 6, 6), 0, 0));
							inputLabel.setText("選択した日付の情報を入力(I)");
						}
						{
							scrollPane = new JScrollPane();
							rightPane.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 4), 0, 0));
							{
								directInputTable = new DirectInputTable();
								// Because the table is the scroll pane's viewport view, its header
								// appears in the scroll pane's column header area.
								scrollPane.setViewportView(directInputTable);
								directInputTable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
							}
						}
						{
							upDownPanel = new JPanel();
							rightPane.add(upDownPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 4), 0, 0));
							GridBagLayout upDownPanelLayout = new GridBagLayout();
							upDownPanel.setLayout(upDownPanelLayout);
							{
								upDownEmptyPanel = new JPanel();
								upDownPanel.add(upDownEmptyPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							}
							{
								upButton = new JButton();
								upDownPanel.add(upButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(3, 6, 3, 3), 0, 0));
								upButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Up.png")));
								upButton.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
								upButton.setToolTipText("選択した項目を上へ移動");
								upButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent evt) {
										upButtonActionPerformed(evt);
									}
								});
							}
							{
								downButton = new JButton();
								upDownPanel.add(downButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 0, 0));
								downButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Down.png")));
								downButton.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
								downButton.setToolTipText("選択した項目を下へ移動");
								downButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent evt) {
										downButtonActionPerformed(evt);
									}
								});
							}
							{
								upDownLabel = new JLabel();
								upDownPanel.add(upDownLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
							}
						}
					}
				}
				this.add(titledPanel, BorderLayout.CENTER);
				titledPanel.setTitle("直接入力");
				// The title is shown and the description hidden, the reverse of the dialog's
				// TitledPanel.
				titledPanel.setDescriptionVisible(false);
			}
		} catch (Exception e) {
			// A failure during building is printed and swallowed, so construction continues, and
			// fields not yet created stay null.
			e.printStackTrace();
		}
	}

}
