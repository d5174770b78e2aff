/*
 * A small Swing window that converts between CSV files and BIX-pp XML files in either direction,
 * and can show a help window describing the CSV layout. Each button carries an action command that
 * actionPerformed uses to pick a branch. In each conversion branch the user first picks a source
 * file, which BIXppIO loads into a BIXpp object, and then picks a destination file, which BIXppIO
 * writes that object to. Cancelling either dialog ends the branch without writing anything, and
 * any exception in a branch is reported through one error dialog.
 */
package info.bix.tokai.bixpp.recordconverter;

import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * CSVファイルとBIX-ppファイルの相互変換を行います。
 *
 */
class RecordConverter extends JFrame implements ActionListener {
	private static final long serialVersionUID = -4024998202595997893L;
	/** ウィンドウオブジェクト. */
	private static JFrame frame;
	/** CSV形式の説明ウィンドウ. */
	private CSVFormat formatWindow = new CSVFormat("CSV Format");

	/**
	 * メイン.
	 * @param args 引数
	 */
	public static void main(String[] args) {
		// Builds and shows the window before changing the look and feel, so the component tree has
		// to be refreshed afterwards.
		frame = new RecordConverter();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setResizable(false);
		frame.setVisible(true);
		try {
			// If the Windows look and feel cannot be loaded, the stack trace is printed and the
			// window keeps the default look.
			UIManager.setLookAndFeel(
	               "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			SwingUtilities.updateComponentTreeUI(frame);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}

	}

	/**
	 * コンストラクタ.
	 */
	RecordConverter() {
		// The action command strings set below are the keys that actionPerformed checks to choose
		// a branch.
		super("BixRecordConverter");
		JButton csvBtn = new JButton("CSVファイルをBIX-ppファイルに変換");
		csvBtn.setActionCommand("csv");
		csvBtn.addActionListener(this);
		JButton bixppBtn = new JButton("BIX-ppファイルをCSVファイルに変換");
		bixppBtn.setActionCommand("bixpp");
		bixppBtn.addActionListener(this);
		JButton helpBtn = new JButton("CSV Format Help");
		helpBtn.setActionCommand("help");
		helpBtn.addActionListener(this);
		JLabel label = new JLabel("tokai univ");
		JPanel panel1 = new JPanel();
		JPanel panel2 = new JPanel();
		JPanel panel3 = new JPanel();
		panel1.add(csvBtn);
		panel2.add(bixppBtn);
		panel3.add(label);
		panel3.add(helpBtn);
		Container cnt = getContentPane();
		cnt.add(panel1, BorderLayout.NORTH);
		cnt.add(panel2, BorderLayout.CENTER);
		cnt.add(panel3, BorderLayout.SOUTH);
	}

	/**
	 * イベントを感知して変換元・保存先のファイルを選択させる.
	 * @param ae イベント
	 */
	public void actionPerformed(final ActionEvent ae)  {
		if (ae.getActionCommand() == "csv") {
			JFileChooser csvchooser = new JFileChooser();
			ExtensionFileFilter csvFilter = new ExtensionFileFilter("csv ファイル(*.csv)", "csv");
			csvchooser.addChoosableFileFilter(csvFilter);
			int openVal = csvchooser.showOpenDialog(this);
			try {
				if (openVal == JFileChooser.APPROVE_OPTION) {
					File openfile = csvchooser.getSelectedFile();
					//ファイル読み込み
					BIXpp bixpp = new BIXpp();
					// The object is filled from the CSV before the save dialog opens, so
					// cancelling the save throws the converted data away.
					BIXppIO.importCSV(bixpp, openfile);

					//保存
					JFileChooser bixchooser = new JFileChooser();
					ExtensionFileFilter bixFilter = new ExtensionFileFilter("BIX-pp ファイル(*.xml)", "xml");
					bixchooser.addChoosableFileFilter(bixFilter);
					int saveVal = bixchooser.showSaveDialog(this);
					if (saveVal == JFileChooser.APPROVE_OPTION) {
						File savefile = bixchooser.getSelectedFile();
						BIXppIO.write(bixpp, savefile);
					}
				}
			} catch (Exception e) {
				//XMLへの変換途中のException
				BixRecordConverter.showNoSuchDialog(this);
			}

		} else if (ae.getActionCommand() == "bixpp") {
			JFileChooser bixchooser = new JFileChooser();
			ExtensionFileFilter bixFilter = new ExtensionFileFilter("BIX-pp ファイル(*.xml)", "xml");
			bixchooser.addChoosableFileFilter(bixFilter);
			int openVal = bixchooser.showOpenDialog(this);
			try {
				if (openVal == JFileChooser.APPROVE_OPTION) {
					File openfile = bixchooser.getSelectedFile();
					//読み込み
					BIXpp bixpp = new BIXpp();
					// The object read from the file replaces the empty one created just above.
					bixpp = BIXppIO.read(openfile);

					//csvファイルに保存
					JFileChooser csvchooser = new JFileChooser();
					ExtensionFileFilter csvFilter = new ExtensionFileFilter("csv ファイル(*.csv)", "csv");
					csvchooser.addChoosableFileFilter(csvFilter);
					int saveVal = csvchooser.showSaveDialog(this);
					if (saveVal == JFileChooser.APPROVE_OPTION) {
						File savefile = csvchooser.getSelectedFile();
						// Errors from reading, from either dialog step, or from the CSV export all
						// end up in the catch below, which shows the same dialog.
						BIXppIO.exportCSV(bixpp, savefile);
					}
				}
			} catch (Exception e) {
				//csvへの変換途中のExceptionである可能性あり。
				BixRecordConverter.showNoSuchDialog(this);
			}

		} else if (ae.getActionCommand() == "help") {
			// CSV形式の説明を表示
			formatWindow.setLocation(400, 250);
			// The help window is created once with the frame and reused, and it is moved back to
			// the same spot each time it is shown.
			formatWindow.setVisible(true);
		}
	}
}
