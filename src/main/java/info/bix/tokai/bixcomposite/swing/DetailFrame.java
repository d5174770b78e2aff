/*
 * Wraps a DetailPanel in a window and forwards data-open and record-change events straight to it,
 * so the panel's text follows the composite viewer.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class DetailFrame extends JFrame implements BixppOpenListener, DateChangeListener {
	private static final long serialVersionUID = 4936944512773075842L;
	private DetailPanel informationPanel;

	/**
	 * This is the default constructor
	 */
	public DetailFrame() {
		super();
		initialize();
	}

	/**
	 * Both handlers only delegate; the panel needs bixppOpened before any record change, because
	 * it reads the data to build its text.
	 */
	public void bixppOpened(BIXppOpenEvent e) {
		informationPanel.bixppOpened(e);
	}

	public void recordIndexChanged(DateChangeEvent e) {
		informationPanel.recordIndexChanged(e);
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Closing only hides the window, so the same frame and panel are reused by the next
		// setDetailFrameVisible(true).
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		this.setSize(280, 500);
		BorderLayout thisLayout = new BorderLayout();
		this.getContentPane().setLayout(thisLayout);
		this.setTitle("詳細ウィンドウ");
		informationPanel = new DetailPanel();
		this.getContentPane().add(informationPanel, java.awt.BorderLayout.CENTER);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/info/bix/tokai/bixcomposite/images/frame.png")));
	}
}
