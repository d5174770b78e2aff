/*
 * Toolbar of play, pause, stop, back and next buttons plus a delay spinner, which turns each
 * button press and each accepted delay change into a DateControllEvent. fireDateControllEvent
 * dispatches the event to the listener method matching its id. The delay field holds the last
 * accepted spinner value in milliseconds, and setDelay works only through the spinner, so the
 * spinner's change listener decides whether delay changes and whether an event is sent.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.swing.event.DateControllEvent;
import info.bix.tokai.bixpp.swing.event.DateControllListener;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DateControllPanel extends JPanel {
	private static final long serialVersionUID = 3935060689170048615L;

	/**
	 * Starts at 100 ms and is kept within 50 to 1000 by the spinner's change listener.
	 */
	protected int delay = 100;

	private Vector<DateControllListener> listeners = new Vector<DateControllListener>();
	private JSpinner jSpinner;
	private JToolBar jToolBar;
	private JButton playButton;
	private JButton stopButton;
	private JButton nextButton;
	private JButton pauseButton;
	private JButton backButton;

	/**
	 * This is the default constructor
	 */
	public DateControllPanel() {
		super();
		initialize();
	}

	/**
	 * 日付操作リスナーを追加します。
	 * @param listener 日付操作リスナー
	 */
	public void addDateControllListener(DateControllListener listener) {
		listeners.add(listener);
	}

	/**
	 * 日付操作リスナーを削除します。
	 * @param listener 日付操作リスナー
	 */
	public void removeDateControllListener(DateControllListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 日付操作イベントを発生させます。
	 * @param e 日付操作イベント
	 */
	public void fireDateControllEvent(DateControllEvent e) {
		// A copy of the listener list is walked, so listeners may remove themselves while being
		// notified.
		Enumeration enums = ((Vector) listeners.clone()).elements();
		while (enums.hasMoreElements()) {
			DateControllListener listener = (DateControllListener) enums
					.nextElement();
			// An id matching none of the cases reaches no listener.
			switch (e.getId()) {
			case DateControllEvent.PLAY:
				listener.playButtonPressed(e);
				break;
			case DateControllEvent.STOP:
				listener.stopButtonPressed(e);
				break;
			case DateControllEvent.PAUSE:
				listener.pauseButtonPressed(e);
				break;
			case DateControllEvent.BACK:
				listener.backButtonPressed(e);
				break;
			case DateControllEvent.NEXT:
				listener.nextButtonPressed(e);
				break;
			case DateControllEvent.DELAY_CHANGE:
				listener.delayChanged(e);
				break;
			}
		}
	}

	/**
	 * 時間間隔(ms)
	 * @param delay
	 */
	public void setDelay(int delay) {
		// The spinner's listener does the rest: a value equal to the current delay sends nothing,
		// one in range updates delay and fires DELAY_CHANGE, and one out of range is replaced by
		// the current delay.
		jSpinner.setValue(new Integer(delay));
	}

	/**
	 * @return 時間間隔(ms)
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        jToolBar = new JToolBar();
        this.add(jToolBar);
        jToolBar.setFloatable(false);
        playButton = new JButton();
        jToolBar.add(playButton);
        // Each icon must be on the classpath; if getResource returns null, the ImageIcon
        // constructor fails and the panel can't be built.
        playButton.setIcon(new ImageIcon(getClass().getResource("/info/bix/tokai/bixpp/images/play.png")));
        playButton.setToolTipText("再生");
        playButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        		fireDateControllEvent(new DateControllEvent(playButton, DateControllEvent.PLAY));
        	}
        });
        pauseButton = new JButton();
        jToolBar.add(pauseButton);
        pauseButton
                .setIcon(new ImageIcon(getClass().getResource("/info/bix/tokai/bixpp/images/stop.png")));
        pauseButton.setToolTipText("一時停止");
        pauseButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        		fireDateControllEvent(new DateControllEvent(pauseButton, DateControllEvent.PAUSE));
        	}
        });
        stopButton = new JButton();
        jToolBar.add(stopButton);
        stopButton.setIcon(new ImageIcon(getClass().getResource("/info/bix/tokai/bixpp/images/rewind.png")));
        stopButton.setToolTipText("停止");
        stopButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        		fireDateControllEvent(new DateControllEvent(stopButton, DateControllEvent.STOP));
        	}
        });
        backButton = new JButton();
        jToolBar.add(backButton);
        backButton.setIcon(new ImageIcon(getClass().getResource("/info/bix/tokai/bixpp/images/back.png")));
        backButton.setToolTipText("前");
        backButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        		fireDateControllEvent(new DateControllEvent(backButton, DateControllEvent.BACK));
        	}
        });
        nextButton = new JButton();
        jToolBar.add(nextButton);
        nextButton.setIcon(new ImageIcon(getClass().getResource("/info/bix/tokai/bixpp/images/next.png")));
        nextButton.setToolTipText("次");
        nextButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        		fireDateControllEvent(new DateControllEvent(nextButton, DateControllEvent.NEXT));
        	}
        });
        jSpinner = new JSpinner();
        jToolBar.add(jSpinner);
        // Bounds 50 to 1000 with step 10; the arrows stay within them, while values set directly
        // are checked in the listener below.
        jSpinner.setModel(new SpinnerNumberModel(delay, 50, 1000, 10));
        jSpinner.setPreferredSize(new java.awt.Dimension(60,0));
        jSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				try {
					Integer value = (Integer) ((JSpinner) e.getSource())
							.getValue();
					int t = value.intValue();
					// Resetting the spinner below triggers this listener again with the current
					// delay, and this early return ends that second pass.
					if (t == delay)
						return;
					// For example, setDelay(2000) lands here out of range, the spinner is set back
					// to the current delay, say 100, and no event is fired.
					if (t >= 50 && t <= 1000) {
						delay = t;
						fireDateControllEvent(new DateControllEvent(jSpinner,
								DateControllEvent.DELAY_CHANGE, delay));
					} else {
						jSpinner.setValue(new Integer(delay));
					}
				} catch (Exception e1) {
					jSpinner.setValue(new Integer(delay));
				}
			}
		});
	}
}
