/*
 * Modal dialog with an empty center panel for callers to fill and a right-aligned OK and cancel
 * button row below a separator. Each way out (the OK button, the cancel button, Escape, or closing
 * the window) records a DialogResult and then asks dialogButtonPressed, which subclasses can
 * override to veto. The dialog disposes itself only when that returns true. setVisible centers it
 * over its owner, or over the screen when there is no owner or the owner's position cannot be
 * read.
 */
package info.bix.tokai.bixpp.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * ダイアログを提供するクラスです。
 * 
 */
public class BixDialog extends JDialog implements DialogListener {

	private static final long serialVersionUID = -3201993269083089315L;

	// JSeparator
	private JSeparator separator;
	private JPanel bottomPanel2;
	private JPanel bottomPanel;
	private JPanel centerPanel;
	private JButton cancelButton;
	private JButton okButton;
	private DialogResult dialogResult;

	/**
	 * Shows an empty dialog on a new frame; the call blocks until the dialog closes, because the
	 * dialog is modal.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		BixDialog inst = new BixDialog(frame);
		inst.setVisible(true);
	}

	/**
	 * コンストラクタ。 OKボタンとキャンセルボタンで広い方のボタンサイズに合わせます。
	 * 
	 * @param frame
	 *            親フレーム
	 */
	public BixDialog(JFrame frame) {
		super(frame);
		initGUI();
		// The first pack gives both buttons their real sizes, and each then gets the larger width
		// and the larger height: OK at 48x26 and cancel at 100x26 both become 100x26. The second
		// pack lays the row out again with those sizes.
		this.pack();
		int width = (okButton.getWidth() > cancelButton.getWidth()) ? okButton.getWidth() : cancelButton.getWidth();
		int height = (okButton.getHeight() > cancelButton.getHeight()) ? okButton.getHeight() : cancelButton.getHeight();

		okButton.setPreferredSize(new Dimension(width, height));
		cancelButton.setPreferredSize(new Dimension(width, height));

		this.pack();

		// Enter で OK、Esc でキャンセル
		getRootPane().setDefaultButton(okButton);
		// Escape is bound under WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so it works from any focused
		// child, and it goes through cancel so the veto check applies just as for the cancel
		// button.
		getRootPane().getActionMap().put("ESC", new AbstractAction() {

			private static final long serialVersionUID = -1490136524224186688L;

			public void actionPerformed(ActionEvent e) {
				BixDialog.this.cancel();
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC");
	}

	/*
	 * 親の中央に出現させる。
	 * 
	 * @see java.awt.Component#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean b) {
		// Centering uses the dialog's current size, so it runs before the dialog is shown; it also
		// runs for setVisible(false).
		moveCenterOfOwner();
		super.setVisible(b);
	}

	/**
	 * 親の中心に自分の中心を合わせて移動します。
	 */
	private void moveCenterOfOwner() {
		Window owner = getOwner();
		if (owner == null) {
			moveCenterOfScreen();
		} else {
			try {
				// getLocationOnScreen throws when the owner is not showing, which sends control to
				// the screen fallback; the returned point only serves as a holder. The offset
				// halves the size difference, so an 800-wide owner at x 100 and a 359-wide dialog
				// give x = 100 + 220 = 320.
				Point location = owner.getLocationOnScreen();
				int x = owner.getX() + (owner.getWidth() - getWidth()) / 2;
				int y = owner.getY() + (owner.getHeight() - getHeight()) / 2;

				location.setLocation(x, y);
				setLocation(location);

			} catch (RuntimeException e) {
				moveCenterOfScreen();
			}
		}

	}

	/**
	 * スクリーンのセンターに移動します。
	 */
	private void moveCenterOfScreen() {
		// A dialog larger than the screen gets a negative coordinate here, so it overhangs both
		// edges equally.
		Dimension size = this.getToolkit().getScreenSize();
		Point location = new Point((size.width - this.getWidth()) / 2, (size.height - this.getHeight()) / 2);
		this.setLocation(location);
	}

	/**
	 * ウィンドウを閉じる場合はキャンセルと同じ処理をします。
	 */
	private void rootWindowClosing(WindowEvent evt) {
		// DO_NOTHING_ON_CLOSE in initGUI leaves closing to this path, so the window disappears
		// only when dialogButtonPressed allows it.
		this.cancel();
	}

	/**
	 * OKボタンの Visible であるかを取得します。
	 * 
	 * @return boolean
	 */
	public boolean isOkVisible() {
		return this.okButton.isVisible();
	}

	/**
	 * OK ボタンの Visible プロパティをセットします。
	 * 
	 * @param aFlag
	 *            新しい Visible プロパティの値
	 */
	public void setOkVisible(boolean aFlag) {
		this.okButton.setVisible(aFlag);
	}

	/**
	 * キャンセルボタンの Visible であるかを取得します。
	 * 
	 * @return boolean
	 */
	public boolean isCancelVisible() {
		return this.cancelButton.isVisible();
	}

	/**
	 * キャンセルボタンの Visible プロパティをセットします。
	 * 
	 * @param aFlag
	 *            新しい Visible プロパティの値
	 */
	public void setCancelVisible(boolean aFlag) {
		this.cancelButton.setVisible(aFlag);
	}

	/**
	 * ボタンが押された場合にイベントをチェックし、許可するかどうか設定します。 このメソッドはオーバーライド可能です。
	 * 
	 * @return 結果を許可するタイミングの場合は true
	 */
	public boolean dialogButtonPressed(DialogEvent e) {
		// The default allows every result. An override that returns false keeps the dialog open,
		// while dialogResult already holds the button that was pressed.
		return true;
	}

	/**
	 * OK ボタンを押した場合の処理をします。
	 */
	private void okButtonActionPerformed(ActionEvent evt) {
		// The result is stored before the check, so a vetoed OK still leaves getDialogResult
		// returning OK until another button is pressed.
		dialogResult = DialogResult.OK;
		if (this.dialogButtonPressed(new DialogEvent(this, DialogResult.OK)))
			this.dispose();
	}

	/**
	 * キャンセルボタンを押した場合の処理をします。
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) {
		this.cancel();
	}

	/**
	 * キャンセル処理をします。
	 */
	private void cancel() {
		dialogResult = DialogResult.CANCEL;
		if (this.dialogButtonPressed(new DialogEvent(this, DialogResult.CANCEL)))
			this.dispose();
	}

	/**
	 * ダイアログの結果を取得します。
	 * 
	 * @return ダイアログの結果
	 */
	public DialogResult getDialogResult() {
		return dialogResult;
	}

	/**
	 * OK Button のテキストを取得する。
	 * 
	 * @return String OK Button のテキスト
	 */
	public String getOkButtonText() {
		return this.okButton.getText();
	}

	/**
	 * テキストを設定する。
	 * 
	 * @param text
	 *            新しい OK Button のテキスト
	 */
	public void setOkButtonText(String text) {
		this.okButton.setText(text);
	}

	/**
	 * キャンセルボタンのテキストを取得する。
	 * 
	 * @return String キャンセル Button のテキスト
	 */
	public String getCancelButtonText() {
		return this.cancelButton.getText();
	}

	/**
	 * キャンセルボタンのテキストを設定する。
	 * 
	 * @param text
	 *            新しい キャンセルボタンのテキスト
	 */
	public void setCancelButtonText(String text) {
		this.cancelButton.setText(text);
	}

	/**
	 * 外観を生成する。
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			// Being modal, setVisible(true) returns only after the dialog is disposed or hidden.
			this.setModal(true);
			this.setLocationByPlatform(true);
			this.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent evt) {
					rootWindowClosing(evt);
				}
			});
			{
				centerPanel = new JPanel();
				BorderLayout centerPanelLayout = new BorderLayout();
				centerPanel.setLayout(centerPanelLayout);
				getContentPane().add(getCenterPanel(), BorderLayout.CENTER);
			}
			{
				bottomPanel = new JPanel();
				BorderLayout bottomPanelLayout = new BorderLayout();
				bottomPanel.setLayout(bottomPanelLayout);
				getContentPane().add(bottomPanel, BorderLayout.SOUTH);
				{
					separator = new JSeparator();
					bottomPanel.add(separator, BorderLayout.NORTH);
				}
				{
					bottomPanel2 = new JPanel();
					bottomPanel.add(bottomPanel2, BorderLayout.CENTER);
					FlowLayout bottomPanel2Layout = new FlowLayout();
					bottomPanel2Layout.setAlignment(FlowLayout.RIGHT);
					bottomPanel2.setLayout(bottomPanel2Layout);
					{
						okButton = new JButton();
						bottomPanel2.add(okButton);
						okButton.setText("OK");
						okButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								okButtonActionPerformed(evt);
							}
						});
					}
					{
						cancelButton = new JButton();
						bottomPanel2.add(cancelButton);
						cancelButton.setText("キャンセル");
						// The cancel button starts at 100x26; the constructor may then widen or
						// heighten both buttons to match the larger one.
						cancelButton.setSize(100, 26);
						cancelButton.setPreferredSize(new Dimension(100, 26));
						cancelButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								cancelButtonActionPerformed(evt);
							}
						});
					}
				}
			}
			// This starting size is replaced when the constructor calls pack.
			this.setSize(359, 261);
		} catch (Exception e) {
			// A failure while building the components is printed and not rethrown.
			e.printStackTrace();
		}
	}

	/**
	 * センターパネルを取得する。
	 * 
	 * @return センターパネル
	 */
	public JPanel getCenterPanel() {
		return centerPanel;
	}
}
