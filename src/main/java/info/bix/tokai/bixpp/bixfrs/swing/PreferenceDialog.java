/*
 * Edits the application's settings in a dialog with two pages: the public constructor copies
 * current values from the Controller, its HTTP server manager and its LogManager into the form
 * fields, and dialogButtonPressed writes them back and asks the controller to save when OK is
 * pressed. A vertical bar of two toggle buttons on the left switches a CardLayout between the
 * "generalPanel" page (BIX-pp file path, recording start date, HTTP server switch and port) and
 * the "logPanel" page (log switch, level, log file path). All components are created in initGUI,
 * so it must run before any field is read or wired. Each check box enables or disables the
 * controls that depend on it.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import com.l2fprod.common.swing.JButtonBar;
import com.l2fprod.common.swing.PercentLayout;
import com.toedter.calendar.JDateChooser;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.logging.LogManager;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;

import java.awt.CardLayout;
import java.awt.Dimension;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Settings dialog built inside the center panel that BixDialog supplies through getCenterPanel;
 * the OK and other dialog buttons arrive through dialogButtonPressed.
 */
public class PreferenceDialog extends BixDialog{
	private static final long serialVersionUID = 6284029630089005776L;

	/**
	 * Shows the dialog with no controller attached, so no settings are loaded and the fields keep
	 * the values initGUI gives them.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		PreferenceDialog inst = new PreferenceDialog(frame);
		inst.setVisible(true);
	}

	private JLabel startLabel;
	private JTextField bixppPathTextField;
	private JPanel logSettingPanel;
	private JButton logFilePathButton;
	private JTextField logFilePathTextBox;
	private JLabel logFilePathLabel;
	private LogLevelComboBox logLevelComboBox;
	private JLabel logLevelLabel;
	private JCheckBox logEnabledCheckBox;
	private JPanel adjustPanel3;
	private JPanel adjustPanel2;
	private JCheckBox serverEnabledCheckBox;
	private JLabel portLabel;
	private JDateChooser startDateChooser;
	/**
	 * Shared by portSpinner; starts at 1024 and steps by 1 within 0 to 65535, the full TCP port
	 * range, so the spinner arrows stop at those bounds.
	 */
	private SpinnerNumberModel portSpinnerNumberModel = new SpinnerNumberModel(1024, 0, 65535, 1);
	private JPanel httpServerPanel;
	private JPanel recordingOptionPanel;
	private TitledPanel generalPanel;
	private JLabel bixppPathLabel;
	private JToggleButton logButton;
	private JToggleButton generalButton;
	private JButtonBar buttonBar;
	private TitledPanel logPanel;
	private JSpinner portSpinner;
	private JButton bixppPathButton;
	private JPanel contentPanel;
	private JPanel adjustPanel;
	private JPanel savePanel;

	private Controller controller;
	/**
	 * Holds generalButton and logButton so that selecting one page button deselects the other.
	 */
	private ButtonGroup leftButtonGroup = new ButtonGroup();
	private JFileChooser bixppPathChooser;
	private JFileChooser logFilePathChooser;

	/**
	 * Builds the components first, because every component field stays null until initGUI assigns
	 * it, then groups the page buttons, sets label mnemonics and prepares the two file choosers.
	 */
	private PreferenceDialog(JFrame frame){
		super(frame);
		initGUI();

		leftButtonGroup.add(generalButton);
		leftButtonGroup.add(logButton);

		bixppPathLabel.setDisplayedMnemonic('B');
		startLabel.setDisplayedMnemonic('S');
		portLabel.setDisplayedMnemonic('P');

		logLevelLabel.setDisplayedMnemonic('V');
		logFilePathLabel.setDisplayedMnemonic('F');

		// The BIX-pp chooser allows one file and filters to the xml extension; the log chooser has
		// no filter.
		bixppPathChooser = new JFileChooser();
		bixppPathChooser.setMultiSelectionEnabled(false);
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("xml");
		filter.setDescription("BIX-pp\u30d5\u30a1\u30a4\u30eb(*.xml)");
		bixppPathChooser.setFileFilter(filter );

		portSpinner.setModel(portSpinnerNumberModel);

		logFilePathChooser = new JFileChooser();
	}

