/*
 * Settings dialog for a FieldServer2. The constructor builds the sensor and camera detail dialogs
 * and three SchedulePanels from the device's current schedules, lays everything out, then fills
 * the text fields and check boxes from the device. Editing changes nothing on the device. When OK
 * is pressed, dialogButtonPressed first validates both URLs and all three schedule intervals, and
 * only if every check passes does it write fields, schedules, flags and daily item names, then
 * tell the detail dialogs to write their data. The static SchedulePanel, toURL, addRow,
 * detailButton and layout are reused by WebCameraDialog.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;
import info.bix.tokai.bixpp.bixfrs.schedule.IntervalSchedule;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.TextPopupMenu;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * フィールドサーバIIの設定を編集するダイアログ.<br>
 * 名前、説明、ページとカメラのURL、計測・記録・撮影のスケジュール、記録する値と日統計の項目名を編集します。
 * センサーとカメラの詳細設定は各ダイアログで編集し、OK のときだけ反映します。
 */
public class FieldServer2Dialog extends BixDialog {
	private static final long serialVersionUID = 1L;

	private FieldServer2 fs2;
	private JTextField nameTextField = new JTextField();
	private JTextField commentTextField = new JTextField();
	private JTextField picnicURLTextField = new JTextField();
	private JTextField cameraURLTextField = new JTextField();
	private SchedulePanel measuringSchedulePanel;
	private SchedulePanel recordingSchedulePanel;
	private SchedulePanel cameraSchedulePanel;
	private JCheckBox hourlyCheckBox = new JCheckBox("記録周期ごとの値を記録する(H)");
	private JCheckBox dailyCheckBox = new JCheckBox("日ごとの統計値を記録する(Y)");
	private JTextField dailyMaxTextField = new JTextField();
	private JTextField dailyMinTextField = new JTextField();
	private JTextField dailyMeanTextField = new JTextField();
	private JTextField dailyRangeTextField = new JTextField();
	private MainMeasuringObjectDialog measuringObjectDialog;
	private MainCameraDialog cameraDialog;
	private TextPopupMenu textPopupMenu = new TextPopupMenu();

