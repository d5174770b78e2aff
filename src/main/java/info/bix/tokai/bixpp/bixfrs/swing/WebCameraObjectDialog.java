/*
 * Edits four settings of a WebCameraObject (recording name, save directory, save file name and
 * extension) and previews two results: the recorded information name and the saved file path. The
 * private constructor builds the widgets, then setWebCameraObject fills the fields from the object
 * and refreshes both previews. Each key release in an editable field refreshes the preview that
 * uses it. Edits stay in the text fields until writeData copies them into the object, and a CANCEL
 * result reloads the fields from the object. Both previews format one fixed example time with the
 * object's date patterns.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.webcamera.WebCameraObject;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.TextPopupMenu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * WEBカメラの情報を設定するダイアログ.
 * 
 */
public class WebCameraObjectDialog extends BixDialog {
	private static final long serialVersionUID = 5300783057697910486L;
	
	private TitledPanel titledPanel;
	private JPanel savePanel;
	private JTextField saveDirectoryTextField;
	private JTextField nameTextField;
	private JPanel bixppPanel;
	private JTextField saveFileNameTextField;
	private JLabel saveFileNameLabel;
	private JPanel emptyPanel;
	private JLabel saveDirectoryLabel;
	private JLabel timePatternLabel;
	private JTextField saveExampleTextField;
	private JPanel saveExamplePanel;
	private JTextField bixppExampleTextField;
	private JPanel bixppExamplePanel;
	private JTextField extentionTextField;
	private JLabel extentionLabel;
	private JButton timePatternHelpButton;
	private JTextField timePatternTextField;
	private JPanel timePatternPanel;
	private JLabel nameLabel;

	/**
	 * The name, directory, file name and both example fields share this one popup menu instance.
	 */
	private TextPopupMenu textPopupMenu = new TextPopupMenu();
	
	/**
	 * Text that starts every save-path preview, placed before the first separator.
	 */
	private String bixppDirectory = "(BIX-ppの保存先)";
	/**
	 * Platform separator, for example '/' on Unix-like systems, used only to join the save
	 * preview.
	 */
	private char separator = File.separatorChar;
	/**
	 * Both builders are reused across updates, and each update empties its builder before
	 * appending.
	 */
	private StringBuilder bixppBuilder = new StringBuilder();
	private StringBuilder saveBuilder = new StringBuilder();
	private Date exampleDate = new Date();
	private WebCameraObject webCameraObject;
	
	/**
	 * テスト用.
	 * @param args Optional commandline parameters.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// Test entry point: opens the dialog for a newly constructed camera object under a frame
		// that is never shown.
		WebCameraObjectDialog inst = new WebCameraObjectDialog(frame, new WebCameraObject());
		inst.setVisible(true);
	}
	
	/**
	 * Builds the widgets and mnemonics before any camera object exists, so nothing here may call
	 * the preview methods, which read webCameraObject.
	 */
	private WebCameraObjectDialog(JFrame frame) {
		super(frame);
		initGUI();
		
		// Mnemonics are set only after initGUI has created the labels. Because initGUI calls
		// setLabelFor, each mnemonic moves focus to its text field.
		nameLabel.setDisplayedMnemonic('N');
		saveDirectoryLabel.setDisplayedMnemonic('D');
		saveFileNameLabel.setDisplayedMnemonic('F');
		
		// Truncating to the hour zeroes minutes, seconds and milliseconds. For example,
		// 14:37:12.500 becomes 14:00:00.000, so the previews show round example times.
		exampleDate = DateUtils.truncate( exampleDate, Calendar.HOUR_OF_DAY );
	}
	
	/**
	 * コンストラクタ.
	 * @param frame 親フレーム.
	 * @param camera WEBカメラ.
	 */
	public WebCameraObjectDialog(JFrame frame, WebCameraObject camera) {
		this(frame);
		// The object must be set after this(frame), since setWebCameraObject writes into fields
		// that initGUI creates.
		setWebCameraObject( camera );
	}
	
