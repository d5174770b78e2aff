/*
 * Builds and runs the main window of a recorder application. From it a user starts and stops
 * automatic recording of field-server data, saves the BIX-pp file, exports and imports CSV data
 * and edits preferences. initGUI builds the menus, the toolbar and a vertical split: above it, a
 * button bar switches cards in a content area, and below it sits a log panel. The public
 * constructor then hands one Controller to the frame and its child panels and registers the frame
 * for controller events, so buttons follow the recording state. Most handlers call that shared
 * controller, so it must be set before they run. Closing the window goes through exit(), which
 * asks for confirmation and saves before ending the JVM.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import com.l2fprod.common.swing.JButtonBar;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.directinput.DirectInputPanel;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Acts as a controller listener only to keep toolbar and menu enablement in step with recording;
 * the frame holds no recording data itself.
 */
public class MainFrame extends javax.swing.JFrame implements ControllerListener {
	
	private static final long serialVersionUID = -1927002959479290107L;
	
	/**
	 * Allows a single selection and has an xml filter; the load and save configuration menu items
	 * use it, and both items start hidden.
	 */
	private JFileChooser		configurationFileChooser;
	/**
	 * Allows a single selection and has a csv filter; the CSV import button passes the selected
	 * file's path to the controller.
	 */
	private JFileChooser		csvFileChooser;

	/**
	 * Makes the two left-bar toggle buttons mutually exclusive, so only one card button shows as
	 * selected.
	 */
	private ButtonGroup		leftGroup;
	
	/**
	 * Used by nearly every handler; only the public constructor sets it, so it stays null for the
	 * instance made by main.
	 */
	private Controller 		controller;
	
	private JMenuBar menuBar;
	private JSeparator separator1;
	private JSeparator separator2;
	private JMenuItem configurationItem;
	private JMenu toolMenu;
	private JCheckBoxMenuItem logPanelMenuItem;
	private JMenu visualMenu;
	private JMenuItem exitMenuItem;
	private JSeparator fileMenuSeparator;
	private JMenuItem saveBIXppMenuItem;
	private JMenuItem saveMenuItem;
	private JMenuItem loadMenuItem;
	private JMenu fileMenu;
	private DirectInputPanel productionInformationPanel;
	private FieldServerPanel fieldServerPanel;
	private JPanel mainPanel;
	private JToggleButton productionInformationButton;
	private JToggleButton fieldServerButton;
	private JButtonBar leftBar;
	private JPanel			topPanel;
	private LogPanel logPanel;
	private JPanel bottomPanel;
	private JSplitPane mainSplitPane;
	private JSeparator toolBarBottomSeparator;
	private JSeparator toolBarTopSeparator;
	private JPanel toolBarEmptyPanel;
	private JButton configurationButton;
	private JSeparator separator3;
	private JButton importCSVButton;
	private JButton exportCSVButton;
	private JButton saveBIXppButton;
	private JButton stopButton;
	private JButton startButton;
	private JToolBar mainToolBar;
	private JPanel	toolBarPanel;

	/**
	 * Shows the frame without a controller; in that case a Yes in the exit confirmation does
	 * nothing.
	 */
	public static void main(String[] args) {
		MainFrame inst = new MainFrame();
		inst.setVisible(true);
	}
	
	private MainFrame() {
		// initGUI must run first, because the group additions and the selection below use the
		// buttons it creates.
		initGUI();
		
		/* ファイルチューザの初期化 */
		configurationFileChooser = new JFileChooser();
		configurationFileChooser.setMultiSelectionEnabled(false);
		ExtensionFileFilter xmlFilter = new ExtensionFileFilter();
		xmlFilter.addExtension("xml");
		xmlFilter.setDescription("設定ファイル(*.xml)");
		// The xml filter is added alongside the chooser's default all-files filter.
		configurationFileChooser.addChoosableFileFilter(xmlFilter);
		
		ExtensionFileFilter csvFilter = new ExtensionFileFilter();
		csvFilter.addExtension("csv");
		csvFilter.setDescription("CSVファイル(*.csv)");
		csvFileChooser = new JFileChooser();
		csvFileChooser.setMultiSelectionEnabled(false);
		csvFileChooser.addChoosableFileFilter(csvFilter);
		
		leftGroup.add(fieldServerButton);
		leftGroup.add(productionInformationButton);
		
		// Selecting the field-server button matches the CardLayout, which shows its first added
		// card, the field-server panel, at start.
		fieldServerButton.setSelected(true);
	}
	
