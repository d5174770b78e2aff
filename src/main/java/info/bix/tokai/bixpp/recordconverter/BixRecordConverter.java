/*
 * Converts record files between the BIX-pp XML format and CSV through a Swing window. Menu items
 * and buttons carry the action commands "csv", "bixpp", "help", "about" and "close", which
 * actionPerformed dispatches. Each conversion asks for a source file and loads it through BIXppIO
 * into a BIXpp object. It then asks for a destination and writes it, appending the matching
 * extension when the name lacks it. Files dropped on the button panel follow the same path, with
 * the direction chosen by whether the file reads as BIX-pp XML. Load and save failures are printed
 * and reported through one shared error dialog.
 */
package info.bix.tokai.bixpp.recordconverter;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.xml.ValidationException;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

public class BixRecordConverter extends javax.swing.JFrame implements ActionListener {
	private static final long serialVersionUID = -5394752106353770634L;
	private JButton jButton1;
	private JButton jButton2;
	private JPanel jPanel1;
	private JMenuItem jMenuItem5;
	private JMenuItem jMenuItem1;
	private JSeparator jSeparator2;
	private JSeparator jSeparator1;
	private JMenuItem jMenuItem4;
	private JMenuItem jMenuItem3;
	private JMenuItem jMenuItem2;
	private JMenu jMenu2;
	private JMenu jMenu1;
	private JMenuBar jMenuBar1;
	private JLabel jLabel1;
	private JButton jButton3;
	/**
	 * These three are created in main(). actionPerformed assumes main() has run first for the help
	 * and About windows; the error dialog is also created on first use (showNoSuchDialog).
	 */
	static CSVFormat formatWindow;
	static BRCDialog brcd;
	static NoSuchDialog nsd;

	public static void main(String[] args) {
		//システムのLook&Feelを使用する
		try{
            // The look and feel is set before any component is built, so the frame and dialogs all
            // use the system one; on failure the default stays and startup continues.
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		}catch(Exception e){
		    e.printStackTrace();
		}
		
		BixRecordConverter inst = new BixRecordConverter();
		inst.setLocation(280,150);
		inst.setVisible(true);
		formatWindow = new CSVFormat("CSV Format");
		brcd = new BRCDialog(inst);
		nsd = new NoSuchDialog(inst);
	}
	