	public WebCameraObject getWebCameraObject() {
		return webCameraObject;
	}
	
	/**
	 * Overwrites all four text fields from the given object, discarding any unsaved edits. A null
	 * argument throws a NullPointerException on the first getter call. The previews are refreshed
	 * last because they read the fields just filled.
	 */
	public void setWebCameraObject(WebCameraObject webCameraObject) {
		this.webCameraObject = webCameraObject;

		nameTextField.setText( webCameraObject.getRecordingName() );
		saveDirectoryTextField.setText( webCameraObject.getSaveDirectoryName() );
		saveFileNameTextField.setText( webCameraObject.getSaveFileName() );
		extentionTextField.setText( webCameraObject.getExtention() );
		
		updateBIXppExample();
		updateSaveExample();
	}
	
	@Override
	public boolean dialogButtonPressed(DialogEvent e) {
		if ( e.getDialogResult() == DialogResult.CANCEL )
			setWebCameraObject( webCameraObject );
		
		return true;
	}
	
	public void writeData() {
		// Copies the field texts into the object as typed, with no checks. Nothing in this class
		// calls writeData, so a caller must do it to keep edits.
		webCameraObject.setRecordingName( nameTextField.getText() );
		webCameraObject.setSaveDirectoryName( saveDirectoryTextField.getText() );
		webCameraObject.setSaveFileName( saveFileNameTextField.getText() );
		webCameraObject.setExtention( extentionTextField.getText() );
	}

	private void updateBIXppExample() {
		// The preview is the name followed directly by the formatted time, with nothing between
		// them. For example, name "cam" and pattern "HHmm" at 14:00 give "cam1400".
		bixppBuilder.delete( 0, bixppBuilder.length() );
		bixppBuilder.append( nameTextField.getText() );
		bixppBuilder.append( DateFormatUtils.format(
				exampleDate, webCameraObject.getRecordingDateFormatPattern() ) );
		bixppExampleTextField.setText( bixppBuilder.toString() );
	}

	private void updateSaveExample() {
		// The path is built as bixppDirectory, separator, optional directory plus separator, file
		// name, formatted time, then optional dot plus extension. With '/' as separator, directory
		// "img", file "c", pattern "HH" at 14:00 and extension "jpg", the result is bixppDirectory
		// + "/img/c14.jpg".
		saveBuilder.delete( 0, saveBuilder.length() );
		saveBuilder.append( bixppDirectory );
		saveBuilder.append( separator );
		// An empty directory is skipped so the path never gets a doubled separator, for example
		// bixppDirectory + "/c14.jpg".
		if ( !saveDirectoryTextField.getText().equals("") ) {
			saveBuilder.append( saveDirectoryTextField.getText() );
			saveBuilder.append( separator );
		}
		saveBuilder.append( saveFileNameTextField.getText() );
		saveBuilder.append( DateFormatUtils.format(
				exampleDate, webCameraObject.getSaveDateFormatPattern() ) );
		// The dot is added only with a non-empty extension, so an empty one leaves no trailing
		// dot.
		if ( !extentionTextField.getText().equals("") )
		{
			saveBuilder.append( '.' );
			saveBuilder.append( extentionTextField.getText() );
		}
		
		saveExampleTextField.setText( saveBuilder.toString() );
	}
	
	private void nameTextFieldKeyReleased(KeyEvent evt) {
		// Only the name feeds the BIX-pp preview, so only that preview is refreshed.
		updateBIXppExample();
	}

	private void saveDirectoryTextFieldKeyReleased(KeyEvent evt) {
		// Directory, file name and extension feed only the save preview.
		updateSaveExample();
	}
	
	private void saveFileNameTextFieldKeyReleased(KeyEvent evt) {
		updateSaveExample();
	}
	
