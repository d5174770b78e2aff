/*
 * Opens a four-value sample in the environment frame and checks that its only data item is listed
 * and selected. It then checks the charted point for the third value, first as days from the file
 * start and then, after the date radio button is clicked, as a calendar day.
 */
package info.bix.tokai.bixpp.bixenvironment;

import static org.junit.Assert.assertEquals;

import info.bix.tokai.bixpp.swing.ViewerTestCase;

import java.util.GregorianCalendar;

import javax.swing.JList;
import javax.swing.JRadioButton;

import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class BixEnvironmentFrameTest extends ViewerTestCase {

	@Test
	public void chartsTheFirstDataItemByDaysAndByDateFromTheFileStart() throws Exception {
		BixEnvironmentFrame frame = show(() -> new BixEnvironmentFrame());
		openURL(frame, writeSample("tomato", 0, 1, 2.5, 3));

		JList list = find(frame, JList.class, null);
		EnvironmentChartPanel chart = find(frame, EnvironmentChartPanel.class, null);
		assertEquals(1, list.getModel().getSize());
		assertEquals("temperature", list.getSelectedValue());
		XYDataset byDays = chart.getChart().getXYPlot().getDataset();
		// Item 2 is the third value, so its x is 2.5 days.
		assertEquals(2.5, byDays.getXValue(0, 2), 0);
		assertEquals(22, byDays.getYValue(0, 2), 0);

		onEdt(() -> {
			find(frame, JRadioButton.class, "日付で表示").doClick();
			return null;
		});
		XYDataset byDate = chart.getChart().getXYPlot().getDataset();
		// START is cloned so that adding days does not change the shared calendar that other tests
		// use.
		GregorianCalendar day2 = (GregorianCalendar) START.clone();
		day2.add(GregorianCalendar.DATE, 2);
		assertEquals(4, byDate.getItemCount(0));
		// In date mode, 2.5 days is charted at the first millisecond of the day two days after
		// START.
		assertEquals(new org.jfree.data.time.Day(day2.getTime()).getFirstMillisecond(), byDate.getXValue(0, 2), 0);
	}
}