	/* 
	 * コントローラの設定などをおこなうコンストラクタ
	 */
	public MainFrame(Controller controller) {
		// this() builds the whole UI first, so the child panels exist before they receive the
		// controller below.
		this();
		this.controller = controller;
		// After registration, controllerChanged runs on each controller event.
		controller.getEventManager().addControllerListener(this);
		// All three child panels get the same controller, so they act on one shared state.
		fieldServerPanel.setController(controller);
		productionInformationPanel.setController(controller);
		logPanel.setController(controller);
	}
	
	/* From interface ControllerListener */ 
	public void controllerChanged(ControllerEvent e) {
		// The state comes from the controller, not the event, so any event kind resyncs all four
		// controls. Example: when recording is true, start is disabled, stop is enabled, and the
		// settings button and menu item are disabled, which matches the settings tooltip saying
		// editing is not possible while recording.
		boolean recording = controller.isRecording();
		startButton.setEnabled(!recording);
		stopButton.setEnabled(recording);
		configurationButton.setEnabled(!recording);
		configurationItem.setEnabled(!recording);
	}
	
	/**
	 * ウィンドウが閉じられるときの処理。終了処理と同じ。
	 */
	private void rootWindowClosing(WindowEvent evt) {
		// Reached because the default close operation does nothing; the program ends only if
		// exit() gets a Yes and both saves succeed.
		exit();
	}

