/*
 * Edits the main camera settings of a FieldServer2: recording name, save directory and save file
 * name. setFieldServer2 loads the three text fields from the camera and rebuilds two read-only
 * previews; each key release rebuilds the preview that depends on the field typed in. Previews
 * join the current text with exampleDate, formatted by the camera's recording or save date
 * pattern. writeData copies the three fields back to the camera, and a CANCEL result reloads them
 * from it, discarding edits. The previews read camera, so setFieldServer2 must run before any key
 * event.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;
import info.bix.tokai.bixpp.bixfrs.fieldserver2.MainCamera;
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

public class MainCameraDialog extends BixDialog{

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
	private JPanel bixppExample;
	private TextPopupMenu textPopupMenu;
	private JTextField bixppExampleTextField;
	private JPanel jPanel1;
	private JButton timePatternHelpButton;
	private JTextField timePatternTextField;
	private JPanel timePatternPanel;
	private JLabel nameLabel;
	private FieldServer2 fs2;
	/**
	 * Put first in the save preview as the directory root.
	 */
	private String bixppDirectory = "(BIX-ppの保存先)";
	private String extention = ".jpg";
	private char separator = File.separatorChar;
	/**
	 * Both builders are reused; each update empties one before appending.
	 */
	private StringBuilder bixppBuilder= new StringBuilder();
	private StringBuilder saveBuilder= new StringBuilder();
	private Date exampleDate = new Date();
	private MainCamera camera;
	
	/**
	* Auto-generated main method to display this 
	* JDialog inside a new JFrame.
	*/
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// Uses the private constructor, so no FieldServer2 or camera is set.
		MainCameraDialog inst = new MainCameraDialog(frame);
		inst.setVisible(true);
	}
	
	
	private MainCameraDialog(JFrame frame) {
		super(frame);
		initGUI();
		
		// Together with setLabelFor in initGUI, each mnemonic moves focus to the linked text
		// field.
		nameLabel.setDisplayedMnemonic('N');
		saveDirectoryLabel.setDisplayedMnemonic('D');
		saveFileNameLabel.setDisplayedMnemonic('F');
	    
	    // Drops minutes, seconds and milliseconds, e.g. 14:37:12.345 becomes 14:00:00.000, so
	    // previews show the construction time rounded down to the hour.
	    exampleDate =  DateUtils.truncate(exampleDate, Calendar.HOUR_OF_DAY);
	}
	
	public MainCameraDialog(JFrame frame, FieldServer2 fs2){
		this(frame);
		setFieldServer2(fs2);
	}
	
	public FieldServer2 getFieldServer2() {
		return fs2;
	}
	public void setFieldServer2(FieldServer2 fieldServer2) {
		this.fs2 = fieldServer2;
		// The camera is cached here and used by writeData and both preview builders.
		camera = fs2.getMainCamera();
		nameTextField.setText(camera.getRecordingName());
		saveDirectoryTextField.setText(camera.getSaveDirectoryName());
		saveFileNameTextField.setText(camera.getSaveFileName());
		
		// Key listeners only fire on typing, so setText above does not refresh the previews; these
		// calls do.
		updateBIXppExample();
		updateSaveExample();
	}
	
	@Override
	public boolean dialogButtonPressed(DialogEvent e) {
		// Cancel restores the fields from the camera's stored values. Nothing here writes on other
		// results; writeData does that. Every result returns true.
		if(e.getDialogResult() == DialogResult.CANCEL){
			setFieldServer2(fs2);
		}
		
		return true;
	}
	
	/**
	 * Copies the text fields into the camera as they are, without checks, empty text included.
	 */
	public void writeData(){
		camera.setRecordingName(nameTextField.getText());
		camera.setSaveDirectoryName(saveDirectoryTextField.getText());
		camera.setSaveFileName(saveFileNameTextField.getText());
	}
	
	private void updateBIXppExample(){
		bixppBuilder.delete(0, bixppBuilder.length());
		bixppBuilder.append(nameTextField.getText());
		// Example: name "cam" gives "cam" followed by exampleDate in the camera's recording date
		// pattern.
		bixppBuilder.append(DateFormatUtils.format(exampleDate, camera.getRecordingDateFormatPattern()));
		bixppExampleTextField.setText(bixppBuilder.toString());
	}
	
	private void updateSaveExample(){
		saveBuilder.delete(0, saveBuilder.length());
		saveBuilder.append(bixppDirectory);
		saveBuilder.append(separator);
		// An empty directory is left out so no double separator appears. With directory "img" and
		// file name "shot" the preview is bixppDirectory/img/shot, then the date, then .jpg; with
		// no directory it is bixppDirectory/shot, then the date, then .jpg.
		if(!saveDirectoryTextField.getText().equals("")){
			saveBuilder.append(saveDirectoryTextField.getText());
			saveBuilder.append(separator);
		}
		saveBuilder.append(saveFileNameTextField.getText());
		// The save date pattern is separate from the recording pattern used in updateBIXppExample,
		// so the two previews can show the same date differently.
		saveBuilder.append(DateFormatUtils.format(exampleDate, camera.getSaveDateFormatPattern()));
		saveBuilder.append(extention);
		saveExampleTextField.setText(saveBuilder.toString());
	}
	
	/**
	 * Key release fires after the text changes, so the preview sees the new text. Edits that do
	 * not come from the keyboard do not refresh it.
	 */
	private void nameTextFieldKeyReleased(KeyEvent evt) {
		updateBIXppExample();
	}
	
	private void saveDirectoryTextFieldKeyReleased(KeyEvent evt) {
		updateSaveExample();
	}
	
	private void saveFileNameTextFieldKeyReleased(KeyEvent evt) {
		updateSaveExample();
	}
	

	/**
	 * Any exception during construction is printed and swallowed, so the dialog may end up partly
	 * built.
	 */
	private void initGUI() {
		try {
			// Hiding rather than disposing lets the same dialog be shown again with its state
			// kept.
			setDefaultCloseOperation(HIDE_ON_CLOSE);
			this.setTitle("撮影画像の詳細設定");
			{
				titledPanel = new TitledPanel();
				super.getCenterPanel().add(titledPanel);
				GridBagLayout centerPanelLayout = new GridBagLayout();
				titledPanel.setTitleVisible(false);
				titledPanel.getCenterPanel().setLayout(centerPanelLayout);
				titledPanel.setDescription("BIX-ppに記録する際の情報定義や、\n画像ファイルの保存先について設定します。");
				{
					bixppPanel = new JPanel();
					titledPanel.getCenterPanel().add(bixppPanel, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
					GridBagLayout bixppPanelLayout = new GridBagLayout();
					bixppPanelLayout.columnWeights = new double[] {0.0, 0.0};
					bixppPanelLayout.columnWidths = new int[] {0, 0};
					bixppPanel.setOpaque(false);
					bixppPanel.setBorder(BorderFactory.createTitledBorder("BIX-ppでの情報定義"));
					bixppPanel.setLayout(bixppPanelLayout);
					{
						nameTextField = new JTextField();
						bixppPanel.add(nameTextField, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
						nameTextField.addKeyListener(new KeyAdapter() {
							public void keyReleased(KeyEvent evt) {
								nameTextFieldKeyReleased(evt);
							}
						});
					}
					{
						nameLabel = new JLabel();
						bixppPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
						nameLabel.setText("名前(N) :");
						nameLabel.setLabelFor(nameTextField);
					}
					{
						jPanel1 = new JPanel();
						bixppPanel.add(jPanel1, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					}
					{
						timePatternPanel = new JPanel();
						GridBagLayout timePatternPanelLayout = new GridBagLayout();
						bixppPanel.add(timePatternPanel, new GridBagConstraints(0, 1, 4, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
						// The time pattern row is built but hidden, so its field and help button
						// are not shown.
						timePatternPanel.setVisible(false);
						timePatternPanel.setLayout(timePatternPanelLayout);
						{
							timePatternLabel = new JLabel();
							timePatternPanel.add(timePatternLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
							timePatternLabel.setText("時刻パターン(T) :");
						}
						{
							timePatternTextField = new JTextField();
							timePatternPanel.add(timePatternTextField, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						}
						{
							timePatternHelpButton = new JButton();
							timePatternPanel.add(timePatternHelpButton, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
							timePatternHelpButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Help2.png")));
							timePatternHelpButton.setBorderPainted(false);
							timePatternHelpButton.setContentAreaFilled(false);
							timePatternHelpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
						}
					}
					{
						bixppExample = new JPanel();
						GridBagLayout bixppExampleLayout = new GridBagLayout();
						bixppExample.setLayout(bixppExampleLayout);
						bixppPanel.add(bixppExample, new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
						bixppExample.setBorder(BorderFactory.createTitledBorder("実際に記録される情報名の例"));
						{
							bixppExampleTextField = new JTextField();
							bixppExample.add(bixppExampleTextField, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
							GridBagLayout bixppExampleTextFieldLayout = new GridBagLayout();
							bixppExampleTextField.setLayout(bixppExampleTextFieldLayout);
							// Preview fields are read-only; their text comes only from the update
							// methods.
							bixppExampleTextField.setEditable(false);
						}
					}
				}
				{
					savePanel = new JPanel();
					GridBagLayout savePanelLayout = new GridBagLayout();
					savePanel.setLayout(savePanelLayout);
					titledPanel.getCenterPanel().add(savePanel, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
					savePanel.setBorder(BorderFactory.createTitledBorder("画像ファイルの保存先"));
					{
						saveDirectoryTextField = new JTextField();
						savePanel.add(saveDirectoryTextField, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
						saveDirectoryTextField.addKeyListener(new KeyAdapter() {
							public void keyReleased(KeyEvent evt) {
								saveDirectoryTextFieldKeyReleased(evt);
							}
						});
					}
					{
						saveFileNameTextField = new JTextField();
						savePanel.add(saveFileNameTextField, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
						saveFileNameTextField.addKeyListener(new KeyAdapter() {
							public void keyReleased(KeyEvent evt) {
								saveFileNameTextFieldKeyReleased(evt);
							}
						});
					}
					{
						saveDirectoryLabel = new JLabel();
						savePanel.add(saveDirectoryLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
						saveDirectoryLabel.setText("保存先ディレクトリ(D) :");
						saveDirectoryLabel.setLabelFor(saveDirectoryTextField);
					}
					{
						saveFileNameLabel = new JLabel();
						savePanel.add(saveFileNameLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
						saveFileNameLabel.setText("保存ファイル名(F) :");
						saveFileNameLabel.setLabelFor(saveFileNameTextField);
					}
					{
						saveExamplePanel = new JPanel();
						GridBagLayout saveExamplePanelLayout = new GridBagLayout();
						savePanel.add(saveExamplePanel, new GridBagConstraints(0, 4, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
						saveExamplePanel.setLayout(saveExamplePanelLayout);
						saveExamplePanel.setBorder(BorderFactory.createTitledBorder("実際に保存されるファイル名の例"));
						{
							saveExampleTextField = new JTextField();
							saveExamplePanel.add(saveExampleTextField, new GridBagConstraints(0, 4, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 6, 6), 0, 0));
							saveExampleTextField.setEditable(false);
						}
					}
				}
				{
					emptyPanel = new JPanel();
				}
			}
			{
				// One popup menu instance is shared by all five text fields.
				textPopupMenu = new TextPopupMenu();
				saveExampleTextField.setComponentPopupMenu(textPopupMenu);
				bixppExampleTextField.setComponentPopupMenu(textPopupMenu);
				saveFileNameTextField.setComponentPopupMenu(textPopupMenu);
				saveDirectoryTextField.setComponentPopupMenu(textPopupMenu);
				nameTextField.setComponentPopupMenu(textPopupMenu);
			}
			{
				// With the only vertical weight and a far-down row, this filler takes the spare
				// height and keeps the two panels at the top.
				titledPanel.getCenterPanel().add(emptyPanel, new GridBagConstraints(0, 10, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
			// Fixed initial size of 350 by 400 pixels.
			this.setSize(350, 400);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
