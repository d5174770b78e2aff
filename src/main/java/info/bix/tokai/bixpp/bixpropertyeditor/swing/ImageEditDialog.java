/*
 * Swing dialog for editing the image attribute of a BIXpp document: a preview, a choice of
 * recording format (none, file link, Base64 embed, Hex embed), an image name and a file URI.
 * setImage loads an Image into the controls through resetComponents, which also refreshes the
 * preview. On OK, dialogButtonPressed writes the controls back into that Image and then resyncs
 * the controls. Relative URIs are resolved against the BIXpp file URL when setBIXpp has supplied
 * one, otherwise against a working-directory URI shared by all instances.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Base64Header;
import info.bix.tokai.bixpp.binding.HexHeader;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.swing.BIXppProcessor;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.ImagePanel;
import info.bix.tokai.bixpp.swing.TextPopupMenu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.Validate;

/**
 * BIX-ppのIMAGE属性のプロパティエディタダイアログ．
 */
public class ImageEditDialog extends BixDialog implements BIXppProcessor {
	private static final long serialVersionUID = -8484066271007161533L;
	// プロパティ
	private Image bixppImage;
	/**
	 * Created once in the constructor and reused, so the chooser keeps the last browsed directory
	 * between openings of the same dialog.
	 */
	private JFileChooser imageChooser;
	// 設定値
	private static URI currentDirectory = new File(SystemUtils.USER_DIR)
		.toURI();
	private TextPopupMenu textPopupMenu;
	/**
	 * Its file URL is the base for resolving relative image URIs in getAbsoluteURI; the setter
	 * rejects null.
	 */
	private BIXpp bixpp;
	private ImagePanel imagePanel;
	private JRadioButton noRecordRadioButton;
	private JRadioButton hexRadioButton;
	private JButton uriButton;
	private JTextField uriTextField;
	private JTextField nameTextField;
	private JLabel uriLabel;
	private JLabel nameLabel;
	private JPanel imageURIPanel;
	private JRadioButton base64RadioButton;
	private JRadioButton linkRadioButton;
	private ButtonGroup recordingFormatButtonGroup;
	private JPanel recordingFormatPanel;

	/**
	 * テスト用
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		ImageEditDialog inst = new ImageEditDialog(frame);
		inst.setVisible(true);
	}

	public ImageEditDialog(JFrame frame) {
		super(frame);
		// initGUI must run first because it creates the button group, radio buttons and text
		// fields used below.
		initGUI();

		// ButtonGroupの作成
		recordingFormatButtonGroup.add(noRecordRadioButton);
		// Grouping makes the four format buttons mutually exclusive, so one format is selected at
		// a time; initGUI preselects "記録しない".
		recordingFormatButtonGroup.add(linkRadioButton);
		recordingFormatButtonGroup.add(base64RadioButton);
		recordingFormatButtonGroup.add(hexRadioButton);

		// その他の設定
		imageChooser = new JFileChooser();
		imageChooser.setDialogTitle("画像ファイルを開く");
		imageChooser.setDialogType(JFileChooser.OPEN_DIALOG);

	}

	public void setBIXpp(BIXpp bixpp) {
		Validate.notNull(bixpp);
		this.bixpp = bixpp;
	}

	public BIXpp getBIXpp() {
		return bixpp;
	}

	/**
	 * 画像を設定する
	 */
	public void setImage(Image image) {
		// The same object is later modified in place by dialogButtonPressed when OK is pressed
		// with a format other than "記録しない".
		this.bixppImage = image;
		resetComponents();
	}

	/**
	 * 画像を取得する
	 */
	public Image getImage() {
		return bixppImage;
	}

	private void uriTextFieldFocusLost(FocusEvent evt) {
		imagePanelUpdate();
	}

