/*
 * A 500×400 window that shows one image item in a PopupImagePanel, with a toolbar holding an apply
 * button and a date label. The frame registers as the panel's date-change listener. On each change
 * it takes the record's elapsed-day count, adds it to the document's start date and writes both
 * into the label. The apply button sends the popup's image item index and record index back to the
 * linked BixCompositePanel. bixppOpened must run before any date change, because
 * recordIndexChanged reads the stored bixpp.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.swing.OutOfRecordBountException;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class PopupImageFrame extends JFrame implements BixppOpenListener, DateChangeListener {

	/**
	 * this is default serial number
	 */
	private static final long serialVersionUID = -4610453573605975492L;

	/**
	 * Reused for each date change; recordIndexChanged resets it to the start date before adding
	 * days, so offsets never accumulate.
	 */
	private GregorianCalendar calendar = new GregorianCalendar();
	private  PopupImagePanel popUpImagePanel;
	private   JToolBar jToolBar;
	private   JLabel dateLabel;
	private   JPanel jPanel;
	private JButton jButton;
	
	private BIXpp bixpp;
	
	private BixCompositePanel bixCompositePanel;
	/**
	 * Reused label buffer, cleared at the start of each date change.
	 */
	private StringBuffer dateStringBuffer = new StringBuffer();
	
	public PopupImageFrame() {
		initialize();
	}
	
	/**
	 * The apply button uses the linked panel without a null check, so it must be set before the
	 * button is pressed.
	 */
	public PopupImageFrame(BixCompositePanel panel) {
		this();
		setBixCompositePanel(panel);
	}
	
	public void bixppOpened(BIXppOpenEvent e) {
		this.bixpp = e.getBixpp();
		popUpImagePanel.bixppOpened(e);
	}
	
	public void setBixCompositePanel(BixCompositePanel panel) {
		this.bixCompositePanel = panel;
	}
	
	public void setImageItem(ImageItem item) {
		popUpImagePanel.setImageItem(item);
	}
	
	public void setImageItemIndex(int index) {
		popUpImagePanel.setImageItemIndex(index);
	}
	
	public void setRecordIndex(int index) {
		popUpImagePanel.setRecordIndex(index);
	}
	
    public void recordIndexChanged(DateChangeEvent e) {
    	Record record = bixpp.getRecordSet().getRecord(e.getRecordIndex());
    	// The day count is cast to int, which truncates any fraction, so 3.7 days becomes 3.
    	int days =(int)record.getDays();
    	// Starting again from the document's start date makes the label show start date plus days,
    	// whatever the previous record was.
    	calendar.setTime(bixpp.getStart());
    	calendar.add(Calendar.DATE, days);
		
		
		dateStringBuffer.delete(0, dateStringBuffer.length());
		dateStringBuffer.append("生産経過日数 : ");
		dateStringBuffer.append(days).append(" 日   ");
		dateStringBuffer.append("日付 : ");
		// Calendar.MONTH counts from zero, so 1 is added to show the usual month number.
		dateStringBuffer.append(calendar.get(Calendar.YEAR)).append("年").append(calendar.get(Calendar.MONTH)+1).append("月").append(calendar.get(Calendar.DAY_OF_MONTH)).append("日");
		dateLabel.setText(dateStringBuffer.toString());
    }

    private void initialize() {
        this.setSize(500, 400);
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		BorderLayout thisLayout = new BorderLayout();
		getContentPane().setLayout(thisLayout);
		setIconImage(new ImageIcon(this.getClass().getClassLoader().getResource("info/bix/tokai/bixcomposite/images/frame.png")).getImage());


			jToolBar = new JToolBar();
			getContentPane().add(jToolBar, BorderLayout.NORTH);
			jToolBar.setFloatable(false);
			{
				jButton = new JButton();
				jToolBar.add(jButton);
				jButton.setText("反映");
				jButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The image index is applied before the record index; if the record index
						// is out of range, the exception is caught and the image index change
						// stays in place.
						bixCompositePanel.setImageItemIndex(popUpImagePanel.getImageItemIndex());
						try {
							bixCompositePanel.setRecordIndex(popUpImagePanel.getRecordIndex());
						} catch (OutOfRecordBountException ex) {
							;
						}
					}
				});
			}
			{
				jPanel = new JPanel();
				jToolBar.add(jPanel);
			}
			{
				dateLabel = new JLabel();
				jToolBar.add(dateLabel);
			}
	
		// The panel is built after the toolbar and only then subscribed to, which makes this frame
		// one of its date-change listeners.
		popUpImagePanel = new PopupImagePanel();
		this.getContentPane().add(popUpImagePanel, BorderLayout.CENTER);
		
		popUpImagePanel.addChangeDateListener(this);
	}

}
