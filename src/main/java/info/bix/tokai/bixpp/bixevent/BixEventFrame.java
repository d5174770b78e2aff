/*
 * A Swing main window lets the user load a BIX-pp XML document from a local file or a typed URI,
 * then shows an event chart, an event item list and the document's period. Every load goes through
 * one lazily built BIXppOpener. The constructor registers the item list, the chart panel and the
 * frame itself as that opener's listeners, so one successful open reaches all three, and
 * bixppOpened fills in the period label. The chart panel listens for selections in the list.
 * Clicks on chart shapes come back to eventChartShapeClicked, which shows the clicked event's name
 * and day count. The window location is restored through a ComponentConfigManager at construction
 * and stored before the process exits from the menu or the close button.
 */
package info.bix.tokai.bixpp.bixevent;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.bixevent.event.EventChartMouseEvent;
import info.bix.tokai.bixpp.bixevent.event.EventChartMouseListener;
import info.bix.tokai.bixpp.swing.ComponentConfigManager;
import info.bix.tokai.bixpp.swing.EventItemList;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.utility.BIXppOpener;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class BixEventFrame extends JFrame implements EventChartMouseListener, BixppOpenListener {
	private static final long serialVersionUID = -4360061113464497070L;
	private JMenuBar jJMenuBar = null;
	private JFileChooser jFileChooser = null;
	private JLabel jLabel;
	private JLabel eventNameLabel;
	private JMenuItem jMenuItem2;
	private JSeparator jSeparator;
	private JMenuItem jMenuItem1;
	private JMenuItem jMenuItem;
	private JMenu jMenu;
	private EventItemList eventItemList;
	private JScrollPane jScrollPane;
	private JPanel jPanel2;
	private JLabel cultivationPeriodLabel;
	private JLabel jLabel1;
	private JLabel daysLabel;
	private JLabel jLabel2;
	private JPanel jPanel;
	private EventChartPanel eventChartPanel;
	private JPanel jPanel1;
	private JSplitPane jSplitPane;
	private JButton jButton1;
	private JButton jButton;
	private JToolBar jToolBar;
	
	private BIXppOpener bixppOpener = null;
	/**
	 * Holds the last loaded document and stays null until the first successful open. It is set
	 * from open's return value and again in bixppOpened.
	 */
	private BIXpp bixpp = null;
	/**
	 * Gives a two-digit year, month and day joined by dots. It is only used in bixppOpened, which
	 * runs after construction has set this field.
	 */
	private SimpleDateFormat dateFormat = null;
	/**
	 * Created after initialize(), but only read by the exit handlers, which run on user action
	 * after the constructor has finished.
	 */
	private ComponentConfigManager configManager;
	
	public BixEventFrame() {
		// Must come first, because it creates eventItemList and eventChartPanel, which the
		// following lines dereference to wire them together.
		initialize();
		dateFormat = new SimpleDateFormat("yy.MM.dd");
		// Three listeners on the one shared opener, so a single open updates the list, the chart
		// and this frame's labels.
		getBixppOpener().addBIXppOpenListener(eventItemList);
		getBixppOpener().addBIXppOpenListener(eventChartPanel);
		getBixppOpener().addBIXppOpenListener(this);
		eventItemList.addEventItemSelectionListener(eventChartPanel);
		// List entries are drawn with the same renderer object the chart panel uses.
		eventItemList.setEventRenderer(eventChartPanel.getEventRenderer());
		eventChartPanel.addEventChartMouseListener(this);
		configManager = new ComponentConfigManager();
		// Runs after initialize has set the 620x340 size, so whatever it restores is applied last.
		configManager.loadLocation(this);
	}

	public static void main(String[] args) {
		// Builds and shows the frame on the event dispatch thread, where Swing components are
		// meant to be created.
		SwingUtilities.invokeLater(() -> new BixEventFrame().setVisible(true));
	}

	private JMenuBar getJJMenuBar() {
		// Built once; initialize is the caller that installs it on the frame.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jMenu = new JMenu();
			jJMenuBar.add(jMenu);
			jMenu.setText("\u30d5\u30a1\u30a4\u30eb(F)");
			// The menu gets mnemonic F, and its items below get O, U and X, with a separator
			// before the exit item.
			jMenu.setMnemonic(java.awt.event.KeyEvent.VK_F);
			jMenuItem = new JMenuItem();
			jMenu.add(jMenuItem);
			jMenuItem.setText("\u958b\u304f(O)");
			jMenuItem.setMnemonic(java.awt.event.KeyEvent.VK_O);
			// Same action as the toolbar's first button.
			jMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openFromFile();
				}
			});
			jMenuItem1 = new JMenuItem();
			jMenu.add(jMenuItem1);
			jMenuItem1.setText("URL\u304b\u3089\u958b\u304f(U)");
			jMenuItem1.setMnemonic(java.awt.event.KeyEvent.VK_U);
			jMenuItem1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openFromURI();
				}
			});
			jSeparator = new JSeparator();
			jMenu.add(jSeparator);
			jMenuItem2 = new JMenuItem();
			jMenu.add(jMenuItem2);
			jMenuItem2.setText("\u7d42\u4e86(X)");
			jMenuItem2.setMnemonic(java.awt.event.KeyEvent.VK_X);
			jMenuItem2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The location has to be stored before System.exit, because exit ends the JVM
					// and nothing after it runs. The window-closing handler does the same.
					configManager.storeLocation(BixEventFrame.this);
					System.exit(0);
				}
			});
		}
		return jJMenuBar;
	}

	/**
	 * Nothing is opened unless the user approves the dialog. If opening throws, bixpp keeps its
	 * previous value and the exception is shown.
	 */
	private void openFromFile() {
		if (getJFileChooser().showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			try {
				// The chooser instance is reused, so it opens in the directory last browsed. The
				// absolute path is passed to the opener as a string.
				bixpp = getBixppOpener().open(getJFileChooser().getSelectedFile().getAbsolutePath());
				// Reached only when open returned without throwing.
				initializeList();
			} catch (UnsupportedEncodingException e) {
				// All failure types end in the same error dialog.
				showOpenError(e);
			} catch (MalformedURLException e) {
				showOpenError(e);
			} catch (IOException e) {
				showOpenError(e);
			} catch (XMLException e) {
				showOpenError(e);
			}
		}
	}
	
	/**
	 * showInputDialog returns null on cancel, and nothing is opened then. A malformed string ends
	 * in URISyntaxException, which is shown.
	 */
	private void openFromURI() {
		// With no parent argument the prompt is not centred on this frame.
		String uri = JOptionPane.showInputDialog("URL\u306e\u5165\u529b");
		if (uri != null) {
			try {
				// new URI parses the text before any opening is tried, so syntax errors are
				// reported without touching the network or disk.
				bixpp = getBixppOpener().open(new URI(uri));
				initializeList();
			} catch (URISyntaxException e1) {
				showOpenError(e1);
			} catch (UnsupportedEncodingException e) {
				showOpenError(e);
			} catch (MalformedURLException e) {
				showOpenError(e);
			} catch (IOException e) {
				showOpenError(e);
			} catch (XMLException e) {
				showOpenError(e);
			}
		}
	}
	
	/**
	 * Tells the user that the BIX-pp could not be opened, and why.
	 */
	private void showOpenError(Exception e) {
		// Writes the full stack trace to standard error, while the dialog shows only the
		// exception's toString, which is its class name and message.
		e.printStackTrace();
		// A modal dialog parented on this frame: fixed text, a line break, then the exception
		// text.
		JOptionPane.showMessageDialog(this, "BIX-pp\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u3051\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n" + e, "BIX-pp\u8aad\u307f\u8fbc\u307f\u30a8\u30e9\u30fc", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * This needs a loaded bixpp.
	 */
	private void initializeList() {
		Vector<String> eventItems = new Vector<String>();
		// Walks indices 0 to count minus 1 and reads each item's name. A count of zero leaves the
		// vector empty.
		for (int i = 0; i < bixpp.getRecordingDefinition().getEventItemCount(); i++) {
			eventItems.add(bixpp.getRecordingDefinition().getEventItem()[i].getName());
		}
	}
	
	private JFileChooser getJFileChooser() {
		if (jFileChooser == null) {
			// Created once and kept, so the filter and title are set a single time.
			jFileChooser = new JFileChooser();
			jFileChooser.setDialogTitle("BIX-pp\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u304f");
			jFileChooser.setFileFilter(new ExtensionFileFilter("BIX-pp\u30d5\u30a1\u30a4\u30eb(*.xml)", "xml"));
			// FILES_ONLY keeps a directory from being returned as the selection.
			jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}
		return jFileChooser;
	}
	
	private BIXppOpener getBixppOpener() {
		// The constructor's listener registrations depend on every open going through this one
		// instance.
		if (bixppOpener == null) {
			bixppOpener = new BIXppOpener();
		}
		return bixppOpener;
	}
	
	public void eventChartShapeClicked(EventChartMouseEvent e) {
		eventNameLabel.setText(e.getEventItem().getName());
		// The cast truncates toward zero: 12.9 days shows as "12".
		daysLabel.setText(String.valueOf((int)e.getDays()));
	}

	public void bixppOpened(BIXppOpenEvent e) {
		// Taking the document from the event keeps this field current whichever caller started the
		// open.
		bixpp = e.getBixpp();
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(dateFormat.format(bixpp.getStart()));
		stringBuffer.append(" - ");
		Calendar cal = Calendar.getInstance();
		cal.setTime(bixpp.getStart());
		// The end date is the start plus the last record's days cut to an int. For 45.7 days, 45
		// days are added, and Calendar rolls the month and year over as needed.
		cal.add(Calendar.DATE, (int)bixpp.getRecordSet().getLastRecord().getDays());
		stringBuffer.append(dateFormat.format(cal.getTime()));
		cultivationPeriodLabel.setText(stringBuffer.toString());
		// Clears details of a shape clicked in the previous document.
		eventNameLabel.setText(" ");
		daysLabel.setText(" ");
	}

	private void initialize() {
		this.setJMenuBar(getJJMenuBar());
		
		BorderLayout thisLayout = new BorderLayout();
		this.getContentPane().setLayout(thisLayout);
		this.setTitle("BixEvent");
		// Loaded through the class loader, so the path is relative to the classpath root, with no
		// leading slash.
		this.setIconImage(new ImageIcon(getClass().getClassLoader().getResource("info/bix/tokai/bixpp/bixevent/images/frame.png")).getImage());
		this.setName("BixEventFrame");
		// The preferred size and the actual size are both set to 620x340.
		this.setPreferredSize(new java.awt.Dimension(620, 340));
		this.setSize(620, 340);
		{
			jToolBar = new JToolBar();
			this.getContentPane().add(jToolBar, BorderLayout.NORTH);
			// The toolbar stays fixed at the top and cannot be dragged off.
			jToolBar.setFloatable(false);
			{
				jButton = new JButton();
				jToolBar.add(jButton);
				jButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("info/bix/tokai/bixpp/bixevent/images/open.png")));
				jButton.setText("\u958b\u304f(O)");
				jButton.setMnemonic(java.awt.event.KeyEvent.VK_O);
				// Same action as the menu's file open item.
				jButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openFromFile();
					}
				});
			}
			{
				jButton1 = new JButton();
				jToolBar.add(jButton1);
				jButton1.setIcon(new ImageIcon(getClass().getClassLoader().getResource("info/bix/tokai/bixpp/bixevent/images/openurl.png")));
				jButton1.setMnemonic(java.awt.event.KeyEvent.VK_U);
				jButton1.setText("URL\u304b\u3089\u958b\u304f(U)");
				jButton1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						// Same action as the menu's URL open item.
						openFromURI();
					}
				});
			}
		}
		{
			jSplitPane = new JSplitPane();
			this.getContentPane().add(jSplitPane, BorderLayout.CENTER);
			jSplitPane.setOneTouchExpandable(true);
			// A weight of 1.0 gives all extra width to the left (chart) side when the frame grows,
			// so the list side keeps its width.
			jSplitPane.setResizeWeight(1.0);
			GridBagConstraints cultivationLabelConstraints = new GridBagConstraints();
			GridBagConstraints cultivationValueConstraints = new GridBagConstraints();
			GridBagConstraints panelConstraints = new GridBagConstraints();
			GridBagConstraints chartConstraints = new GridBagConstraints();
			{
				jPanel1 = new JPanel();
				// The left side stacks the chart in row 1, the period caption and value in row 2,
				// and the event info panel in row 3.
				jSplitPane.add(jPanel1, JSplitPane.LEFT);
				jPanel1.setLayout(new GridBagLayout());
				{
					GridBagConstraints daysLabelConstraints = new GridBagConstraints();
					GridBagConstraints daysConstraints = new GridBagConstraints();
					GridBagConstraints nameLabelConstraints = new GridBagConstraints();
					GridBagConstraints eventNameConstraints = new GridBagConstraints();
					{
						jPanel = new JPanel();
						// Row 3 spans four columns. weightx 1.0 with weighty 0 lets it stretch in
						// width but gives it no extra height.
						jPanel1.add(jPanel, new GridBagConstraints(0, 3, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
						jPanel.setLayout(new GridBagLayout());
						jPanel.setBorder(BorderFactory.createTitledBorder(null, "\u30a4\u30d9\u30f3\u30c8\u60c5\u5831", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
						{
							jLabel2 = new JLabel();
							// Columns in the info panel: 0 name caption, 1 name value, 2 days
							// caption, 3 day count. The 30-pixel left inset separates the two
							// pairs.
							jPanel.add(jLabel2, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 30, 3, 3), 0, 0));
							jLabel2.setText("\u7d4c\u904e\u65e5\u6570 : ");
						}
						{
							jLabel = new JLabel();
							jPanel.add(jLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 3, 3, 3), 0, 0));
							jLabel.setText("\u30a4\u30d9\u30f3\u30c8\u540d : ");
						}
						{
							eventNameLabel = new JLabel();
							jPanel.add(eventNameLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 0, 0));
							// A space rather than no text, so the label reserves a line of height
							// before the first shape is clicked.
							eventNameLabel.setText(" ");
						}
						{
							daysLabel = new JLabel();
							jPanel.add(daysLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 3, 3), 0, 0));
							daysLabel.setText(" ");
						}
						{
							nameLabelConstraints.gridx = 0; nameLabelConstraints.gridy = 0; nameLabelConstraints.insets = new Insets(0, 3, 3, 3); nameLabelConstraints.anchor = GridBagConstraints.EAST; nameLabelConstraints.fill = GridBagConstraints.NONE;
						}
						{
							eventNameConstraints.gridx = 1; eventNameConstraints.gridy = 0; eventNameConstraints.insets = new Insets(0, 0, 3, 0); eventNameConstraints.anchor = GridBagConstraints.WEST;
						}
						{
							daysLabelConstraints.gridx = 2; daysLabelConstraints.gridy = 0; daysLabelConstraints.anchor = GridBagConstraints.EAST; daysLabelConstraints.insets = new Insets(0, 30, 3, 3); daysLabelConstraints.fill = GridBagConstraints.NONE;
						}
						{
							daysConstraints.gridx = 3; daysConstraints.gridy = 0; daysConstraints.insets = new Insets(0, 0, 3, 3); daysConstraints.anchor = GridBagConstraints.WEST;
						}
					}
					{
						jLabel1 = new JLabel();
						// The caption and the value each take weightx 0.5. The caption is anchored
						// east and the value west, so they meet at the panel's centre.
						jPanel1.add(jLabel1, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(3, 3, 0, 3), 0, 0));
						jLabel1.setText("\u683d\u57f9\u671f\u9593 : ");
					}
					{
						eventChartPanel = new EventChartPanel();
						// The chart spans two columns with both weights 1.0, so it takes all extra
						// space in the left panel.
						jPanel1.add(eventChartPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
						eventChartPanel.setPreferredSize(new java.awt.Dimension(400, 200));
					}
					{
						cultivationPeriodLabel = new JLabel();
						jPanel1.add(cultivationPeriodLabel, new GridBagConstraints(1, 2, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 3), 0, 0));
						// A space for the same reason as the event labels: the period row keeps
						// its height before any document loads.
						cultivationPeriodLabel.setText(" ");
					}
					{
						chartConstraints.gridx = 0; chartConstraints.gridy = 1; chartConstraints.insets = new Insets(6, 6, 6, 6); chartConstraints.fill = GridBagConstraints.BOTH; chartConstraints.weighty = 1.0; chartConstraints.weightx = 1.0; chartConstraints.gridwidth = 2;
					}
					{
						panelConstraints.gridx = 0; panelConstraints.gridy = 3; panelConstraints.fill = GridBagConstraints.BOTH; panelConstraints.insets = new Insets(6, 6, 6, 6); panelConstraints.weightx = 1.0; panelConstraints.gridwidth = 4;
					}
					{
						cultivationLabelConstraints.gridx = 0; cultivationLabelConstraints.gridy = 2; cultivationLabelConstraints.insets = new Insets(3, 3, 0, 3); cultivationLabelConstraints.anchor = GridBagConstraints.EAST; cultivationLabelConstraints.weightx = 0.5;
					}
					{
						cultivationValueConstraints.gridx = 1; cultivationValueConstraints.gridy = 2; cultivationValueConstraints.insets = new Insets(3, 0, 0, 3); cultivationValueConstraints.anchor = GridBagConstraints.WEST; cultivationValueConstraints.weightx = 0.5;
					}
				}
			}
			{
				GridBagConstraints listConstraints = new GridBagConstraints();
				jPanel2 = new JPanel();
				jSplitPane.add(jPanel2, JSplitPane.RIGHT);
				jPanel2.setLayout(new GridBagLayout());
				// The preferred width of 200 sets how wide the list side starts in the split.
				jPanel2.setPreferredSize(new java.awt.Dimension(200, 10));
				jPanel2.setBorder(BorderFactory.createTitledBorder(null, "\u30a4\u30d9\u30f3\u30c8\u4e00\u89a7", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
				jPanel2.setSize(200, 10);
				{
					jScrollPane = new JScrollPane();
					// The scroll pane fills the whole titled panel.
					jPanel2.add(jScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					{
						eventItemList = new EventItemList();
						// The list sits in the viewport, so a long event list scrolls instead of
						// growing the panel.
						jScrollPane.setViewportView(eventItemList);
					}
				}
				{
					listConstraints.weightx = 1.0; listConstraints.weighty = 1.0; listConstraints.fill = GridBagConstraints.BOTH; listConstraints.gridx = 0; listConstraints.gridy = 0;
				}
				
			}
		}
		// The close box stores the location and exits, just like the exit menu item.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				configManager.storeLocation(BixEventFrame.this);
				System.exit(0);
			}
		});
	}

}
