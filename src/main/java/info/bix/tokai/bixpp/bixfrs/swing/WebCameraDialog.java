/*
 * Settings dialog for a WebCamera, built from FieldServer2Dialog's shared static helpers. It holds
 * a basic field panel, one SchedulePanel for the camera schedule of the camera's WebCameraObject,
 * and a button that opens the image detail dialog. Fields are filled from the camera after the
 * layout is built. On OK the image URL and the schedule interval are validated first. Only when
 * both pass are name, comment, URL and schedule written and the detail dialog told to write its
 * data; otherwise the dialog stays open.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.webcamera.WebCamera;
import info.bix.tokai.bixpp.bixfrs.webcamera.WebCameraObject;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.TextPopupMenu;

import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * WEBカメラの設定を編集するダイアログ.<br>
 * 名前、説明、画像のURL、撮影スケジュールを編集します。撮影画像の詳細設定は OK のときだけ反映します。
 */
public class WebCameraDialog extends BixDialog {
	private static final long serialVersionUID = 1L;

	private WebCamera webCamera;
	private JTextField nameTextField = new JTextField();
	private JTextField commentTextField = new JTextField();
	private JTextField imageURLTextField = new JTextField();
	private FieldServer2Dialog.SchedulePanel cameraSchedulePanel;
	private WebCameraObjectDialog webCameraObjectDialog;
	private TextPopupMenu textPopupMenu = new TextPopupMenu();

	/**
	 * コンストラクタ.
	 * @param frame 親フレーム.
	 * @param webCamera 編集するWEBカメラ.
	 */
	public WebCameraDialog(JFrame frame, WebCamera webCamera) {
		super(frame);
		this.webCamera = webCamera;
		// The same WebCameraObject feeds both the detail dialog and the schedule panel, so both
		// edit the object that dialogButtonPressed writes to.
		WebCameraObject camera = webCamera.getWebCameraObject();
		webCameraObjectDialog = new WebCameraObjectDialog(frame, camera);
		cameraSchedulePanel = new FieldServer2Dialog.SchedulePanel("撮影周期", camera.getCameraSchedule());
		initGUI();

		nameTextField.setText(webCamera.getName());
		commentTextField.setText(webCamera.getComment());
		// getImageURL must be non-null here, since toString is called on it directly.
		imageURLTextField.setText(camera.getImageURL().toString());
	}

	/**
	 * OK のときは入力を確かめてからWEBカメラに書き込みます。不正な入力があればダイアログを閉じません。
	 */
	@Override
	public boolean dialogButtonPressed(DialogEvent e) {
		// Any result other than OK closes the dialog without writing, and the detail dialog's
		// edits are left unapplied.
		if (e.getDialogResult() != DialogResult.OK) {
			return true;
		}
		URL imageURL = FieldServer2Dialog.toURL(this, imageURLTextField, "画像のURL");
		// toURL runs first and shows its own error. When the URL is invalid, the schedule check is
		// skipped by short-circuit, so at most one error box appears.
		if (imageURL == null || !cameraSchedulePanel.check(this)) {
			return false;
		}
		WebCameraObject camera = webCamera.getWebCameraObject();
		webCamera.setName(nameTextField.getText());
		webCamera.setComment(commentTextField.getText());
		camera.setImageURL(imageURL);
		// Only intervals that changed are written, nonzero ones first, so the schedule is never
		// left at a zero interval part-way through.
		cameraSchedulePanel.writeSchedule(camera.getCameraSchedule());
		webCameraObjectDialog.writeData();
		return true;
	}

	private void initGUI() {
		try {
			JPanel basicPanel = new JPanel(new GridBagLayout());
			basicPanel.setBorder(BorderFactory.createTitledBorder("基本設定"));
			FieldServer2Dialog.addRow(basicPanel, 0, "名前(N) :", 'N', nameTextField, textPopupMenu);
			FieldServer2Dialog.addRow(basicPanel, 1, "説明(D) :", 'D', commentTextField, textPopupMenu);
			FieldServer2Dialog.addRow(basicPanel, 2, "画像のURL(U) :", 'U', imageURLTextField, textPopupMenu);

			JPanel buttonPanel = new JPanel();
			buttonPanel.add(FieldServer2Dialog.detailButton("撮影画像の詳細設定...", webCameraObjectDialog));

			FieldServer2Dialog.layout(this, "Webカメラの設定",
					"Webカメラの画像のURLと撮影のスケジュールについて設定します。",
					basicPanel, cameraSchedulePanel, buttonPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