	/**
	 * スケジュールの開始・終了時刻と間隔を編集するパネル.
	 */
	static class SchedulePanel extends JPanel {
		private static final long serialVersionUID = 1L;
		/**
		 * The start hour ranges over 0–23 and the end hour over 0–24, so an end of 24 can mark the
		 * end of the day; a new panel starts at 0 and 24 until the constructor loads the schedule.
		 */
		private JSpinner startSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 23, 1));
		private JSpinner endSpinner = new JSpinner(new SpinnerNumberModel(24, 0, 24, 1));
		/**
		 * The interval is split into hours (0–24), minutes (0–59) and seconds (0–59); check only
		 * rejects the case where all three are 0.
		 */
		private JSpinner hourSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 24, 1));
		private JSpinner minuteSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
		private JSpinner secondSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
		private String title;

		SchedulePanel(String title, IntervalSchedule schedule) {
			this.title = title;
			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createTitledBorder(title));
			// Labels alternate with spinners so the row reads as one sentence; element i goes into
			// grid column i of row 0.
			JComponent[] row = { startSpinner, new JLabel("時から"), endSpinner, new JLabel("時まで"),
					hourSpinner, new JLabel("時間"), minuteSpinner, new JLabel("分"), secondSpinner, new JLabel("秒間隔") };
			for (int i = 0; i < row.length; i++) {
				add(row[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
			}
			startSpinner.setValue(schedule.getStartTime());
			endSpinner.setValue(schedule.getEndTime());
			hourSpinner.setValue(schedule.getHourInterval());
			minuteSpinner.setValue(schedule.getMinuteInterval());
			secondSpinner.setValue(schedule.getSecondInterval());
		}

		/**
		 * Every spinner here uses an integer SpinnerNumberModel, so the cast to Integer holds, and
		 * the value is unboxed to int.
		 */
		private int value(JSpinner spinner) {
			return (Integer) spinner.getValue();
		}

		/**
		 * 間隔が 0 時間 0 分 0 秒であれば、エラーを表示して false を返します。
		 */
		boolean check(Component parent) {
			// Only the sum matters: 0 h 0 m 30 s passes, while 0 h 0 m 0 s shows an error that
			// names this panel's title.
			if (value(hourSpinner) + value(minuteSpinner) + value(secondSpinner) > 0) {
				return true;
			}
			JOptionPane.showMessageDialog(parent, title + "の間隔を 0 にはできません。", "入力エラー", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		/**
		 * 変わった値だけをスケジュールに設定します。途中で間隔がすべて 0 にならないよう、0 でない間隔から先に設定します。
		 */
		void writeSchedule(IntervalSchedule schedule) {
			// A setter is called only when the value differs, so an unchanged schedule receives no
			// setter calls at all.
			if (schedule.getStartTime() != value(startSpinner)) schedule.setStartTime(value(startSpinner));
			if (schedule.getEndTime() != value(endSpinner)) schedule.setEndTime(value(endSpinner));
			// Two passes: the first writes only the nonzero new intervals, the second only the
			// zero ones. For example, going from 0 h 10 m 0 s to 1 h 0 m 0 s, pass one sets hours
			// to 1 (giving 1 h 10 m 0 s) and pass two clears minutes. The schedule never passes
			// through 0 h 0 m 0 s, as it would if minutes were cleared first.
			for (boolean nonZero : new boolean[] { true, false }) {
				int h = value(hourSpinner), m = value(minuteSpinner), s = value(secondSpinner);
				if ((h != 0) == nonZero && schedule.getHourInterval() != h) schedule.setHourInterval(h);
				if ((m != 0) == nonZero && schedule.getMinuteInterval() != m) schedule.setMinuteInterval(m);
				if ((s != 0) == nonZero && schedule.getSecondInterval() != s) schedule.setSecondInterval(s);
			}
		}
	}

	/**
	 * コンストラクタ.
	 * @param frame 親フレーム.
	 * @param fs2 編集するフィールドサーバII.
	 */
	public FieldServer2Dialog(JFrame frame, FieldServer2 fs2) {
		super(frame);
		this.fs2 = fs2;
		// The detail dialogs and schedule panels must exist before initGUI, which places them. The
		// fields are filled only after the layout is built.
		measuringObjectDialog = new MainMeasuringObjectDialog(frame, fs2);
		cameraDialog = new MainCameraDialog(frame, fs2);
		measuringSchedulePanel = new SchedulePanel("計測周期", fs2.getMeasuringSchedule());
		recordingSchedulePanel = new SchedulePanel("記録周期", fs2.getRecordingSchedule());
		cameraSchedulePanel = new SchedulePanel("撮影周期", fs2.getCameraSchedule());
		initGUI();

		nameTextField.setText(fs2.getName());
		commentTextField.setText(fs2.getComment());
		// getPicnicURL and getCameraURL must be non-null here, since toString is called on them
		// directly.
		picnicURLTextField.setText(fs2.getPicnicURL().toString());
		cameraURLTextField.setText(fs2.getCameraURL().toString());
		hourlyCheckBox.setSelected(fs2.isRecordHourlyValue());
		dailyCheckBox.setSelected(fs2.isRecordDailyValue());
		dailyMaxTextField.setText(fs2.getDailyMaxName());
		dailyMinTextField.setText(fs2.getDailyMinName());
		dailyMeanTextField.setText(fs2.getDailyMeanName());
		dailyRangeTextField.setText(fs2.getDailyRangeName());
	}

	/**
	 * 文字列を URL にします。不正な場合はエラーを表示して null を返します。
	 */
	static URL toURL(Component parent, JTextField field, String name) {
		try {
			// Surrounding blanks are trimmed first. A text with no recognised protocol, such as a
			// bare path, throws MalformedURLException and leads to the error box.
			return new URL(field.getText().trim());
		} catch (MalformedURLException e) {
			JOptionPane.showMessageDialog(parent, name + "が正しくありません。", "入力エラー", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	/**
	 * OK のときは入力を確かめてからフィールドサーバIIに書き込みます。不正な入力があればダイアログを閉じません。
	 */
	@Override
	public boolean dialogButtonPressed(DialogEvent e) {
		// Any result other than OK closes the dialog and writes nothing, so edits in this dialog
		// and in its detail dialogs never reach fs2.
		if (e.getDialogResult() != DialogResult.OK) {
			return true;
		}
		// Checks run in order and stop at the first failure, so at most one error box appears.
		// Returning false keeps the dialog open with the user's input intact.
		URL picnicURL = toURL(this, picnicURLTextField, "ページのURL");
		if (picnicURL == null) return false;
		URL cameraURL = toURL(this, cameraURLTextField, "カメラのURL");
		if (cameraURL == null) return false;
		// The || short-circuits, so later schedule panels are not checked once one fails.
		if (!measuringSchedulePanel.check(this) || !recordingSchedulePanel.check(this)
				|| !cameraSchedulePanel.check(this)) {
			return false;
		}

		// Writes start only after every check has passed, so a rejected input never leaves fs2
		// partly updated.
		fs2.setName(nameTextField.getText());
		fs2.setComment(commentTextField.getText());
		fs2.setPicnicURL(picnicURL);
		fs2.setCameraURL(cameraURL);
		measuringSchedulePanel.writeSchedule(fs2.getMeasuringSchedule());
		recordingSchedulePanel.writeSchedule(fs2.getRecordingSchedule());
		cameraSchedulePanel.writeSchedule(fs2.getCameraSchedule());
		fs2.setRecordHourlyValue(hourlyCheckBox.isSelected());
		fs2.setRecordDailyValue(dailyCheckBox.isSelected());
		fs2.setDailyMaxName(dailyMaxTextField.getText());
		fs2.setDailyMinName(dailyMinTextField.getText());
		fs2.setDailyMeanName(dailyMeanTextField.getText());
		fs2.setDailyRangeName(dailyRangeTextField.getText());
		// The detail dialogs' pending edits are applied last, and only on this OK path.
		measuringObjectDialog.writeData();
		cameraDialog.writeData();
		return true;
	}

	/**
	 * ラベルと入力欄を一行に並べます。
	 */
	static void addRow(JPanel panel, int y, String label, char mnemonic, JTextField field, TextPopupMenu popup) {
		JLabel jLabel = new JLabel(label);
		// Linking the label to the field lets the displayed mnemonic move keyboard focus to the
		// field. The mnemonic letters match the letters shown in the label text.
		jLabel.setLabelFor(field);
		jLabel.setDisplayedMnemonic(mnemonic);
		field.setComponentPopupMenu(popup);
		// Column 0 holds the label at its natural width. Column 1 has weightx 1.0, so it takes all
		// extra width, and the field stretches horizontally to fill it.
		panel.add(jLabel, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 6, 3, 6), 0, 0));
		panel.add(field, new GridBagConstraints(1, y, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 6), 0, 0));
	}

	/**
	 * 詳細設定のダイアログを開くボタンを作ります。
	 */
	static JButton detailButton(String text, final BixDialog dialog) {
		JButton button = new JButton(text);
		// The same dialog instance is shown on every click, so edits made in it stay there until
		// the owning dialog's OK calls writeData.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dialog.setVisible(true);
			}
		});
		return button;
	}

	/**
	 * 説明を付けたパネルに各行を縦に並べ、ダイアログを内容に合わせた大きさにします。
	 */
	static void layout(BixDialog dialog, String title, String description, JComponent... rows) {
		dialog.setTitle(title);
		TitledPanel titledPanel = new TitledPanel();
		dialog.getCenterPanel().add(titledPanel);
		titledPanel.setTitleVisible(false);
		titledPanel.setDescription(description);
		JPanel center = titledPanel.getCenterPanel();
		center.setLayout(new GridBagLayout());
		// Each row takes column 0 at gridy i, so the rows stack top to bottom in argument order
		// and stretch to the full width.
		for (int i = 0; i < rows.length; i++) {
			center.add(rows[i], new GridBagConstraints(0, i, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 0));
		}
		// TitledPanel has a fixed preferred size; the dialog is sized to its content instead.
		titledPanel.setPreferredSize(null);
		dialog.pack();
	}

	private void initGUI() {
		try {
			JPanel basicPanel = new JPanel(new GridBagLayout());
			basicPanel.setBorder(BorderFactory.createTitledBorder("基本設定"));
			addRow(basicPanel, 0, "名前(N) :", 'N', nameTextField, textPopupMenu);
			addRow(basicPanel, 1, "説明(D) :", 'D', commentTextField, textPopupMenu);
			addRow(basicPanel, 2, "ページのURL(U) :", 'U', picnicURLTextField, textPopupMenu);
			addRow(basicPanel, 3, "カメラのURL(C) :", 'C', cameraURLTextField, textPopupMenu);

			JPanel recordPanel = new JPanel(new GridBagLayout());
			recordPanel.setBorder(BorderFactory.createTitledBorder("記録する値"));
			hourlyCheckBox.setMnemonic('H');
			dailyCheckBox.setMnemonic('Y');
			// The check boxes span both columns (gridwidth 2) in rows 0 and 1, so the item-name
			// rows added by addRow start at row 2.
			recordPanel.add(hourlyCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 6, 3, 6), 0, 0));
			recordPanel.add(dailyCheckBox, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 6, 3, 6), 0, 0));
			addRow(recordPanel, 2, "日最高の項目名(X) :", 'X', dailyMaxTextField, textPopupMenu);
			addRow(recordPanel, 3, "日最低の項目名(I) :", 'I', dailyMinTextField, textPopupMenu);
			addRow(recordPanel, 4, "日平均の項目名(M) :", 'M', dailyMeanTextField, textPopupMenu);
			addRow(recordPanel, 5, "日較差の項目名(R) :", 'R', dailyRangeTextField, textPopupMenu);

			JPanel buttonPanel = new JPanel();
			// Each button opens a detail dialog that was built in the constructor, so it shows the
			// state loaded when this dialog was created.
			buttonPanel.add(detailButton("センサーの詳細設定...", measuringObjectDialog));
			buttonPanel.add(detailButton("カメラの詳細設定...", cameraDialog));

			// The row arguments give the top-to-bottom order of the sections in the dialog.
			layout(this, "フィールドサーバII の設定",
					"フィールドサーバIIの接続先、計測と記録のスケジュール、\n記録する項目について設定します。",
					basicPanel, measuringSchedulePanel, recordingSchedulePanel, cameraSchedulePanel, recordPanel, buttonPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