	public BixRecordConverter() {
		super();
		initGUI();
	}
	
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			this.setTitle("BixRecordConverter");
			this.setIconImage(new ImageIcon(this.getClass().getClassLoader().getResource("frame.png")).getImage());
			{
				this.setJMenuBar(jMenuBar1);
			}
			{
				jMenuBar1 = new JMenuBar();
				this.setJMenuBar(jMenuBar1);
				jMenuBar1.setPreferredSize(new Dimension(392, 21));
				{
					jMenu1 = new JMenu();
					jMenuBar1.add(jMenu1);
					jMenu1.setText("ファイル");
					{
						jMenuItem1 = new JMenuItem();
						jMenu1.add(jMenuItem1);
						jMenuItem1.setText("BIX-pp > CSV");
						// Menu items and panel buttons share action commands, so each menu entry
						// and its matching button run the same branch in actionPerformed.
						jMenuItem1.setActionCommand("bixpp");
						jMenuItem1.setToolTipText("BIX-ppファイルをCSVファイルに変換");
						jMenuItem1.addActionListener(this);
					}
					{
						jMenuItem2 = new JMenuItem();
						jMenu1.add(jMenuItem2);
						jMenuItem2.setText("CSV    > BIX-pp");
						jMenuItem2.setActionCommand("csv");
						jMenuItem2.setToolTipText("CSVファイルをBIX-ppファイルに変換");
						jMenuItem2.addActionListener(this);
					}
					{
						jSeparator1 = new JSeparator();
						jMenu1.add(jSeparator1);
					}
					{
						jMenuItem3 = new JMenuItem();
						jMenu1.add(jMenuItem3);
						jMenuItem3.setText("Close");
						jMenuItem3.setActionCommand("close");
						jMenuItem3.setToolTipText("終了");
						jMenuItem3.addActionListener(this);
					}
				}
				{
					jMenu2 = new JMenu();
					jMenuBar1.add(jMenu2);
					jMenu2.setText("ヘルプ");
					{
						jMenuItem4 = new JMenuItem();
						jMenu2.add(jMenuItem4);
						jMenuItem4.setText("CSV Format Help");
						jMenuItem4.setActionCommand("help");
						jMenuItem4.setToolTipText("CSVファイルの形式ヘルプ");
						jMenuItem4.addActionListener(this);
					}
					{
						jSeparator2 = new JSeparator();
						jMenu2.add(jSeparator2);
					}
					{
						jMenuItem5 = new JMenuItem();
						jMenu2.add(jMenuItem5);
						jMenuItem5.setText("About");
						jMenuItem5.setActionCommand("about");
						jMenuItem5.setToolTipText("BixRecordConverterについて");
						jMenuItem5.addActionListener(this);
					}
				}
			}
			{
				jPanel1 = new JPanel();
				getContentPane().add(jPanel1, BorderLayout.CENTER);
				GridBagLayout jPanel1Layout = new GridBagLayout();
				jPanel1.setLayout(jPanel1Layout);
				jPanel1.setSize(550, 400);
				jPanel1.setPreferredSize(new Dimension(403, 404));
				// Creating the DropTarget registers it on jPanel1, so the instance need not be
				// kept; drops anywhere on the panel reach MyDropTargetAdapter.
				new DropTarget(jPanel1,new MyDropTargetAdapter());
				{
					jButton1 = new JButton();
					// Both conversion buttons have weight 1.0 and fill BOTH, so they share all
					// extra space in row 0 while row 1 keeps its preferred height.
					jPanel1.add(jButton1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
					jButton1.setActionCommand("bixpp");
					jButton1.setSize(200, 100);
					jButton1.setToolTipText("BIX-ppファイルをCSVファイルに変換");
					jButton1.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource("ボタン1.png")));
					jButton1.addActionListener(this);
				}
				{
					jButton2 = new JButton();
					jPanel1.add(jButton2, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
					jButton2.setActionCommand("csv");
					jButton2.setToolTipText("CSVファイルをBIX-ppファイルに変換");
					jButton2.setSize(200, 100);
					jButton2.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource("ボタン2.png")));
					jButton2.addActionListener(this);
				}
				{
					jButton3 = new JButton();
					jPanel1.add(jButton3, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
					jButton3.setText("CSV Format Help");
					jButton3.setActionCommand("help");
					jButton3.addActionListener(this);
				}
				{
					jLabel1 = new JLabel();
					jPanel1.add(jLabel1, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
					jLabel1.setText("sample univ, samplelab");
				}
			}
			// pack lays out the components first; setSize then replaces the packed size with a
			// fixed 426 by 477 window.
			pack();
			this.setSize(426, 477);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the event thread: the conversions open modal file choosers in turn, "help" and
	 * "about" reposition and show the windows built in main, and "close" ends the JVM.
	 */
	public void actionPerformed(ActionEvent ae){
		if(ae.getActionCommand()=="csv"){
			convertCSVToBIXpp(this);
		}else if(ae.getActionCommand()=="bixpp"){
			convertBIXppToCSV(this);
		}else if(ae.getActionCommand()=="help"){
			formatWindow.setLocation(400,250);
			formatWindow.setVisible(true);
		}else if(ae.getActionCommand()=="about"){
			brcd.setLocation(400,200);
			// brcd is modal, so this call blocks until the About dialog is closed.
			brcd.setVisible(true);
		}else if(ae.getActionCommand()=="close"){
			System.exit(0);
		}
	}

	// CSVファイルを選択してBIX-ppファイルに変換（"csv"コマンドとcsvConverterのボタンから）
	public static void convertCSVToBIXpp(JFrame owner){
		JFileChooser csvchooser = new JFileChooser();
		ExtensionFileFilter csvFilter = new ExtensionFileFilter("csv ファイル(*.csv)","csv");
		csvchooser.addChoosableFileFilter(csvFilter);
		
		// Cancelling this dialog or the later save dialog ends the method quietly; a cancelled
		// save discards the CSV data already imported.
		int openVal = csvchooser.showOpenDialog( owner );
		
		try{
			if( openVal == JFileChooser.APPROVE_OPTION ){
				// ファイルが選択されたら、File インスタンスにファイルを保持
				File openfile = csvchooser.getSelectedFile();
				
				BIXpp bixpp = new BIXpp();
				// importCSV is handed the instance to fill, whereas read in the reverse direction
				// returns its result.
				BIXppIO.importCSV(bixpp,openfile);
				
				JFileChooser bixchooser = new JFileChooser();
				ExtensionFileFilter bixFilter = new ExtensionFileFilter("BIX-pp ファイル(*.xml)","xml");
				bixchooser.addChoosableFileFilter(bixFilter);
				
				int saveVal = bixchooser.showSaveDialog(owner);
				
				if (saveVal == JFileChooser.APPROVE_OPTION) {
					File savefile = bixchooser.getSelectedFile();
					// ".xml" is added only when the name does not already end with it, so "out"
					// becomes "out.xml" while "out.XML" is kept as typed.
					BIXppIO.write(bixpp, new File((getFilePathWithExtension(savefile.toString(), "xml"))));
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			showNoSuchDialog(owner);
		}
	}

	// BIX-ppファイルを選択してCSVファイルに変換（"bixpp"コマンドとcsvConverterのボタンから）
	public static void convertBIXppToCSV(JFrame owner){
		JFileChooser bixchooser = new JFileChooser();
		ExtensionFileFilter bixFilter = new ExtensionFileFilter("BIX-pp ファイル(*.xml)","xml");
		bixchooser.addChoosableFileFilter(bixFilter);
		
		int openVal = bixchooser.showOpenDialog( owner );
		
		try{
			if( openVal == JFileChooser.APPROVE_OPTION ){
				// ファイルが選択されたら、File インスタンスにファイルを保持
				File openfile = bixchooser.getSelectedFile();
				
				BIXpp bixpp = new BIXpp();
				bixpp = BIXppIO.read(openfile);
				
				JFileChooser csvchooser = new JFileChooser();
				ExtensionFileFilter csvFilter = new ExtensionFileFilter("csv ファイル(*.csv)","csv");
				csvchooser.addChoosableFileFilter(csvFilter);
				
				int saveVal = csvchooser.showSaveDialog(owner);
				
				if (saveVal == JFileChooser.APPROVE_OPTION) {
					File savefile = csvchooser.getSelectedFile();
					BIXppIO.exportCSV(bixpp, new File((getFilePathWithExtension(savefile.toString(), "csv"))));
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			showNoSuchDialog(owner);
		}
	}

	// 読み込み・変換できないファイルのエラー表示（main を通らない呼び出し元ではここで作る）
	static void showNoSuchDialog(JFrame owner){
		// Once created, the dialog is reused with its first owner and a fixed position, whichever
		// frame reports the next error.
		if(nsd == null)
			nsd = new NoSuchDialog(owner);
		nsd.setLocation(440,280);
		nsd.setVisible(true);
	}
	
	// 拡張子付きファイル名の取得
    private static String getFilePathWithExtension(String filePath,String extension){
    	// A leading dot is added if missing, so "xml" and ".xml" give the same result.
    	if(!extension.startsWith("."))
    		extension = "." + extension;

    	
    	String lowerExtension = extension.toLowerCase();
    	String lowerPath = filePath.toLowerCase();
    	
    	// Matching is case-insensitive on the last occurrence. For "C:\d\out" and ".xml",
    	// lastIndexOf is -1, below length minus 4, so ".xml" is appended. For "out.xml.bak", the
    	// match at 3 is below 11-4=7, giving "out.xml.bak.xml". Only a match at the very end keeps
    	// the path unchanged.
    	int lastIndex = lowerPath.lastIndexOf(lowerExtension);
    	
    	if(lastIndex < lowerPath.length()-lowerExtension.length())
    		return filePath + extension;
    	else return filePath;
    }

    
    // ドロップされたファイルを変換（BIX-ppとして読めればCSVへ、XMLでなければCSVとして読みBIX-ppへ）
    private void recordConvert(List fileList){
		// Files are handled one at a time, each with its own save dialog; a file that fails to
		// load is reported and skipped, and the loop goes on.
		for(int i=0;i<fileList.size();i++){
			File file = (File)fileList.get(i);
			// On success, read replaces this reference. The CSV fallback passes this instance to
			// importCSV, so each file gets its own.
			BIXpp bixpp = new BIXpp();
			try {
				// read decides the direction. Success leads to the CSV export below, an
				// XMLException sends the file to CSV import, and validation or I/O errors skip the
				// file.
				bixpp = BIXppIO.read(file);
			} catch (ValidationException e) {
				e.printStackTrace();
				showNoSuchDialog(this);
				continue;
			} catch (IOException e) {
				e.printStackTrace();
				showNoSuchDialog(this);
				continue;
			} catch (XMLException e) {
				e.printStackTrace();
				try{
					// Runtime exceptions from importCSV leave this method and are printed by the
					// drop handler, so the remaining dropped files are not processed.
					BIXppIO.importCSV(bixpp,file);
				}catch(IOException efp1){
					showNoSuchDialog(this);
					continue;
				}
				JFileChooser bixchooser = new JFileChooser();
				ExtensionFileFilter bixFilter = new ExtensionFileFilter("BIX-pp ファイル(*.xml)","xml");
				bixchooser.addChoosableFileFilter(bixFilter);

				int saveVal = bixchooser.showSaveDialog(this);

				if (saveVal == JFileChooser.APPROVE_OPTION) {
					File savefile = bixchooser.getSelectedFile();
					try {
						BIXppIO.write(bixpp, new File((getFilePathWithExtension(savefile.toString(), "xml"))));
						continue;
					} catch (IOException e1) {
						e1.printStackTrace();
						showNoSuchDialog(this);
						continue;
					}
				}else return;
			}
			
			// Reached only when read succeeded, since every catch branch ends with continue or
			// return.
			JFileChooser csvchooser = new JFileChooser();
			ExtensionFileFilter csvFilter = new ExtensionFileFilter("csv ファイル(*.csv)","csv");
			csvchooser.addChoosableFileFilter(csvFilter);
			
			int saveVal = csvchooser.showSaveDialog(this);
			
			if (saveVal == JFileChooser.APPROVE_OPTION) {
				File savefile = csvchooser.getSelectedFile();
				try {
					BIXppIO.exportCSV(bixpp, new File((getFilePathWithExtension(savefile.toString(), "csv"))));
				} catch (IOException e) {
					e.printStackTrace();
					showNoSuchDialog(this);
				}
			}
		}
    }
    
	private class MyDropTargetAdapter extends DropTargetAdapter {
		
		/**
		 * Only drops offering a Java file list are accepted, as copy or move; the whole
		 * conversion, dialogs included, runs inside this call, and anything it throws is printed
		 * here.
		 */
		public void drop(DropTargetDropEvent e){
			try {
                Transferable transfer = e.getTransferable();
                if (transfer.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);     //ファイルの受け取りを許可
					List fileList = (List)transfer.getTransferData(DataFlavor.javaFileListFlavor);
					recordConvert(fileList);
                }
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	};

}