	/**
	 * The null check runs after the private constructor has already built the whole UI, so a null
	 * controller still costs a full build before the NullPointerException.
	 */
	public PreferenceDialog(Controller controller, JFrame frame) {
		this(frame);

		if(controller == null){
			throw new NullPointerException();
		}
		this.controller = controller;

		bixppPathTextField.setText(controller.getBixppPath());
		startDateChooser.setDate(controller.getStart());

		serverEnabledCheckBox.setSelected(controller.getHttpServerManager().isEnabled());
		portSpinner.setValue(controller.getHttpServerManager().getPort());
		// The spinner is editable only while the server is enabled, the same rule that
		// serverEnabledCheckBoxActionPerformed applies when the box is clicked.
		portSpinner.setEnabled(controller.getHttpServerManager().isEnabled());

		LogManager logManager = controller.getLogManager();
		boolean logEnabled = logManager.isEnabled();
		logEnabledCheckBox.setSelected(logEnabled);
		logLevelComboBox.setLevel(logManager.getLogFileLevel());
		logFilePathTextBox.setText(logManager.getLogFilePath());

		// Needed because setSelected on a check box fires no action event, so
		// logEnabledCheckBoxActionPerformed does not run for the loaded state; without this call
		// the level and path controls would stay enabled even when logging is off.
		setLogEnabled(logEnabled);
	}

	/**
	 * On OK, copies every field back into the controller first, then attempts both saves and
	 * returns false if either threw. For any other result it returns true and leaves the
	 * controller untouched, so edits made in the dialog are dropped.
	 */
	@Override
	public boolean dialogButtonPressed(DialogEvent e){
		if(e.getDialogResult() == DialogResult.OK){
			controller.setBixppPath(this.bixppPathTextField.getText());
			controller.setStart(startDateChooser.getDate());

			controller.getHttpServerManager().setEnabled(serverEnabledCheckBox.isSelected());
			// The cast holds because the spinner's model is a SpinnerNumberModel built from int
			// arguments, so its values are Integer; a chosen port of 8080 arrives as Integer 8080
			// and is passed to setPort.
			controller.getHttpServerManager().setPort((Integer)portSpinner.getValue());

			LogManager lm = controller.getLogManager();
			lm.setEnabled(logEnabledCheckBox.isSelected());
			lm.setLogFileLevel(logLevelComboBox.getLevel());
			lm.setLogFilePath(logFilePathTextBox.getText());

			// The two saves are tried separately, so a failed configuration save does not stop the
			// BIX-pp save. A failure is shown and keeps the dialog open.
			boolean saved = true;
			try {
				controller.saveConfiguration();
			} catch (IOException e1) {
				JOptionPane.showMessageDialog(this, "\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb\u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002", "\u30d5\u30a1\u30a4\u30eb\u4fdd\u5b58\u30a8\u30e9\u30fc", JOptionPane.ERROR_MESSAGE);
				saved = false;
			}
			try {
				controller.saveBIXpp();
			} catch (IOException e1) {
				JOptionPane.showMessageDialog(this, "BIX-pp\u30d5\u30a1\u30a4\u30eb\u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002", "\u30d5\u30a1\u30a4\u30eb\u4fdd\u5b58\u30a8\u30e9\u30fc", JOptionPane.ERROR_MESSAGE);
				saved = false;
			}
			return saved;
		}

		return true;
	}
	/**
	 * The event's action command is used as the card name, so each toggle button's command must
	 * equal the name its page was added under in contentPanel: logButton sends "logPanel", which
	 * shows the card added as "logPanel". If no card has that name, CardLayout.show does nothing.
	 */
	private void leftButtonActionPerformed(ActionEvent evt) {
		CardLayout layout = (CardLayout)contentPanel.getLayout();
		layout.show(contentPanel, evt.getActionCommand());
	}

	/**
	 * Seeds the chooser with the current text so it opens on that file; the text changes only when
	 * the user approves, so Cancel keeps the old path.
	 */
	private void bixppPathButtonActionPerformed(ActionEvent evt) {
		bixppPathChooser.setSelectedFile(new File(bixppPathTextField.getText()));
		if(bixppPathChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
			bixppPathTextField.setText(bixppPathChooser.getSelectedFile().toString());
		}
	}