	private void uriButtonActionPerformed(ActionEvent evt) {
		// On approval the chosen file is stored as an absolute file URI string and the preview is
		// reloaded; cancelling leaves the field and preview unchanged.
		int result = imageChooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			uriTextField.setText(imageChooser.getSelectedFile().toURI()
				.toString());
			imagePanelUpdate();
		}
	}

	@Override
	public boolean dialogButtonPressed(DialogEvent e) {
		// Only OK writes the controls into bixppImage; any other result falls through to
		// resetComponents, which restores the controls from the unchanged image and so discards
		// the edits.
		if (e.getDialogResult() == DialogResult.OK) {
			// bixppに画像を設定
			if (noRecordRadioButton.isSelected()) {
				// Choosing "記録しない" drops the image entirely, so getImage returns null afterwards.
				bixppImage = null;
			} else {
				// Creates an Image on first save when the dialog was opened with none.
				if (bixppImage == null) {
					bixppImage = new Image();
				}
				String uriText = uriTextField.getText();
				String nameText = nameTextField.getText();

				// A new header is built on each save with the typed name; a non-blank URI loads
				// data from the resolved URL, while a blank URI reuses existing embedded data,
				// taking the Hex header's data when no Base64 header exists.
				if (base64RadioButton.isSelected()) {
					Base64Header base64 = new Base64Header();
					base64.setName(nameText);
					if (StringUtils.isNotBlank(uriText)) {
						try {
							base64.setBase64(getAbsoluteURI().toURL());
						} catch (Exception ex) {
							ex.printStackTrace();
							// 読み込めない場合は画像を変えずにダイアログを開いたままにする
							JOptionPane.showMessageDialog(this, "画像ファイルを読み込めません : " + uriText, "画像読み込みエラー", JOptionPane.ERROR_MESSAGE);
							// Returning false keeps the dialog open and skips resetComponents, so
							// the user's typed values stay for correction.
							return false;
						}
					} else {
						if (bixppImage.getBase64Header() != null) {
							base64.setBase64(bixppImage.getBase64Header()
								.getBase64());
						} else if (bixppImage.getHexHeader() != null) {
							base64.setBase64(bixppImage.getHexHeader().getHex());
						}
					}
					bixppImage.setBase64Header(base64);
				} else if (hexRadioButton.isSelected()) {
					// Mirrors the Base64 branch with the header roles swapped, preferring existing
					// Hex data and falling back to Base64 data.
					HexHeader hex = new HexHeader();
					hex.setName(nameText);
					if (StringUtils.isNotBlank(uriText)) {
						try {
							hex.setHex(getAbsoluteURI().toURL());
						} catch (Exception ex) {
							ex.printStackTrace();
							JOptionPane.showMessageDialog(this, "画像ファイルを読み込めません : " + uriText, "画像読み込みエラー", JOptionPane.ERROR_MESSAGE);
							return false;
						}
					} else {
						if (bixppImage.getHexHeader() != null) {
							hex.setHex(bixppImage.getHexHeader().getHex());
						} else if (bixppImage.getBase64Header() != null) {
							hex.setHex(bixppImage.getBase64Header().getBase64());
						}
					}
					bixppImage.setHexHeader(hex);
				} else {
					// The link stores the raw field text, not the resolved absolute URI.
					Link link = new Link(nameText, uriText);
					bixppImage.setLink(link);
				}
			}
		}

		// コンポーネントの状態をbixppImageと一致させる
		resetComponents();
		// Returning true lets the dialog close for every result; only an image file that cannot be
		// read above keeps it open.
		return true;
	}

	/**
	 * ImagePanelを更新する
	 */
	private void imagePanelUpdate() {
		// データの解析
		if (StringUtils.isBlank(uriTextField.getText()) && bixppImage != null) {
			// With a blank URI field the preview comes from embedded data; an image that has only
			// a link, or no data, clears the preview.
			if (bixppImage.getBase64Header() == null
				&& bixppImage.getHexHeader() == null) {
				imagePanel.setImage((java.awt.Image) null);
			} else {
				imagePanel.setImage(bixppImage.getImage());
			}
			return;
		}
		// A null URI from bad syntax, an unreadable file or a missing bixpp all land in the catch
		// and clear the preview; ImageIO.read returns null for an unsupported format, which clears
		// it too.
		try {
			URI uri = getAbsoluteURI();
			java.awt.Image image = ImageIO.read(uri.toURL());
			imagePanel.setImage(image);
		} catch (Exception e) {
			imagePanel.setImage((java.awt.Image) null);
			e.printStackTrace();
		}
	}

	/**
	 * 画像へのURIを絶対URIで取得する．相対参照の場合BIXpppを基準にする
	 */
	private URI getAbsoluteURI() {
		// テキストボックスの文字列を取得し前後のスペースを削除する
		String uriText = StringUtils.trim(uriTextField.getText());
		// ファイル名に含まれるスペースを%20に置き換える
		uriText = StringUtils.replace(uriText, " ", "%20");
		// Trimming and replacing spaces with %20 lets paths with spaces parse, e.g. " my image.png
		// " becomes "my%20image.png"; text that still does not parse yields null.
		URI uri;
		try {
			// テキストボックスの文字列をもとにURIをインスタンス化する
			uri = new URI(uriText);
		} catch (URISyntaxException e1) {
			// URIの形式が不正
			return null;
		}
		// URIが相対パスの場合、絶対URIに直す(相対Uriの解決)
		if (bixpp.getFileURL() != null) {
			// 空白文字を%20に変換する
			String bixppURIText = StringUtils.replace(
				bixpp.getFileURL().toString(), " ", "%20");
			try {
				// ベースURIを設定し、入力値が相対URIの場合は絶対URIを切ってくれる
				// もし絶対URIの場合は、そのまま返してくれる
				URI baseURI = new URI(bixppURIText);
				// Example: base "file:/data/doc.xml" and input "my%20image.png" resolve to
				// "file:/data/my%20image.png"; an absolute input such as "file:/img/a.png" comes
				// back unchanged.
				uri = baseURI.resolve(uri);
				return uri;
			} catch (Exception ex) {
				// An unparsable base URL is only logged, and control falls through to the
				// working-directory fallback.
				ex.printStackTrace();
			}
		}
		// 最終手段
		uri = currentDirectory.resolve(uri);
		// Used when the BIXpp has no file URL or its URL failed to parse; relative input is
		// resolved against the process working directory.
		return uri;
	}

	/**
	 * 各コンポーネントをbixppImageと同期させる
	 */
	private void resetComponents() {
		// A null image maps to "記録しない" with both fields cleared.
		if (bixppImage == null) {
			// 「記録しない」選択,テキストボックスをクリア
			noRecordRadioButton.setSelected(true);
			nameTextField.setText(null);
			uriTextField.setText(null);
		} else {
			Base64Header base64 = bixppImage.getBase64Header();
			HexHeader hex = bixppImage.getHexHeader();
			Link link = bixppImage.getLink();

			// 画像名、URIの設定
			if (base64 != null) {
				// Priority is Base64, then Hex, then link; the embedded formats leave the URI
				// field untouched, so the preview uses embedded data only when that field is
				// blank.
				base64RadioButton.setSelected(true);
				nameTextField.setText(base64.getName());
			} else if (hex != null) {
				hexRadioButton.setSelected(true);
				nameTextField.setText(hex.getName());
			} else if (link != null) {
				linkRadioButton.setSelected(true);
				nameTextField.setText(link.getName());
				uriTextField.setText(link.getURIString());
			} else {
				noRecordRadioButton.setSelected(true);
				nameTextField.setText(null);
				uriTextField.setText(null);
			}
		}
		// Runs in every branch so the preview always matches the controls just set.
		imagePanelUpdate();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initGUI() {
		// Exceptions during construction are only printed, so the dialog still opens with whatever
		// components were built; the preview sits in row 0 with weighty 1.0 and takes any extra
		// height, above the format panel and the file panel.
		try {
			this.setTitle("画像の設定");
			GridBagLayout centerPanelLayout = new GridBagLayout();
			this.setPreferredSize(new java.awt.Dimension(380, 520));
			getCenterPanel().setLayout(centerPanelLayout);
			this.setSize(380, 520);
			{
				recordingFormatButtonGroup = new ButtonGroup();
			}
			{
				imagePanel = new ImagePanel();
				getCenterPanel().add(
					imagePanel,
					new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(6, 6, 6, 6),
						0, 0));
				imagePanel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED,
					null, null, null, null));
				imagePanel.setFitting(true);
			}
			{
				recordingFormatPanel = new JPanel();
				getCenterPanel().add(
					recordingFormatPanel,
					new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
						GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6),
						0, 0));
				GridBagLayout recordingFormatPanelLayout = new GridBagLayout();
				recordingFormatPanel.setLayout(recordingFormatPanelLayout);
				recordingFormatPanel.setBorder(BorderFactory
					.createTitledBorder("記録形式"));
				{
					linkRadioButton = new JRadioButton();
					recordingFormatPanel.add(linkRadioButton,
						new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0,
							0));
					linkRadioButton.setText("ファイルURIを記録する");
				}
				{
					base64RadioButton = new JRadioButton();
					recordingFormatPanel.add(base64RadioButton,
						new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0,
							0));
					base64RadioButton.setText("BIX-ppファイルにデータを埋め込む(Base64形式)");
				}
				{
					hexRadioButton = new JRadioButton();
					recordingFormatPanel.add(hexRadioButton,
						new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0,
							0));
					hexRadioButton.setText("BIX-ppファイルにデータを埋め込む(Hex形式)");
				}
				{
					// Placed in row 0 above the other formats and preselected, so a new dialog
					// starts with nothing recorded.
					noRecordRadioButton = new JRadioButton();
					recordingFormatPanel.add(noRecordRadioButton,
						new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0,
							0));
					noRecordRadioButton.setText("記録しない");
					noRecordRadioButton.setSelected(true);
				}
			}
			{
				imageURIPanel = new JPanel();
				getCenterPanel().add(
					imageURIPanel,
					new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
						GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6),
						0, 0));
				GridBagLayout imageURIPanelLayout = new GridBagLayout();
				imageURIPanel.setLayout(imageURIPanelLayout);
				imageURIPanel.setBorder(BorderFactory
					.createTitledBorder("画像ファイルの設定"));
				{
					nameLabel = new JLabel();
					imageURIPanel.add(nameLabel,
						new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(0, 6, 6, 6), 0, 0));
					nameLabel.setText("画像名 :");
				}
				{
					uriLabel = new JLabel();
					imageURIPanel.add(uriLabel,
						new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets(0, 6, 6, 6), 0, 0));
					uriLabel.setText("ファイルURI :");
				}
				{
					nameTextField = new JTextField();
					imageURIPanel.add(nameTextField,
						new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL,
							new Insets(0, 0, 6, 6), 0, 0));
				}
				{
					uriTextField = new JTextField();
					imageURIPanel.add(uriTextField,
						new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL,
							new Insets(0, 0, 6, 6), 0, 0));
					// Losing focus re-reads a typed URI so the preview follows manual edits as
					// well as chooser selections.
					uriTextField.addFocusListener(new FocusAdapter() {
						@Override
						public void focusLost(FocusEvent evt) {
							uriTextFieldFocusLost(evt);
						}
					});
					uriButton = new JButton();

					// One popup menu instance is shared by both text fields.
					textPopupMenu = new TextPopupMenu();
					uriTextField.setComponentPopupMenu(textPopupMenu);
					nameTextField.setComponentPopupMenu(textPopupMenu);
					imageURIPanel.add(uriButton,
						new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets(0, 0, 6, 6), 0, 0));
					uriButton.setText("...");
					// The "..." button opens the file chooser and fills the URI field from the
					// chosen file.
					uriButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							uriButtonActionPerformed(evt);
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
