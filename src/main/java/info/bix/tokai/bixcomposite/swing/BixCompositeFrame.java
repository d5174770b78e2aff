/*
 * Main window: a toolbar and a File menu open a BIX-pp from a chosen file or a typed URL, and a
 * BixCompositePanel in the centre displays it. This frame and the panel are both registered as
 * open listeners on one BIXppOpener, and the frame keeps the opened BIX-pp and its path. The
 * window location is loaded through ComponentConfigManager after initialize and stored again on
 * exit, whether exit comes from the menu or from closing the window. A toggle button shows or
 * hides the panel's detail frame and is unselected when that frame closes.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.swing.ComponentConfigManager;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.utility.BIXppOpener;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * 容態とイベントを組み合わせて表示するためのFrameクラス
 */
public class BixCompositeFrame extends javax.swing.JFrame  implements BixppOpenListener{

	private static final long serialVersionUID = -2941630093353300205L;

	/**
	 * 開かれたBIX-ppのパス
	 */
	private URI path;
	
	/**
	 * このフレームのコアとなる BIX-pp オブジェクト
	 */
	private BIXpp bixpp;
	
	/**
	 * 汎用的なBIX-ppオープナ
	 */
	private BIXppOpener bixppOpener = new BIXppOpener();
	
	private javax.swing.JMenuItem openMenuItem;
	private javax.swing.JMenuItem exitMenuItem;
	private javax.swing.JSeparator jSeparator;
	private javax.swing.JMenuItem openURLMenuItem;
	private javax.swing.JMenu jMenu;
	private javax.swing.JToggleButton showDetailFrameButton;
	private javax.swing.JButton openURLButton;
	private javax.swing.JButton openButton;
	private javax.swing.JToolBar jToolBar;
	private BixCompositePanel bixCompositePanel;
	private JMenuBar jJMenuBar = null;
	private JFileChooser jFileChooser = null;

	/**
	 * 与えられたファイル名からBIX-ppをオープンする。
	 * @param fileName ファイル名
	 * @return 構築されたBIX-pp
	 */
	private BIXpp openBixpp(String fileName){
		// When the file cannot be read or parsed, the error is shown and the BIX-pp already open
		// is returned, so callers can assign the result straight to bixpp.
		try {
			return bixppOpener.open(fileName);
		} catch (MalformedURLException e) {
			showOpenError(e);
		} catch (IOException e) {
			showOpenError(e);
		} catch (XMLException e) {
			showOpenError(e);
		}
		
		return bixpp;
	}
	
	/**
	 * URIが指し示すBIX-ppをオープンする
	 * @param fileURI BIX-ppのURI
	 * @return 構築されたBIX-ppオブジェクト
	 */
	private BIXpp openBixpp(URI fileURI){
		// Same contract as the file name version: on a malformed URL, a read error or an XML error
		// the error is shown and the BIX-pp already open is returned.
		try {
			return bixppOpener.open(fileURI);
		} catch (MalformedURLException e) {
			showOpenError(e);
		} catch (IOException e) {
			showOpenError(e);
		} catch (XMLException e) {
			showOpenError(e);
		}
		
		return bixpp;
	}

	/**
	 * BIX-ppを開けなかったことを知らせる
	 * @param e 開けなかった原因
	 */
	private void showOpenError(Exception e){
		e.printStackTrace();
		// The dialog is modal over this frame and shows the exception's text below a fixed
		// message. The stack trace goes to standard error first.
		JOptionPane.showMessageDialog(this, "BIX-ppファイルを開けませんでした。\n" + e, "BIX-pp読み込みエラー", JOptionPane.ERROR_MESSAGE);
	}