	/**
	 * Keeps the port spinner's enabled state in step with the server check box.
	 */
	private void serverEnabledCheckBoxActionPerformed(ActionEvent evt) {
		portSpinner.setEnabled(serverEnabledCheckBox.isSelected());
	}
	private void logEnabledCheckBoxActionPerformed(ActionEvent evt) {
		setLogEnabled(logEnabledCheckBox.isSelected());
	}

	/**
	 * Same approve-only behaviour as the BIX-pp chooser; an open dialog is used, so the log file
	 * path must be picked from an existing file or typed into the text box.
	 */
	private void logFilePathButtonActionPerformed(ActionEvent evt) {
		logFilePathChooser.setSelectedFile(new File(logFilePathTextBox.getText()));
		if(logFilePathChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ){
			logFilePathTextBox.setText(logFilePathChooser.getSelectedFile().toString());
		}
	}

	/**
	 * Switches only the level and path controls; the check box itself stays enabled so logging can
	 * always be turned back on.
	 */
	private void setLogEnabled(boolean enabled){
		logLevelLabel.setEnabled(enabled);
		logLevelComboBox.setEnabled(enabled);
		logFilePathLabel.setEnabled(enabled);
		logFilePathTextBox.setEnabled(enabled);
		logFilePathButton.setEnabled(enabled);
	}