	private void saveMenuItemActionPerformed(ActionEvent evt) {
		// The controller is called only when the user approves the dialog; an IOException is
		// printed to stderr and the user sees no message.
		int result = configurationFileChooser.showSaveDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			try {
				controller.saveConfiguration();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadMenuItemActionPerformed(ActionEvent evt) {
		// FileNotFoundException must be caught before IOException because it is a subclass; with
		// the order reversed, the code would not compile. Format and missing-file errors show
		// dialogs, and any other IOException is only printed.
		int result = configurationFileChooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			try {
				controller.loadConfiguration();
			} catch (XMLException e) {
				JOptionPane.showMessageDialog(
						this, "設定ファイルの書式が間違っています。", 
						"ファイル読み込みエラー", JOptionPane.ERROR_MESSAGE);
			} catch (FileNotFoundException e) {
				JOptionPane.showMessageDialog(
						this, "指定したファイルが存在しません。", 
						"ファイル読み込みエラー", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void saveBIXppMenuItemActionPerformed(ActionEvent evt) {
		try {
			// Unlike the toolbar save button, this path does not call updateDefinitionItem first;
			// failures are only printed.
			controller.saveBIXpp();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void exitMenuItemActionPerformed(ActionEvent evt) {
		exit();
	}

	private void configurationItemActionPerformed(ActionEvent evt) {
		showPreferenceDialog();
	}

	private void logPanelMenuItemActionPerformed(ActionEvent evt) {
		// Shows or hides the whole bottom half to match the check box, which starts checked.
		// resetToPreferredSizes moves the divider to fit, and repaint redraws the frame.
		bottomPanel.setVisible(logPanelMenuItem.isSelected());
		mainSplitPane.resetToPreferredSizes();
		repaint();
	}

	private void startButtonActionPerformed(ActionEvent evt) {
		// Button enablement is not set here; controllerChanged handles it.
		controller.startRecording();
	}

	private void stopButtonActionPerformed(ActionEvent evt) {
		controller.stopRecording();
	}

	private void saveBIXppButtonActionPerformed(ActionEvent evt) {
		try {
			// updateDefinitionItem runs before saveBIXpp; an IOException in this block skips the
			// rest and is only printed.
			controller.updateDefinitionItem();
			controller.saveBIXpp();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void exportCSVButtonActionPerformed(ActionEvent evt) {
		// The dialog gets this frame as owner plus the controller; this handler only opens it.
		CSVExportDialog dialog = new CSVExportDialog(this, controller);
		dialog.setVisible(true);
	}

	private void importCSVButtonActionPerformed(ActionEvent evt) {
		int result = csvFileChooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			// Cancel skips the import; otherwise the full path of the chosen file is passed as a
			// string.
			controller.importCSV(csvFileChooser.getSelectedFile().toString());
		}
	}

	private void configurationButtonActionPerformed(ActionEvent evt) {
		showPreferenceDialog();
	}

	private void leftButtonActionPerformed(ActionEvent evt) {
		try {
			// The card is chosen by the button's name. "AbstractFieldServer" and
			// "ProductionInformation" serve both as button names and as card keys in mainPanel,
			// and CardLayout.show ignores an unknown key, so renaming only one side leaves the
			// card unchanged. Any exception, such as a source that is not a toggle button, is
			// printed.
			JToggleButton button = (JToggleButton)evt.getSource();
			CardLayout layout = (CardLayout)mainPanel.getLayout();
			layout.show(mainPanel, button.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 環境設定ウィンドウを表示します。
	 */
	private void showPreferenceDialog() {
		// A new dialog is created each time; both the settings menu item and the toolbar button
		// come here.
		PreferenceDialog dialog = new PreferenceDialog(controller, this);
		dialog.setVisible(true);
	}
	
	/**
	 * Asks for confirmation. On Yes, with a controller present, it stops recording, saves the
	 * BIX-pp file and the configuration, and ends the JVM; a failed save leaves it running.
	 */
	private void exit() {
		// 終了の確認ダイアログ
		int yes = JOptionPane.showConfirmDialog(
				this, "終了しますか？", "終了の確認", 
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// No, a closed confirmation dialog or a missing controller returns without saving or
		// exiting.
		if (yes == JOptionPane.YES_OPTION && controller != null) {
			if (controller.isRecording()) {
				// Recording is stopped before either save runs.
				controller.stopRecording();
			}
			// A failed save is shown and the program stays open, so the recorded data is not lost.
			try {
				controller.saveBIXpp();
			} catch (IOException e) {
				JOptionPane.showMessageDialog(
						this, "BIX-ppファイルを保存できませんでした。終了を取り消します。", 
						"ファイル保存エラー", JOptionPane.ERROR_MESSAGE);
				return;
			}
			try {
				// Runs only after the BIX-pp save succeeded; if this save fails, the exit is
				// cancelled but the BIX-pp file has already been written.
				controller.saveConfiguration();
			} catch (IOException e) {
				JOptionPane.showMessageDialog(
						this, "設定ファイルを保存できませんでした。終了を取り消します。", 
						"ファイル保存エラー", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Reached only when both saves succeeded.
			System.exit(0);
		}
	}
	
	private void initGUI() {
		try {
			// Created first because the toggle-button blocks below add to it.
			leftGroup = new ButtonGroup();
			
			menuBar = new JMenuBar();
			setJMenuBar(menuBar);
			menuBar.setBorder(
					BorderFactory.createEmptyBorder(0, 0, 0, 0));
			{
				fileMenu = new JMenu();
				menuBar.add(fileMenu);
				fileMenu.setText("ファイル(F)");
				fileMenu.setMnemonic(KeyEvent.VK_F);
				{
					loadMenuItem = new JMenuItem();
					fileMenu.add(loadMenuItem);
					loadMenuItem.setText("設定を読み込み(O)");
					loadMenuItem.setMnemonic(KeyEvent.VK_O);
					loadMenuItem.setAccelerator(KeyStroke.getKeyStroke("ctrl O"));
					// The load and save-settings items and the file-menu separator are built and
					// wired but hidden, so the file menu shows only the BIX-pp save and exit
					// items.
					loadMenuItem.setVisible(false);
					loadMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							loadMenuItemActionPerformed(evt);
						}
					});
				}
				{
					saveMenuItem = new JMenuItem();
					fileMenu.add(saveMenuItem);
					saveMenuItem.setText("設定を保存(S)");
					saveMenuItem.setMnemonic(KeyEvent.VK_S);
					saveMenuItem.setVisible(false);
					saveMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							saveMenuItemActionPerformed(evt);
						}
					});
				}
				{
					saveBIXppMenuItem = new JMenuItem();
					fileMenu.add(saveBIXppMenuItem);
					saveBIXppMenuItem.setText("BIX-ppファイルを保存(S)");
					saveBIXppMenuItem.setMnemonic(KeyEvent.VK_S);
					saveBIXppMenuItem.setAccelerator(KeyStroke.getKeyStroke("ctrl S"));
					saveBIXppMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							saveBIXppMenuItemActionPerformed(evt);
						}
					});
				}
				{
					fileMenuSeparator = new JSeparator();
					fileMenu.add(fileMenuSeparator);
					fileMenuSeparator.setVisible(false);
				}
				{
					exitMenuItem = new JMenuItem();
					fileMenu.add(exitMenuItem);
					exitMenuItem.setText("終了(X)");
					exitMenuItem.setMnemonic(KeyEvent.VK_X);
					exitMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							exitMenuItemActionPerformed(evt);
						}
					});
				}
			}
			{
				visualMenu = new JMenu();
				menuBar.add(visualMenu);
				visualMenu.setText("表示(V)");
				visualMenu.setMnemonic(KeyEvent.VK_V);
				{
					logPanelMenuItem = new JCheckBoxMenuItem();
					visualMenu.add(logPanelMenuItem);
					logPanelMenuItem.setText("ログパネル(L)");
					logPanelMenuItem.setSelected(true);
					logPanelMenuItem.setMnemonic(KeyEvent.VK_L);
					logPanelMenuItem
							.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									logPanelMenuItemActionPerformed(evt);
								}
							});
				}
			}
			{
				toolMenu = new JMenu();
				menuBar.add(toolMenu);
				toolMenu.setText("ツール(T)");
				toolMenu.setMnemonic(KeyEvent.VK_T);
				{
					configurationItem = new JMenuItem();
					toolMenu.add(configurationItem);
					configurationItem.setText("設定(O)");
					configurationItem.setMnemonic(KeyEvent.VK_O);
					configurationItem
							.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									configurationItemActionPerformed(evt);
								}
							});
				}
			}
			// The close button does nothing by itself; the window listener added at the end routes
			// it to exit().
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			setTitle("BixFieldRecordServer");
			setLocationByPlatform(true);
			setPreferredSize(new java.awt.Dimension(660, 660));
			// Icons are read from the classpath under images/; if one is missing, the ImageIcon
			// constructor throws, initGUI stops at that point, and the catch below prints the
			// error.
			setIconImage(
					new ImageIcon(getClass().getClassLoader().getResource("images/frame.png")).getImage());
			{
				toolBarPanel = new JPanel();
				getContentPane().add(toolBarPanel, BorderLayout.NORTH);
				BorderLayout toolBarPanelLayout = new BorderLayout();
				toolBarPanel.setLayout(toolBarPanelLayout);
				{
					mainToolBar = new JToolBar();
					toolBarPanel.add(mainToolBar, BorderLayout.CENTER);
					// The toolbar cannot be dragged out of the window.
					mainToolBar.setFloatable(false);
					{
						startButton = new JButton();
						mainToolBar.add(startButton);
						startButton.setText("記録開始");
						startButton.setIcon(
								new ImageIcon(getClass().getClassLoader().getResource("images/VCRForward.gif")));
						startButton.setToolTipText("フィールドサーバからのデータを自動記録します。");
						startButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								startButtonActionPerformed(evt);
							}
						});
					}
					{
						stopButton = new JButton();
						mainToolBar.add(stopButton);
						stopButton.setText("停止");
						stopButton.setIcon(
								new ImageIcon(getClass().getClassLoader().getResource("images/StopSign.gif")));
						// Stop starts disabled, matching the not-recording state until the first
						// controller event.
						stopButton.setEnabled(false);
						stopButton.setToolTipText("自動記録を停止します。");
						stopButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								stopButtonActionPerformed(evt);
							}
						});
					}
					{
						separator1 = new JSeparator();
						mainToolBar.add(separator1);
						separator1.setOrientation(SwingConstants.VERTICAL);
						// Capping the maximum size keeps the separator from stretching across free
						// toolbar width.
						separator1.setMaximumSize(
								new java.awt.Dimension(100, 100));
					}
					{
						saveBIXppButton = new JButton();
						mainToolBar.add(saveBIXppButton);
						saveBIXppButton.setText("保存");
						saveBIXppButton.setIcon(
								new ImageIcon(getClass().getClassLoader().getResource("images/SaveC.gif")));
						saveBIXppButton.setToolTipText("BIX-ppファイルを保存します。");
						saveBIXppButton
								.addActionListener(new ActionListener() {
									public void actionPerformed(
											ActionEvent evt) {
										saveBIXppButtonActionPerformed(evt);
									}
								});
					}
					{
						separator2 = new JSeparator();
						mainToolBar.add(separator2);
						separator2.setOrientation(SwingConstants.VERTICAL);
						separator2.setMaximumSize(
								new java.awt.Dimension(100, 100));
					}
					{
						exportCSVButton = new JButton();
						mainToolBar.add(exportCSVButton);
						exportCSVButton
								.setIcon(
										new ImageIcon(getClass().getClassLoader().getResource(
								"images/DocFromFolder.gif")));
						exportCSVButton.setText("CSV書出");
						exportCSVButton.setToolTipText("手動入力したデータをCSV形式で書き出します。");
						exportCSVButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								exportCSVButtonActionPerformed(evt);
							}
						});
					}
					{
						importCSVButton = new JButton();
						mainToolBar.add(importCSVButton);
						importCSVButton
								.setIcon(
										new ImageIcon(getClass().getClassLoader().getResource(
								"images/DocToFolder.gif")));
						importCSVButton.setText("CSV読込");
						importCSVButton.setToolTipText("CSVファイルを読み込み、手動入力データを更新します。");
						importCSVButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								importCSVButtonActionPerformed(evt);
							}
						});
					}
					{
						separator3 = new JSeparator();
						mainToolBar.add(separator3);
						separator3.setOrientation(SwingConstants.VERTICAL);
						separator3.setMaximumSize(
								new java.awt.Dimension(100, 100));
					}
					{
						configurationButton = new JButton();
						mainToolBar.add(configurationButton);
						configurationButton.setIcon(
								new ImageIcon(getClass().getClassLoader().getResource("images/Hammer.gif")));
						configurationButton.setText("設定");
						configurationButton.setToolTipText("基本設定を編集します。自動記録中は編集できません。");
						configurationButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								configurationButtonActionPerformed(evt);
							}
						});
					}
					{
						toolBarEmptyPanel = new JPanel();
						// The empty panel takes up the leftover toolbar width, so the buttons stay
						// packed at the left.
						mainToolBar.add(toolBarEmptyPanel);
					}
				}
				{
					toolBarTopSeparator = new JSeparator();
					// Thin lines above and below the toolbar separate it from the menu bar and the
					// split pane.
					toolBarPanel.add(toolBarTopSeparator, BorderLayout.NORTH);
				}
				{
					toolBarBottomSeparator = new JSeparator();
					toolBarPanel.add(toolBarBottomSeparator, BorderLayout.SOUTH);
				}
			}
			{
				mainSplitPane = new JSplitPane();
				getContentPane().add(mainSplitPane, BorderLayout.CENTER);
				mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
				mainSplitPane.setBorder(
						BorderFactory.createEmptyBorder(0, 0, 0, 0));
				// A weight of 1.0 gives all extra height to the top panel. Example: when the
				// window grows 100 px taller, the card area gains 100 px and the log panel keeps
				// its height.
				mainSplitPane.setResizeWeight(1.0);
				mainSplitPane.setOneTouchExpandable(true);
				mainSplitPane.setDividerSize(6);
				{
					bottomPanel = new JPanel();
					// Its position comes from the BOTTOM constraint, not from being added before
					// the top panel.
					mainSplitPane.add(bottomPanel, JSplitPane.BOTTOM);
					GridBagLayout bottomPanelLayout = new GridBagLayout();
					bottomPanel.setLayout(bottomPanelLayout);
					// The preferred height of 200 sets the log area's size when
					// resetToPreferredSizes runs.
					bottomPanel.setPreferredSize(new java.awt.Dimension(610, 200));
					bottomPanel.setSize(610, 200);
					{
						logPanel = new LogPanel();
						// Weights of 1.0 with BOTH fill make the log panel fill the bottom panel,
						// less the 3/4/4/4 insets.
						bottomPanel.add(logPanel, 
								new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
										GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
										new Insets(3, 4, 4, 4), 0, 0));
					}
				}
				{
					topPanel = new JPanel();
					mainSplitPane.add(topPanel, JSplitPane.TOP);
					BorderLayout topPanelLayout = new BorderLayout();
					topPanel.setLayout(topPanelLayout);
					{
						leftBar = new JButtonBar();
						topPanel.add(leftBar, BorderLayout.WEST);
						leftBar.setBorder(
								new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
						// A vertical bar 100 px wide, which matches the width of its buttons.
						leftBar.setOrientation(SwingConstants.VERTICAL);
						leftBar.setPreferredSize(new java.awt.Dimension(100, 60));
						{
							fieldServerButton = new JToggleButton();
							leftBar.add(fieldServerButton);
							// HTML text lets the label break onto two centred lines.
							fieldServerButton.setText(
									"<html><body>\n<center>フィールド<br>サーバ</center>\n</body></html>");
							fieldServerButton.setIcon(
									new ImageIcon(getClass().getClassLoader().getResource("images/fieldserver.png")));
							fieldServerButton.setPreferredSize(new java.awt.Dimension(100, 90));
							fieldServerButton.setMinimumSize(new java.awt.Dimension(100, 90));
							fieldServerButton.setMaximumSize(new java.awt.Dimension(100, 90));
							// Must equal the card key used for fieldServerPanel below, since
							// leftButtonActionPerformed shows the card by this name.
							fieldServerButton.setName("AbstractFieldServer");
							fieldServerButton.setActionCommand("AbstractFieldServer");
							fieldServerButton
									.setToolTipText(
											"<html>\n<body>\n自動記録するフィールドサーバの設定を追加したり、<br>\n現在値を確認できます。\n</body>\n</html>");
							fieldServerButton.setSelected(true);
							// Group membership keeps this button and the direct-input button
							// exclusive.
							leftGroup.add(fieldServerButton);
							fieldServerButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									leftButtonActionPerformed(evt);
								}
							});
						}
						{
							productionInformationButton = new JToggleButton();
							leftBar.add(productionInformationButton);
							productionInformationButton
									.setText(
											"<html><body>\n<center>直接入力</center>\n</body></html>");
							productionInformationButton
									.setIcon(
											new ImageIcon(getClass().getClassLoader().getResource(
									"images/EditRow.gif")));
							productionInformationButton.setMaximumSize(
									new java.awt.Dimension(100, 90));
							productionInformationButton.setMinimumSize(
									new java.awt.Dimension(100, 90));
							productionInformationButton.setPreferredSize(
									new java.awt.Dimension(100, 90));
							// Must equal the card key used for productionInformationPanel below.
							productionInformationButton.setName("ProductionInformation");
							productionInformationButton
									.setActionCommand("ProductionInformation");
							productionInformationButton.setToolTipText(
									"様々な生産情報を直接入力できます。");
							leftGroup.add(productionInformationButton);
							productionInformationButton
									.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											leftButtonActionPerformed(evt);
										}
									});
						}
					}
					{
						mainPanel = new JPanel();
						topPanel.add(mainPanel, BorderLayout.CENTER);
						{
							// The field-server panel is added first, so it is the card shown at
							// start.
							CardLayout mainPanelLayout = new CardLayout();
							mainPanel.setLayout(mainPanelLayout);
							{
								fieldServerPanel = new FieldServerPanel();
								mainPanel.add(fieldServerPanel, "AbstractFieldServer");
							}
							{
								productionInformationPanel = new DirectInputPanel();
								mainPanel.add(productionInformationPanel, "ProductionInformation");
							}
						}
					}
				}
			}
			// Together with DO_NOTHING_ON_CLOSE, this makes every window close go through the exit
			// confirmation.
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent evt) {
					rootWindowClosing(evt);
				}
			});
			this.pack();
			// Set after pack, so the frame opens at 660 by 660 whatever size pack computed.
			this.setSize(660, 660);
		} catch (Exception e) {
			// Any exception while building is only printed, which can leave the frame partly
			// built.
			e.printStackTrace();
		}
	}

}
