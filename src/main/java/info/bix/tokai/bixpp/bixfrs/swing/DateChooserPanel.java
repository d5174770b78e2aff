/*
 * Shows a JCalendar beneath a bold label holding the selected day, with previous-day, next-day and
 * today buttons. Every path that changes the date ends in fireDateChangeEvent: the calendar's own
 * calendar property change, the three buttons and setDate. That method notifies
 * DateChangeListeners with the old and new dates and then refreshes the label. Listeners are held
 * in a Vector and notified from a copy of it.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import com.toedter.calendar.JCalendar;

import info.bix.tokai.bixpp.bixfrs.event.DateChangeEvent;
import info.bix.tokai.bixpp.bixfrs.event.DateChangeListener;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * {@link com.toedter.calendar.JCalendar}を繰り返し表示するための Panel です。
 */
public class DateChooserPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = -2394518760129379075L;
	private Vector<DateChangeListener> listeners = new Vector<DateChangeListener>();

	private JLabel currentDateLabel;
	private JButton todayButton;
	private JPanel emptyPanel;
	private JCalendar jCalendar;
	private JButton nextButton;
	private JButton previousButton;
	private JPanel previousNextPanel;

	private SimpleDateFormat format = new SimpleDateFormat();

	/**
	 * Main method to display this
	 * JPanel inside a new JFrame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DateChooserPanel());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * initGUI must run first because the label and calendar it creates are used below.
	 */
	public DateChooserPanel() {
		super();
		initGUI();

		// Four-digit year, then two-digit month and day, then the day-of-week name in the default
		// locale, with year, month and day markers between them.
		format.applyPattern("yyyy年 MM月 dd日 (E)");

		// Keeps the label's font family but makes it bold and two points larger; for example, 12
		// becomes 14.
		Font font = currentDateLabel.getFont();
		font = new Font(font.getName(), Font.BOLD, font.getSize()+2);
		currentDateLabel.setFont(font);

		// Fires with old and new both set to the current date. No listener can be registered yet,
		// so this only gives the label its first text.
		fireDateChangeEvent(jCalendar.getDate(), jCalendar.getDate());
	}

	private void jCalendarPropertyChange(PropertyChangeEvent evt) {
		// Only the calendar property is forwarded, and its old and new values are cast to
		// Calendar; other JCalendar property changes are ignored.
		if (evt.getPropertyName().equals("calendar")) {
			Date oldDate = ((Calendar)evt.getOldValue()).getTime();
			Date newDate = ((Calendar)evt.getNewValue()).getTime();
			fireDateChangeEvent(oldDate, newDate);
		}
	}

	private void previousButtonActionPerformed(ActionEvent evt) {
		Calendar cal = jCalendar.getCalendar();
		// The old time is read before shifting. Calendar.add rolls over month and year boundaries,
		// so the 1st of a month moves to the last day of the previous month.
		Date oldDate = cal.getTime();
		cal.add(Calendar.DATE, -1);
		jCalendar.setCalendar(cal);
		Date newDate = cal.getTime();

		fireDateChangeEvent(oldDate, newDate);
	}

	private void nextButtonActionPerformed(ActionEvent evt) {
		Calendar cal = jCalendar.getCalendar();
		Date oldDate = cal.getTime();
		cal.add(Calendar.DATE, 1);
		jCalendar.setCalendar(cal);
		Date newDate = cal.getTime();

		fireDateChangeEvent(oldDate, newDate);
	}

	private void todayButtonActionPerformed(ActionEvent evt) {
		Date oldDate = jCalendar.getDate();
		// Today carries the current time of day, not midnight.
		Date today = new Date();
		jCalendar.setDate(today);
		fireDateChangeEvent(oldDate, today);
	}

	public boolean addDateChangeListener(DateChangeListener listener) {
		return listeners.add(listener);
	}

	public boolean removeDateChangeListener(DateChangeListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Builds one event for all listeners and loops over a copy, so listeners may register or
	 * unregister during the callback. The label is updated only after every listener returns.
	 */
	private void fireDateChangeEvent(Date oldValue, Date newValue) {
		DateChangeEvent e = new DateChangeEvent(this, oldValue, newValue);

		@SuppressWarnings("unchecked")
		Vector<DateChangeListener> listeners2 = (Vector<DateChangeListener>) listeners.clone();
		for (DateChangeListener listener : listeners2) {
			listener.dateChanged(e);
		}
		currentDateLabel.setText(format.format(newValue));
	}

	/**
	 * 日を設定します。
	 * @param date 設定する日
	 */
	public void setDate(Date date) {
		// A null date is ignored and fires no event.
		if (date != null) {
			Date oldDate = jCalendar.getDate();
			jCalendar.setDate(date);
			fireDateChangeEvent(oldDate, date);
		}
	}

	/**
	 * 選択中の日を取得します。
	 * @return 選択中の日
	 */
	public Date getDate() {
		return jCalendar.getDate();
	}

	/**
	 * Places the label at row 0, the previous/next panel at row 2, the today button at row 3
	 * aligned right, the calendar at row 4 with 50 pixels of extra height, and an empty panel at
	 * row 11. Unused row numbers take no space. The empty panel's vertical weight absorbs spare
	 * height, so the rest stays at the top. Exceptions are printed, and the panel keeps whatever
	 * was built.
	 */
	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			this.setLayout(thisLayout);
			{
				currentDateLabel = new JLabel();
				this.add(
					currentDateLabel,
					new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,new Insets(1, 1, 0, 1),0,4));
				currentDateLabel.setText("currentDateLabel");
				currentDateLabel.setHorizontalAlignment(SwingConstants.CENTER);
				currentDateLabel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, null, null, null, null));
			}
			{
				previousNextPanel = new JPanel();
				this.add(
					previousNextPanel,
					new GridBagConstraints(
						0, 2, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTH,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
				GridBagLayout previousNextPanelLayout = new GridBagLayout();
				previousNextPanel.setLayout(previousNextPanelLayout);
				{
					previousButton = new JButton();
					// Both day buttons have equal horizontal weight, so they split the row width.
					previousNextPanel.add(previousButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 6), 0, 6));
					previousButton.setText("前の日(P)");
					previousButton.setHorizontalTextPosition(SwingConstants.CENTER);
					// Icons are loaded from classpath resources, and both buttons show their text
					// below the icon.
					previousButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
							"images/Left.png")));
					previousButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					previousButton.setMnemonic(KeyEvent.VK_P);
					previousButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							previousButtonActionPerformed(evt);
						}
					});
				}
				{
					nextButton = new JButton();
					previousNextPanel.add(nextButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
							GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 6));
					nextButton.setText("次の日(N)");
					nextButton.setHorizontalTextPosition(SwingConstants.CENTER);
					nextButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
							"images/Right.png")));
					nextButton.setVerticalTextPosition(SwingConstants.BOTTOM);
					nextButton.setMnemonic(KeyEvent.VK_N);
					nextButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							nextButtonActionPerformed(evt);
						}
					});
				}
			}
			{
				jCalendar = new JCalendar();
				this.add(
					jCalendar,
					new GridBagConstraints(
						0, 4, 1, 1, 1.0, 0.0,
						GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 6, 6, 6), 0, 50));
				jCalendar.setWeekOfYearVisible(false);
				jCalendar.setDecorationBackgroundVisible(false);
				jCalendar.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						jCalendarPropertyChange(evt);
					}
				});
			}
			{
				emptyPanel = new JPanel();
				this.add(
					emptyPanel,
					new GridBagConstraints(
						0, 11, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTH,
						GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));

			}
			{
				todayButton = new JButton();
				this.add(
					todayButton,
					new GridBagConstraints(
						0, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST,
						GridBagConstraints.NONE,
						new Insets(0, 6, 6, 6), 0, 0));
				todayButton.setText("今日");
				todayButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						todayButtonActionPerformed(evt);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