	/**
	 * Builds the whole component tree in nested blocks. Any exception is printed and not rethrown,
	 * so components created after the failing step stay null and the constructors then fail when
	 * they touch them.
	 */
	private void initGUI() {
		try {
			{
				GridBagLayout centerPanelLayout = new GridBagLayout();
				this.setTitle("\u57fa\u672c\u8a2d\u5b9a");
				super.getCenterPanel().setLayout(centerPanelLayout);
				this.setPreferredSize(new Dimension(543, 362));
				{
					contentPanel = new JPanel();
					CardLayout contentPanelLayout = new CardLayout();
					// Column 0 holds the button bar and column 1 this card panel; weights of 1.0
					// give the card panel all spare width and height.
					super.getCenterPanel().add(contentPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					contentPanel.setLayout(contentPanelLayout);
					{
						generalPanel = new TitledPanel();
						// The card names given here are the action commands the page buttons send
						// to leftButtonActionPerformed; the first card added, "generalPanel", is
						// the one CardLayout shows first.
						contentPanel.add(generalPanel, "generalPanel");
						GridBagLayout generalPanelLayout = new GridBagLayout();
						generalPanel.setTitle("\u5168\u822c");
						generalPanel.getCenterPanel().setLayout(generalPanelLayout);
						generalPanel.setDescription("BIX-pp\u30d5\u30a1\u30a4\u30eb\u306e\u4fdd\u5b58\u5148\u3084\u3001\u8a18\u9332\u958b\u59cb\u65e5\u306a\u3069\u306e\u5168\u822c\u7684\u306a\u8a2d\u5b9a\u3092\u884c\u3044\u307e\u3059\u3002");
						{
							logPanel = new TitledPanel();
							contentPanel.add(logPanel, "logPanel");
							logPanel.setTitle("\u30ed\u30b0\u6a5f\u80fd");
							GridBagLayout logPanelLayout = new GridBagLayout();

							logPanel.setDescription("\u30ed\u30b0\u6a5f\u80fd\u306b\u3064\u3044\u3066\u8a2d\u5b9a\u3057\u307e\u3059\u3002");
							logPanel.getCenterPanel().setLayout(logPanelLayout);
							{
								buttonBar = new JButtonBar();
								PercentLayout buttonBarLayout = new PercentLayout();
								buttonBarLayout.setGap(2);
								buttonBarLayout.setOrientation(PercentLayout.VERTICAL);
								buttonBar.setLayout(buttonBarLayout);
								// Weight 0.0 on x keeps the bar at its 80-pixel preferred width
								// while VERTICAL fill stretches it to the dialog's height.
								super.getCenterPanel().add(buttonBar, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(6, 6, 6, 6), 0, 0));
								buttonBar.setPreferredSize(new Dimension(80, 10));
								buttonBar.setSize(80, 10);
								buttonBar.setMinimumSize(new Dimension(80, 53));
								{
									generalButton = new JToggleButton();
									buttonBar.add(generalButton);
									generalButton.setText("\u5168\u822c");
									// Icons are loaded as classpath resources under images/
									// through this class's class loader.
									generalButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Gearwheel.png")));
									// Preselected because generalPanel is the card CardLayout
									// shows at start, so the bar matches the visible page.
									generalButton.setSelected(true);
									generalButton.setActionCommand("generalPanel");
									generalButton.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											leftButtonActionPerformed(evt);
										}
									});
								}
								{
									logButton = new JToggleButton();
									buttonBar.add(logButton);
									logButton.setText("\u30ed\u30b0\u6a5f\u80fd");
									logButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/HelpIndex.gif")));
									logButton.setActionCommand("logPanel");
									logButton.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											leftButtonActionPerformed(evt);
										}
									});
								}
							}
							{
								savePanel = new JPanel();
								// The general page stacks its groups in rows 0, 1 and 2, anchored
								// NORTH with HORIZONTAL fill so each group spans the page width
								// without growing taller.
								generalPanel.getCenterPanel().add(savePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
								GridBagLayout savePanelLayout = new GridBagLayout();
								savePanel.setLayout(savePanelLayout);
								savePanel.setBorder(BorderFactory.createTitledBorder("\u4fdd\u5b58\u5148"));
								{
									bixppPathLabel = new JLabel();
									savePanel.add(bixppPathLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
									bixppPathLabel.setText("BIX-pp\u30d5\u30a1\u30a4\u30eb(B) :");
								}
								{
									bixppPathTextField = new JTextField();
									bixppPathLabel.setLabelFor(bixppPathTextField);
									savePanel.add(bixppPathTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
								}
								{
									bixppPathButton = new JButton();
									savePanel.add(bixppPathButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
									bixppPathButton.setText("\u53c2\u7167(R)...");
									bixppPathButton.setMnemonic(KeyEvent.VK_R);
									bixppPathButton.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											bixppPathButtonActionPerformed(evt);
										}
									});
								}
							}
							{
								recordingOptionPanel = new JPanel();
								generalPanel.getCenterPanel().add(recordingOptionPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
								GridBagLayout recordingOptionPanelLayout = new GridBagLayout();
								// A single row with zero weight and zero minimum height, so the
								// start date row keeps its natural height.
								recordingOptionPanelLayout.rowWeights = new double[] {0.0};
								recordingOptionPanelLayout.rowHeights = new int[] {0};
								recordingOptionPanel.setLayout(recordingOptionPanelLayout);
								recordingOptionPanel.setBorder(BorderFactory.createTitledBorder(null, "\u8a18\u9332\u30aa\u30d7\u30b7\u30e7\u30f3", TitledBorder.LEADING, TitledBorder.TOP));
								{
									startDateChooser = new JDateChooser();
									recordingOptionPanel.add(startDateChooser, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
									// SimpleDateFormat-style pattern: four-digit year, MMMMM for
									// the full month name, and two-digit day, with literal text
									// around year and day.
									startDateChooser.setDateFormatString("yyyy\u5e74 MMMMM dd\u65e5");
								}
								{
									startLabel = new JLabel();
									recordingOptionPanel.add(startLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
									startLabel.setText("\u8a18\u9332\u958b\u59cb\u65e5(S) :");
									// The label sits in column 0 and the date chooser in column 1,
									// which has the weight, so the chooser takes the remaining
									// width.
									startLabel.setLabelFor(startDateChooser);
								}
							}
							{
								httpServerPanel = new JPanel();
								generalPanel.getCenterPanel().add(httpServerPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
								{
									serverEnabledCheckBox = new JCheckBox();
									httpServerPanel.add(serverEnabledCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
									serverEnabledCheckBox.setText("\u30b5\u30fc\u30d0\u6a5f\u80fd\u3092\u4f7f\u7528\u3059\u308b(U)");
									serverEnabledCheckBox.setMnemonic(KeyEvent.VK_U);
									serverEnabledCheckBox.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											serverEnabledCheckBoxActionPerformed(evt);
										}
									});
								}
								{
									portLabel = new JLabel();
									// The check box is in column 0 and the port label and spinner
									// in columns 11 and 12; adjustPanel2 in column 10 carries
									// weight 1.0 and absorbs the spare width, pushing the port
									// controls to the right edge.
									httpServerPanel.add(portLabel, new GridBagConstraints(11, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 12, 6, 6), 0, 0));
									portLabel.setText("\u30dd\u30fc\u30c8\u756a\u53f7(P) :");
								}
								{
									portSpinner = new JSpinner();
									portLabel.setLabelFor(portSpinner);
									httpServerPanel.add(portSpinner, new GridBagConstraints(12, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 6, 6), 0, 0));
									portSpinner.setModel(portSpinnerNumberModel);
								}
								{
									adjustPanel2 = new JPanel();
									httpServerPanel.add(adjustPanel2, new GridBagConstraints(10, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
								}
								GridBagLayout httpServerPanelLayout = new GridBagLayout();
								httpServerPanel.setLayout(httpServerPanelLayout);
								httpServerPanel.setEnabled(false);
								httpServerPanel.setBorder(BorderFactory.createTitledBorder("HTTP\u30b5\u30fc\u30d0\u6a5f\u80fd"));
							}
							{
								adjustPanel = new JPanel();
								// Empty filler at row 10 with weighty 1.0 takes all spare height
								// so rows 0 to 2 stay packed at the top of the page.
								generalPanel.getCenterPanel().add(adjustPanel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
							}
						}
					}
					{
						logSettingPanel = new JPanel();
						GridBagLayout logSettingPanelLayout = new GridBagLayout();
						// The log page has one group at row 0, laid out like the general page's
						// groups: NORTH anchor, HORIZONTAL fill.
						logPanel.getCenterPanel().add(logSettingPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
						logSettingPanel.setLayout(logSettingPanelLayout);
						logSettingPanel.setBorder(BorderFactory.createTitledBorder("\u30ed\u30b0\u6a5f\u80fd\u8a2d\u5b9a"));
						{
							logEnabledCheckBox = new JCheckBox();
							// Rows below use column 0 for labels anchored EAST and column 1, which
							// has the weight, for the input that stretches; the browse button is
							// in column 2.
							logSettingPanel.add(logEnabledCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
							logEnabledCheckBox.setText("\u30ed\u30b0\u6a5f\u80fd\u3092\u4f7f\u7528\u3059\u308b(U)");
							logEnabledCheckBox.setMnemonic(KeyEvent.VK_U);
							logEnabledCheckBox.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									logEnabledCheckBoxActionPerformed(evt);
								}
							});
						}
						{
							logLevelLabel = new JLabel();
							logSettingPanel.add(logLevelLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
							logLevelLabel.setText("\u8a18\u9332\u3059\u308b\u30ed\u30b0\u30ec\u30d9\u30eb(V) :");
						}
						{
							logLevelComboBox = new LogLevelComboBox();
							logLevelLabel.setLabelFor(logLevelComboBox);
							logSettingPanel.add(logLevelComboBox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						}
						{
							logFilePathLabel = new JLabel();
							logSettingPanel.add(logFilePathLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
							logFilePathLabel.setText("\u30ed\u30b0\u30d5\u30a1\u30a4\u30eb(F) :");
							logFilePathTextBox = new JTextField();
							logFilePathLabel.setLabelFor(logFilePathTextBox);
							logSettingPanel.add(logFilePathTextBox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						}
						{
							logFilePathButton = new JButton();
							logSettingPanel.add(logFilePathButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
							logFilePathButton.setText("\u53c2\u7167(R)...");
							logFilePathButton.setMnemonic(KeyEvent.VK_R);
							logFilePathButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									logFilePathButtonActionPerformed(evt);
								}
							});
						}
					}
					{
						adjustPanel3 = new JPanel();
						// Filler at row 10 with weighty 1.0, doing for the log page what
						// adjustPanel does for the general page.
						logPanel.getCenterPanel().add(adjustPanel3, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					}
				}
				// Matches the preferred size set at the start of initGUI, so the dialog opens at
				// 543 by 362 pixels.
				this.setSize(543, 362);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
