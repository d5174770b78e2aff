/*
 * Shows a plain-text report for one record of the opened data. The report gives the record's day
 * count and the date reached by adding it to the start date, then each data item's value and unit,
 * each event item present with any comment, and each description item's text. Opening data resets
 * the view to record 0, and each record change rebuilds the whole text.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.DescriptionItem;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;

import java.awt.BorderLayout;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DetailPanel extends JPanel implements BixppOpenListener, DateChangeListener {
	private static final long serialVersionUID = -4337688301801050969L;

	/**
	 * Reused on every update; setTime resets it to the start date each time, so day offsets never
	 * pile up.
	 */
	Calendar calendar = Calendar.getInstance();

	private BIXpp bixpp;

	private JScrollPane jScrollPane = null;

	private JTextArea textArea = null;

	/**
	 * The record last shown, kept so the no-argument updateDetail can rebuild the text for it.
	 */
	private int recordIndex;

	/**
	 * This is the default constructor
	 */
	public DetailPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.add(getJScrollPane(), java.awt.BorderLayout.CENTER);
		this.setSize(300, 200);
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getTextArea());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes textArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getTextArea() {
		if (textArea == null) {
			textArea = new JTextArea();
		}
		return textArea;
	}

	public void bixppOpened(BIXppOpenEvent e) {
		this.bixpp = e.getBixpp();
		// New data always starts the report at the first record.
		updateDetail(0);
	}

	/**
	 * Requires bixppOpened to have run and recordIndex to be a valid index into the record set.
	 */
	public void updateDetail() {
		Record record = bixpp.getRecordSet().getRecord(recordIndex);
		// Narrowed to int once, so the same whole number is both printed and added to the start
		// date, and the two lines agree.
		int days = (int)record.getDays();
		calendar.setTime(bixpp.getStart());
		// Calendar.add carries over month and year: a start of Jan 30 plus 5 days gives Feb 4.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		
		StringBuffer sb = new StringBuffer();
		sb.append("生産経過日数 : " + days + " 日" + "\n");
		// Calendar.MONTH counts from 0, hence the +1 (February is 1 and prints as 2).
		sb.append("日付 : " + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + "\n\n");
		
		sb.append("数値情報" + "\n");
		DataItem[] dataItems = bixpp.getRecordingDefinition().getDataItem();
		for (DataItem dataItem : dataItems) {
			// Items are looked up by the definition's index; null means this record has no value
			// for the item, so its line is left out.
			Item item = record.getItemByIndex(dataItem.getIndex());
			if (item != null) {
				sb.append("  " + dataItem.getName() + " : " + item.getValue() + " " + dataItem.getUnit() + "\n");
			}
		}
		
		sb.append("\n" + "イベント情報" + "\n");
		EventItem[] eventItems = bixpp.getRecordingDefinition().getEventItem();
		for (EventItem eventItem : eventItems) {
			Item item = record.getItemByIndex(eventItem.getIndex());
			if (item != null) {
				sb.append("  " + eventItem.getName());
				// A second, indented line is added only when the event item has a comment.
				if (eventItem.getComment() != null) {
					sb.append("\n    " + eventItem.getComment());
				}
				sb.append("\n");
			}
		}
		
		sb.append("\n" + "記述情報" + "\n");
		DescriptionItem[] descriptionItems = bixpp.getRecordingDefinition().getDescriptionItem();
		for (DescriptionItem desItem : descriptionItems) {
			Item item = record.getItemByIndex(desItem.getIndex());
			if (item != null) {
				sb.append("  " + desItem.getName() + " : " + item.getDescription() + "\n");
			}
		}
		
		// Replaces the whole text, so nothing from the previous record remains.
		textArea.setText(sb.toString());
	}

	/**
	 * Stores the index first, because the no-argument updateDetail reads the field.
	 */
	private void updateDetail(int recordIndex) {
		this.recordIndex = recordIndex;
		updateDetail();
	}

	/**
	 * Each date change shows the record the event names.
	 */
	public void recordIndexChanged(DateChangeEvent e) {
		updateDetail(e.getRecordIndex());
	}
	
}