	public BixCompositeFrame() {
		super();
		initialize();
		//ロケーションを読み込む
		ComponentConfigManager manager = new ComponentConfigManager();
		// Runs after initialize has set the 600 by 600 size, so whatever the manager restores is
		// applied on top of those defaults.
		manager.loadLocation(this);
	}

	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(() -> new BixCompositeFrame().setVisible(true));
	}
	
	private void exitMenuItemActionPerformed(ActionEvent evt) {
		exit();
	}
	
	//ルートウィンドウが閉じかけられた
	private void rootWindowClosing(WindowEvent evt) {
	  exit();
	}

	public void bixppOpened(BIXppOpenEvent e) {
		bixpp = e.getBixpp();
		path = e.getPath();
	}

	private void exit(){
		//ロケーションを保存
		ComponentConfigManager manager = new ComponentConfigManager();
		// The location must be stored before System.exit below, which ends the JVM and does not
		// return.
		manager.storeLocation(this);
		
		System.exit(0);
	}
	
	private void initialize() {
		this.setJMenuBar(getJJMenuBar());
		this.setName("BixCompositeFrame");
		this.setTitle("BixComposite");
		// ClassLoader.getResource takes the path without a leading slash, while the toolbar icons
		// use Class.getResource with one. Both resolve from the classpath root.
		this.setIconImage(new ImageIcon(this.getClass().getClassLoader().getResource("info/bix/tokai/bixcomposite/images/frame.png")).getImage());
		BorderLayout thisLayout = new BorderLayout();
		this.getContentPane().setLayout(thisLayout);
		this.setPreferredSize(new java.awt.Dimension(600, 600));
		this.setSize(600, 600);
		{
			jToolBar = new JToolBar();
			this.getContentPane().add(jToolBar, BorderLayout.NORTH);
			jToolBar.setFloatable(false);
			{
				openButton = new JButton();
				jToolBar.add(openButton);
				openButton
					.setIcon(
						new ImageIcon(
							this.getClass().getResource(
								"/info/bix/tokai/bixcomposite/images/open.png")));
				openButton.setText("開く(O)");
				openButton.setMnemonic('O');
				openButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent evt) {
										// Opens only when the dialog is approved. The chooser is
										// built once by getJFileChooser, so it keeps its filter
										// and last directory between uses.
										if(getJFileChooser().showOpenDialog(BixCompositeFrame.this) == JFileChooser.APPROVE_OPTION){
											bixpp = openBixpp(getJFileChooser().getSelectedFile().getAbsolutePath());
										}
									}
								});
			}
			{
				openURLButton = new JButton();
				jToolBar.add(openURLButton);
				openURLButton.setIcon(new ImageIcon(getClass().getResource("/info/bix/tokai/bixcomposite/images/openurl.png")));
				openURLButton.setText("URLから開く(U)");
				openURLButton.setMnemonic('U');
				openURLButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// showInputDialog returns null when cancelled, so nothing is opened. Text
						// that is not a valid URI fails in the URI constructor, and the error is
						// shown.
						String uri = JOptionPane.showInputDialog("URLの入力");
						// Shared by the toolbar button and the menu item, which repeat the same
						// steps.
						if(uri != null){
							try {
								bixpp = openBixpp(new URI(uri));
							} catch (URISyntaxException e1) {
								showOpenError(e1);
							}
						}
					}
				});
			}
			{
				showDetailFrameButton = new JToggleButton();
				jToolBar.add(showDetailFrameButton);
				showDetailFrameButton.setText("詳細情報を表示");
				showDetailFrameButton.setIcon(new ImageIcon(getClass().getResource("/info/bix/tokai/bixcomposite/images/information.png")));
				showDetailFrameButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The toggle's selected state directly sets whether the detail frame is
						// visible.
						bixCompositePanel.setDetailFrameVisible(showDetailFrameButton.isSelected());
					}
				});
			}
		}
		{
			bixCompositePanel = new BixCompositePanel();
			this.getContentPane().add(bixCompositePanel, BorderLayout.CENTER);
			// When the detail frame is closed from its own window, the toggle is unselected so it
			// matches the frame again.
			bixCompositePanel.addDetaiFrameWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					showDetailFrameButton.setSelected(false);
				};
			});
		}
		// Closing the main window goes through exit, so the location is stored before the JVM
		// ends.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				rootWindowClosing(evt);
			}
		});
		//オープンリスナの登録
		bixppOpener.addBIXppOpenListener(this);
		//bixCompositePanelへオープンリスナを登録
		bixppOpener.addBIXppOpenListener(bixCompositePanel);
	}
	/**
	 * This method initializes jJMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getJJMenuBar() {
		// Built on first call and then reused. initialize calls it once to install the bar.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			{
				jMenu = new javax.swing.JMenu();
				jJMenuBar.add(jMenu);
				jMenu.setText("ファイル(F)");
				jMenu.setMnemonic('F');
				{
					openMenuItem = new javax.swing.JMenuItem();
					jMenu.add(openMenuItem);
					openMenuItem.setMnemonic('O');
					openMenuItem.setText("開く(O)");
					openMenuItem
						.addActionListener(new java.awt.event.ActionListener() {
											public void actionPerformed(ActionEvent evt) {
												// Same open flow as the toolbar open button, through
												// the shared chooser.
												if(getJFileChooser().showOpenDialog(BixCompositeFrame.this) == JFileChooser.APPROVE_OPTION){
													bixpp = openBixpp(getJFileChooser().getSelectedFile().getAbsolutePath());
												}
											}
										});
				}
				{
					openURLMenuItem = new JMenuItem();
					jMenu.add(openURLMenuItem);
					openURLMenuItem.setText("URLから開く(U)");
					openURLMenuItem.setMnemonic('U');
					openURLMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							// Same URL flow as the toolbar URL button. Cancelling returns null and
							// opens nothing.
							String uri = JOptionPane.showInputDialog("URLの入力");
							if(uri != null){
								try {
									bixpp = openBixpp(new URI(uri));
								} catch (URISyntaxException e1) {
									showOpenError(e1);
								}
							}
						}
					});
				}
				{
					jSeparator = new javax.swing.JSeparator();
					jMenu.add(jSeparator);
				}
				{
					exitMenuItem = new javax.swing.JMenuItem();
					jMenu.add(exitMenuItem);
					exitMenuItem.setText("終了(X)");
					exitMenuItem.setMnemonic('X');
					exitMenuItem
						.addActionListener(new java.awt.event.ActionListener() {
											public void actionPerformed(java.awt.event.ActionEvent evt) {
												// Goes through exit, which stores the location
												// before ending the JVM.
												exitMenuItemActionPerformed(evt);
											}
										});
				}
			}
		}
		return jJMenuBar;
	}
	/**
	 * This method initializes jFileChooser	
	 * 	
	 * @return javax.swing.JFileChooser	
	 */
	private JFileChooser getJFileChooser() {
		if (jFileChooser == null) {
			jFileChooser = new JFileChooser();
			jFileChooser.setDialogTitle("BIX-ppファイルを開く");
			// Filters the listing to files ending in xml, and FILES_ONLY prevents choosing a
			// directory.
			ExtensionFileFilter filter = new ExtensionFileFilter("BIX-ppファイル(*.xml)","xml");
			jFileChooser.setFileFilter(filter);
			jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}
		return jFileChooser;
	}
	
}