	private void extentionTextFieldKeyReleased(KeyEvent evt) {
		updateSaveExample();
	}

	private void initGUI() {
		try {
			// Closing hides the dialog instead of disposing it, so the same instance and its field
			// values can be shown again.
			setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			this.setTitle("撮影画像の詳細設定");
			{
				titledPanel = new TitledPanel();
				// Sections are stacked in a single column inside the titled panel's center panel,
				// which sits in the base dialog's center panel.
				super.getCenterPanel().add(titledPanel);
				GridBagLayout centerPanelLayout = new GridBagLayout();
				titledPanel.setTitleVisible( false );
				titledPanel.getCenterPanel().setLayout(centerPanelLayout);
				titledPanel.setDescription("BIX-ppに記録する際の情報定義や、\n画像ファイルの保存先について設定します。");
				{
					bixppPanel = new JPanel();
					// Row 0 stretches horizontally only (weighty 0), so its height stays at the
					// preferred size.
					titledPanel.getCenterPanel().add(bixppPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
					GridBagLayout bixppPanelLayout = new GridBagLayout();
					bixppPanel.setOpaque( false );
					bixppPanel.setBorder(BorderFactory.createTitledBorder("BIX-ppでの情報定義"));
					bixppPanel.setLayout(bixppPanelLayout);
					{
						nameTextField = new JTextField();
						bixppPanel.add(nameTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
						nameTextField.setComponentPopupMenu( textPopupMenu );
						nameTextField.addKeyListener(new KeyAdapter() {
							public void keyReleased(KeyEvent evt) {
								nameTextFieldKeyReleased(evt);
							}
						});
					}
					{
						nameLabel = new JLabel();
						bixppPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
						nameLabel.setText("名前(N) :");
						nameLabel.setLabelFor( nameTextField );
					}
					{
						timePatternPanel = new JPanel();
						GridBagLayout timePatternPanelLayout = new GridBagLayout();
						bixppPanel.add(timePatternPanel, new GridBagConstraints(0, 1, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						// A hidden component takes no space in GridBagLayout, so the example panel
						// appears directly under the name row. Empty rows 1 and 2 collapse to zero
						// height.
						timePatternPanel.setVisible( false );
						timePatternPanel.setLayout(timePatternPanelLayout);
						{
							timePatternLabel = new JLabel();
							timePatternPanel.add(timePatternLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
							timePatternLabel.setText("時刻パターン(T) :");
						}
						{
							timePatternTextField = new JTextField();
							timePatternPanel.add(timePatternTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						}
						{
							timePatternHelpButton = new JButton();
							timePatternPanel.add(timePatternHelpButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
							// If the resource is missing, getResource returns null and ImageIcon
							// throws. The catch below then ends initGUI early, leaving the later
							// widgets unset.
							timePatternHelpButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Help2.png")));
							// With border and fill turned off, only the help icon is drawn.
							timePatternHelpButton.setBorderPainted(false);
							timePatternHelpButton.setContentAreaFilled(false);
							timePatternHelpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
						}
					}
					{
						bixppExamplePanel = new JPanel();
						GridBagLayout bixppExamplePanelLayout = new GridBagLayout();
						bixppExamplePanel.setLayout(bixppExamplePanelLayout);
						bixppPanel.add(bixppExamplePanel, new GridBagConstraints(0, 3, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
						bixppExamplePanel.setBorder(BorderFactory.createTitledBorder("実際に記録される情報名の例"));
						{
							bixppExampleTextField = new JTextField();
							bixppExamplePanel.add(bixppExampleTextField, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
							// The example is read-only, changed only by updateBIXppExample.
							bixppExampleTextField.setEditable( false );
							bixppExampleTextField.setComponentPopupMenu( textPopupMenu );
						}
					}
				}
				{
					savePanel = new JPanel();
					GridBagLayout savePanelLayout = new GridBagLayout();
					// Row 2 (extension) gets a minimum height of 7 and weight 0.1. Rows past the
					// arrays take their sizes from their components only.
					savePanelLayout.rowWeights = new double[] {0.0, 0.0, 0.1};
					savePanelLayout.rowHeights = new int[] {0, 0, 7};
					savePanel.setLayout(savePanelLayout);
					titledPanel.getCenterPanel().add(savePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
					savePanel.setBorder(BorderFactory.createTitledBorder("画像ファイルの保存先"));
					{
						saveDirectoryTextField = new JTextField();
						savePanel.add(saveDirectoryTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
						saveDirectoryTextField.setComponentPopupMenu( textPopupMenu );
						saveDirectoryTextField.addKeyListener(new KeyAdapter() {
							public void keyReleased(KeyEvent evt) {
								saveDirectoryTextFieldKeyReleased(evt);
							}
						});
					}
					{
						saveFileNameTextField = new JTextField();
						savePanel.add(saveFileNameTextField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						saveFileNameTextField.setComponentPopupMenu( textPopupMenu );
						saveFileNameTextField.addKeyListener(new KeyAdapter() {
							public void keyReleased(KeyEvent evt) {
								saveFileNameTextFieldKeyReleased(evt);
							}
						});
					}
					{
						saveDirectoryLabel = new JLabel();
						savePanel.add(saveDirectoryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
						saveDirectoryLabel.setText("保存先ディレクトリ(D) :");
						saveDirectoryLabel.setLabelFor( saveDirectoryTextField );
					}
					{
						saveFileNameLabel = new JLabel();
						savePanel.add(saveFileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
						saveFileNameLabel.setText("保存ファイル名(F) :");
						saveFileNameLabel.setLabelFor( saveFileNameTextField );
					}
					{
						extentionLabel = new JLabel();
						savePanel.add(extentionLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
						extentionLabel.setText("拡張子(E) :");
					}
					{
						extentionTextField = new JTextField();
						// With fill NONE and ipadx 100, the extension field is its preferred width
						// plus 100 pixels rather than the full column width.
						savePanel.add(extentionTextField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 100, 0));
						extentionTextField.setComponentPopupMenu( textPopupMenu );
						extentionTextField.addKeyListener(new KeyAdapter() {
							public void keyReleased(KeyEvent evt) {
								extentionTextFieldKeyReleased(evt);
							}
						});
					}
					{
						saveExamplePanel = new JPanel();
						GridBagLayout saveExamplePanelLayout = new GridBagLayout();
						// Rows 3 to 5 are empty and collapse to zero height, so the save example
						// sits just under the extension row.
						savePanel.add(saveExamplePanel, new GridBagConstraints(0, 6, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
						saveExamplePanel.setLayout(saveExamplePanelLayout);
						saveExamplePanel.setBorder(BorderFactory.createTitledBorder("実際に保存されるファイル名の例"));
						{
							saveExampleTextField = new JTextField();
							saveExamplePanel.add(saveExampleTextField, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
							saveExampleTextField.setEditable( false );
							saveExampleTextField.setComponentPopupMenu( textPopupMenu );
						}
					}
				}
				{
					emptyPanel = new JPanel();
					saveExampleTextField.setComponentPopupMenu( textPopupMenu );
					bixppExampleTextField.setComponentPopupMenu( textPopupMenu );
					saveFileNameTextField.setComponentPopupMenu( textPopupMenu );
					saveDirectoryTextField.setComponentPopupMenu( textPopupMenu );
					nameTextField.setComponentPopupMenu( textPopupMenu );
					// At row 10 with weighty 1.0 and BOTH fill, this empty panel absorbs all spare
					// height, keeping both sections at the top.
					titledPanel.getCenterPanel().add(emptyPanel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			// The dialog gets a fixed 350x430 size rather than pack.
			this.setSize(350, 430);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so construction continues even with widgets
			// left null.
			e.printStackTrace();
		}
	}
}
