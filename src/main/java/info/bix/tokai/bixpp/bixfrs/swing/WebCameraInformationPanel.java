/*
 * Shows a web camera's image next to a control column that holds an update button. A click calls
 * updateInformation, which stops at once if the inherited getFieldServer returns null. Otherwise
 * it casts that server to WebCamera and passes its camera object's image URL to the image panel.
 * The constructor builds the whole layout once, so every widget field is set when it returns.
 * controllerChanged ignores all controller events.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.webcamera.WebCamera;
import info.bix.tokai.bixpp.swing.ImagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * WEBカメラの情報を表示するパネル.
 * 
 */
public class WebCameraInformationPanel extends FieldServerInformationPanel {
	private static final long serialVersionUID = -668864638974791422L;
	private ImagePanel imagePanel;
	private JPanel emptyPanel;
	private JButton updateButton;
	private JPanel controlPanel;

	/**
	 * テスト用.
	 * @param args Optional commandline parameters.
	 */
	public static void main(String[] args) {
		// Test entry point: shows the panel alone in a frame, sized by pack to its preferred size.
		JFrame frame = new JFrame();
		frame.getContentPane().add( new WebCameraInformationPanel() );
		frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		frame.pack();
		frame.setVisible( true );
	}
	
	/**
	 * コンストラクタ.
	 */
	public WebCameraInformationPanel() {
		super();
		// initGUI runs after super() so the inherited panel exists before its layout is replaced
		// and children are added.
		initGUI();
	}
	
	/**
	 * 画像の URL を読み込み、画像を表示する.Reads the image URL to display the image.
	 */
	public void updateInformation() {
		// 機器が登録されてなければ処理しない / Do not process unless the device is registered
		if ( getFieldServer() == null ) return;
		
		// WEBカメラのURLをパネルに読み込ませる / Loads the URL of the WEB camera to the panel
		imagePanel.setImage( ((WebCamera)getFieldServer()).getWebCameraObject().getImageURL() );
	}
	
	/**
	 * コントローラーが変更された.
	 */
	public void controllerChanged(ControllerEvent e) {
	}
	
	private void updateButtonActionPerformed(ActionEvent evt) {
		// Delegating here makes a click behave exactly like a direct call to updateInformation.
		updateInformation();
	}

	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			this.setLayout(thisLayout);
			{
				controlPanel = new JPanel();
				// The control column has no horizontal weight but weighty 1.0 with VERTICAL fill,
				// so it keeps its preferred width and takes the full height.
				this.add(controlPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(6, 6, 6, 6), 0, 0));
				GridBagLayout controlPanelLayout = new GridBagLayout();
				controlPanel.setLayout(controlPanelLayout);
				controlPanel.setBorder(BorderFactory.createTitledBorder("操作"));
				{
					updateButton = new JButton();
					controlPanel.add(updateButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(6, 6, 6, 6), 0, 0));
					updateButton.setText("更新");
					updateButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							updateButtonActionPerformed(evt);
						}
					});
				}
				{
					emptyPanel = new JPanel();
					// This empty row has weighty 1.0 and fills BOTH, taking all spare height so
					// the update button stays pinned at the top.
					controlPanel.add(emptyPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			{
				imagePanel = new ImagePanel();
				// With weightx and weighty 1.0 the image takes all extra space on resize. Its left
				// inset is 0 because the control panel's right inset already leaves a gap.
				this.add(imagePanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 0, 6, 6), 0, 0));
				imagePanel.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
				imagePanel.setFitting(true);
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so the constructor still returns normally.
			e.printStackTrace();
		}
	}
}
