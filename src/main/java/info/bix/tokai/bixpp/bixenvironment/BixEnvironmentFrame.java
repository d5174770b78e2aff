/*
 * Shows the main window, which loads a BIX-pp XML document from a local file or a typed URI, lists
 * the data items of its recording definition, and charts the selected item in an
 * EnvironmentChartPanel. The File menu and the toolbar both open documents through one lazily
 * created chooser and opener. Each successful open stores the result in bixpp and then calls
 * initializeList, which fills the list and selects its first entry. That selection fires the list
 * listener, which resets the chart and feeds it one point per record holding that item. The two
 * radio buttons switch the chart between an elapsed-day axis and a date axis, and closing the
 * window or choosing Exit saves the frame location and ends the JVM.
 */
package info.bix.tokai.bixpp.bixenvironment;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.binding.RecordSet;
import info.bix.tokai.bixpp.swing.ComponentConfigManager;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.utility.BIXppOpener;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * BixEnvironmentのメインフレーム
 */
public class BixEnvironmentFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * The loaded document stays null until the first successful open. The list listener
	 * dereferences it, but that listener only does work once initializeList has filled the list.
	 */
	private BIXpp bixpp = null;
	/**
	 * Holds the data item names in definition order, so list index i names getDataItem()[i]. The
	 * list listener depends on that match.
	 */
	private Vector<String> dataItems = null;
	private JMenuBar jJMenuBar = null;
	private JMenu jMenu = null;
	private JMenuItem openMenuItem = null;
	private JFileChooser jFileChooser = null;
	private BIXppOpener bixppOpener = null;
	private JMenuItem openURLMenuItem = null;
	private JSeparator jSeparator = null;
	private JMenuItem exitMenuItem = null;
	private JRadioButton dateAxisRadioButton = null;
	private JSeparator separator = null;
	private JRadioButton daysAxisRadioButton = null;
	private JButton openURLButton = null;
	private JButton openButton = null;
	private JToolBar toolBar = null;
	private JList jList = null;
	private JScrollPane jScrollPane = null;
	private JPanel jPanel = null;
	private EnvironmentChartPanel environmentChartPanel = null;
	private JSplitPane mainSplitPane = null;
	/**
	 * Saves the frame location on Exit and on window close, and is asked to restore it at
	 * construction.
	 */
	private ComponentConfigManager configManager=null;
	/**
	 * Makes the two axis radio buttons mutually exclusive.
	 */
	private ButtonGroup axisButtonGroup=null;

	/**
	 * This is the default constructor
	 */
	public BixEnvironmentFrame() {
		super();
		
		// 画面の初期化
		initialize();
		
		// データ項目保持Vector初期化
		dataItems = new Vector<String>();
		
		// 設定マネージャの初期化
		configManager=new ComponentConfigManager();
		// Runs after initialize, so the frame passed in already has its default size and all its
		// components.
		configManager.loadLocation(this);
		
		// Built after initialize because the radio buttons are created there; before then both
		// fields are null and the buttons would not be grouped.
		axisButtonGroup=new ButtonGroup();
		axisButtonGroup.add(this.daysAxisRadioButton);
		axisButtonGroup.add(this.dateAxisRadioButton);
		
	}

	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event thread.
		SwingUtilities.invokeLater(() -> new BixEnvironmentFrame().setVisible(true));
	}

	/**
	 * 「経過日数で表示」ラジオボタンが押されたときの処理
	 * 
	 * @param evt ActionEvent
	 */
	private void daysAxisRadioButtonActionPerformed(ActionEvent evt) {
		// The listener fires on every click, so the style is applied only when this button ended
		// up selected.
		if(this.daysAxisRadioButton.isSelected()){
			this.environmentChartPanel.setDomainAxisStyle(EnvironmentChartPanel.DAYS);
		}
	}

	/**
	 * 「日付で表示」ラジオボタンが押されたときの処理
	 * @param evt	ActionEvent
	 */
	private void dateAxisRadioButtonActionPerformed(ActionEvent evt) {
		if(this.dateAxisRadioButton.isSelected()){
			this.environmentChartPanel.setDomainAxisStyle(EnvironmentChartPanel.DATE);
		}
	}

	/**
	 * 項目一覧のリストを初期化する
	 *
	 */
	private void initializeList(){
		// Drops the names from any previously loaded document before refilling.
		dataItems.clear();
		for(int i=0;i<this.bixpp.getRecordingDefinition().getDataItemCount();i++){
			dataItems.add(this.bixpp.getRecordingDefinition().getDataItem()[i].getName());
		}
		// Must run before the selection below. Selecting index 0 fires the list listener, which
		// calls addData, and addData counts days from this date, the file's start date.
		environmentChartPanel.setStartDate(bixpp.getStart());
		// setListData replaces the list model, which clears the old selection, so selecting index
		// 0 below still fires a change when index 0 was selected for the previous document.
		jList.setListData(dataItems);
		jList.setSelectedIndex(0);
	}
	
	/**
	 * BIX-ppを開けなかったことを知らせる
	 * @param e 開けなかった原因
	 */
	private void showOpenError(Exception e){
		// Prints the trace to standard error, then shows a modal error dialog with the exception's
		// text appended to the message.
		e.printStackTrace();
		JOptionPane.showMessageDialog(this, "BIX-pp\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u3051\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n" + e, "BIX-pp\u8aad\u307f\u8fbc\u307f\u30a8\u30e9\u30fc", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * This method initializes jJMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getJJMenuBar() {
		// Built only once; initialize calls this during construction.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jMenu = new JMenu();
			jJMenuBar.add(jMenu);
			jMenu.setText("\u30d5\u30a1\u30a4\u30eb(F)");
			jMenu.setMnemonic(KeyEvent.VK_F);
			openMenuItem = new JMenuItem();
			jMenu.add(openMenuItem);
			openMenuItem.setText("\u958b\u304f(O)");
			openMenuItem.setMnemonic(KeyEvent.VK_O);
			// Same flow as the toolbar Open button: choose a file, open it by absolute path,
			// rebuild the list. FileNotFoundException and MalformedURLException are subclasses of
			// IOException, so they must be caught before it, and every branch reports the error
			// the same way.
			openMenuItem.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// データファイルを選択
					if(getJFileChooser().showOpenDialog(BixEnvironmentFrame.this)==JFileChooser.APPROVE_OPTION){
						// If open throws, the assignment never happens, so bixpp and the list keep
						// the previously loaded file. The error is shown.
						try {
							// ファイルを開く
							bixpp=getBixppOpener().open(getJFileChooser().getSelectedFile().getAbsolutePath());
							
							// リストを初期化
							initializeList();
							
						} catch (MalformedURLException ex) {
							showOpenError(ex);
						} catch (FileNotFoundException ex) {
							showOpenError(ex);
						} catch (IOException ex) {
							showOpenError(ex);
						} catch (XMLException ex) {
							showOpenError(ex);
						}
					}
				}
			});
			openURLMenuItem = new JMenuItem();
			jMenu.add(openURLMenuItem);
			openURLMenuItem.setText("URL\u304b\u3089\u958b\u304f(U)");
			openURLMenuItem.setMnemonic(KeyEvent.VK_U);
			openURLMenuItem.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// URLの入力ダイアログを表示
					String uri=JOptionPane.showInputDialog("URL\u306e\u5165\u529b");
					// showInputDialog returns null when the user cancels, and nothing is opened
					// then. Any other text is parsed as a URI, and a syntax error is reported like
					// a load error.
					if(uri!=null){
						try {
							// Opens by URI rather than by path. As in the file case, bixpp keeps
							// the previous document if this throws.
							bixpp=getBixppOpener().open(new URI(uri));
							initializeList();
						} catch (URISyntaxException e1) {
							showOpenError(e1);
						} catch (MalformedURLException ex) {
							showOpenError(ex);
						} catch (IOException ex) {
							showOpenError(ex);
						} catch (XMLException ex) {
							showOpenError(ex);
						}
					}
				}
			});
			jSeparator = new JSeparator();
			jMenu.add(jSeparator);
			exitMenuItem = new JMenuItem();
			jMenu.add(exitMenuItem);
			exitMenuItem.setText("\u7d42\u4e86(X)");
			exitMenuItem.setMnemonic(KeyEvent.VK_X);
			exitMenuItem.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Saves the location before System.exit, in the same order the window-closing
					// handler uses.
					configManager.storeLocation(BixEnvironmentFrame.this);
					System.exit(0);
				}
			});
		}
		return jJMenuBar;
	}

	/**
	 * このメソッドは、データファイルを開くファイルチューザを初期化します。
	 * 
	 * @return	データファイルを開くファイルチューザ
	 */
	private JFileChooser getJFileChooser() {
		// Created once and reused, so the chooser keeps the directory last browsed between opens.
		if (this.jFileChooser == null) {
			this.jFileChooser = new JFileChooser();
			this.jFileChooser.setDialogTitle("BIX-pp\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u304f");
			ExtensionFileFilter filter=new ExtensionFileFilter();
			filter.setDescription("BIX-pp\u30d5\u30a1\u30a4\u30eb(*.xml)");
			// Only names ending in xml pass the filter, and FILES_ONLY below stops a directory
			// from being returned as the selection.
			filter.addExtension("xml");
			jFileChooser.setFileFilter(filter);
			jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}
		return this.jFileChooser;	
	}
	
	/**
	 * このメソッドはデータファイルを開くオープナを初期化します。
	 * 
	 * @return	データファイルを開くオープナ
	 */
	private BIXppOpener getBixppOpener() {
		// Creates one opener on first use and shares it across all four open actions.
		if (bixppOpener == null) {
			bixppOpener = new BIXppOpener();
		}
		return bixppOpener;	
	}


	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/info/bix/tokai/bixpp/bixenvironment/images/frame.png")));
		// Builds the menu bar here, during construction, before the toolbar and split pane.
		this.setJMenuBar(getJJMenuBar());
		BorderLayout thisLayout = new BorderLayout();
		this.getContentPane().setLayout(thisLayout);
		this.setTitle("BixEnvironment");
		this.setIconImage(new ImageIcon(getClass().getClassLoader().getResource("info/bix/tokai/bixpp/bixenvironment/images/frame.png")).getImage());
		this.setPreferredSize(new java.awt.Dimension(650,450));
		this.setName("BixEnvironmentFrame");
        // Sets the default size; the constructor hands the frame to the config manager only after
        // this.
        this.setSize(650, 450);
        this.toolBar = new JToolBar();
		this.getContentPane().add(toolBar, java.awt.BorderLayout.NORTH);
			// Keeps the toolbar fixed in place. Its two open buttons repeat the File menu
			// handlers, so a change to one open path needs the same change in the other three.
			this.toolBar.setFloatable(false);
			this.openButton = new JButton();
			this.toolBar.add(this.openButton);
				this.openButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/info/bix/tokai/bixpp/bixenvironment/images/open.png")));
				this.openButton.setText("\u958b\u304f(O)");
				this.openButton.setMnemonic(KeyEvent.VK_O);
				this.openButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						if(getJFileChooser().showOpenDialog(BixEnvironmentFrame.this)==JFileChooser.APPROVE_OPTION){
							try {
								bixpp=getBixppOpener().open(getJFileChooser().getSelectedFile().getAbsolutePath());
								initializeList();
							} catch (MalformedURLException e) {
								showOpenError(e);
							} catch (FileNotFoundException e) {
								showOpenError(e);
							} catch (IOException e) {
								showOpenError(e);
							} catch (XMLException e) {
								showOpenError(e);
							}
						}					
					}
				});
			this.openURLButton = new JButton();
			this.toolBar.add(this.openURLButton);
				this.openURLButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/info/bix/tokai/bixpp/bixenvironment/images/openurl.png")));
				this.openURLButton.setText("URL\u304b\u3089\u958b\u304f(U)");
				this.openURLButton.setMnemonic(KeyEvent.VK_U);
				this.openURLButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						// URLの入力ダイアログを表示
						String uri=JOptionPane.showInputDialog("URL\u306e\u5165\u529b");
						// Follows the same cancel and error handling as the File menu URL item.
						if(uri!=null){
							try {
								bixpp=getBixppOpener().open(new URI(uri));
								initializeList();
							} catch (URISyntaxException e1) {
								showOpenError(e1);
							} catch (MalformedURLException ex) {
								showOpenError(ex);
							} catch (IOException ex) {
								showOpenError(ex);
							} catch (XMLException ex) {
								showOpenError(ex);
							}
						}
					}
				});
			this.separator = new JSeparator();
			this.toolBar.add(this.separator);
				this.separator.setOrientation(javax.swing.SwingConstants.VERTICAL);
				// Caps the width at 3 pixels so the vertical separator does not stretch across the
				// toolbar.
				this.separator.setMaximumSize(new java.awt.Dimension(3,100));
			this.daysAxisRadioButton = new JRadioButton();
			this.toolBar.add(this.daysAxisRadioButton);
				this.daysAxisRadioButton.setText("\u7d4c\u904e\u65e5\u6570\u3067\u8868\u793a");
				// Selected by default to match the chart panel, whose initial style is DAYS.
				this.daysAxisRadioButton.setSelected(true);
				this.daysAxisRadioButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						daysAxisRadioButtonActionPerformed(evt);
					}
				});
			this.dateAxisRadioButton = new JRadioButton();
			this.toolBar.add(this.dateAxisRadioButton);
				this.dateAxisRadioButton.setText("\u65e5\u4ed8\u3067\u8868\u793a");
				this.dateAxisRadioButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						dateAxisRadioButtonActionPerformed(evt);
					}
				});
		this.mainSplitPane = new JSplitPane();
		this.getContentPane().add(this.mainSplitPane, java.awt.BorderLayout.CENTER);
			// A weight of 1 gives all extra width on resize to the chart on the left, while the
			// list keeps its size.
			this.mainSplitPane.setResizeWeight(1);
			this.mainSplitPane.setOneTouchExpandable(true);
			this.environmentChartPanel = new EnvironmentChartPanel();
			this.mainSplitPane.add(this.environmentChartPanel, "left");
				this.environmentChartPanel.setPreferredSize(new java.awt.Dimension(400,400));
				this.environmentChartPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			this.jPanel = new JPanel();
			this.mainSplitPane.add(this.jPanel, "right");
				this.jPanel.setLayout(new BorderLayout());
				this.jPanel.setBorder(BorderFactory.createTitledBorder("\u74b0\u5883\u8a08\u6e2c\u30fb\u751f\u80b2\u8a08\u6e2c\u30c7\u30fc\u30bf\u4e00\u89a7"));
				this.jPanel.setPreferredSize(new java.awt.Dimension(200,10));
				this.jScrollPane = new JScrollPane();
				this.jPanel.add(this.jScrollPane, java.awt.BorderLayout.CENTER);
					this.jScrollPane.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
					this.jList = new JList();
					this.jScrollPane.setViewportView(this.jList);
						// Runs on every selection change, including the one that initializeList
						// triggers after each open.
						jList.addListSelectionListener(new ListSelectionListener(){
							public void valueChanged(ListSelectionEvent e) {
								// 選択が解除された場合は何もしない
								if(jList.getSelectedIndex()<0){
									return;
								}
								// 選択された項目の記録項目を取得
								DataItem dataItem=bixpp.getRecordingDefinition().getDataItem()[jList.getSelectedIndex()];
								// Init sets the title and unit label and empties both series, so
								// the chart shows only the newly selected item.
								environmentChartPanel.Init(dataItem.getName(),dataItem.getUnit());
								
								// EnvironmentChartPanelに対してデータをセット
								RecordSet recordSet=bixpp.getRecordSet();
								// Scans each record for an item whose index equals the data item's
								// own index, not its list position. The first match adds one point
								// at the record's elapsed days, and a record without a match adds
								// no point.
								for(int i=0;i<recordSet.getRecordCount();i++){
									Record record=recordSet.getRecord(i);
			
									// インデクスの等しい要素を検索
									for(int j=0;j<record.getItemCount();j++){
										if(record.getItem(j).getIndex()==dataItem.getIndex()){
											environmentChartPanel.addData(record.getDays(),record.getItem(j).getValue());
											break;
										}
									}
								}
							}
						});
        
		// Closing the window saves the location and exits, just as the File menu Exit item does.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				configManager.storeLocation(BixEnvironmentFrame.this);
        		System.exit(0);
			}
		});


	}

}
