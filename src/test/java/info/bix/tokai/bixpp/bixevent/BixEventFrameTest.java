/*
 * Tests for the event viewer. One test opens a six-value sample, checks two event items and
 * verifies the dot series, then clicks a dot and checks that the frame handles it once and shows
 * the event's labels. The other test sends typed keys to the event list and checks that only a
 * space changes a check box.
 */
package info.bix.tokai.bixpp.bixevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.bixevent.event.EventChartMouseEvent;
import info.bix.tokai.bixpp.swing.EventItemList;
import info.bix.tokai.bixpp.swing.ViewerTestCase;

import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class BixEventFrameTest extends ViewerTestCase {

	/**
	 * The file has fewer data items than events, and "watering" twice on one day (days 1 and 1.5).
	 */
	@Test
	public void showsEventDotsByDateAndTheClickedEventOnce() throws Exception {
		AtomicInteger clicks = new AtomicInteger();
		// The subclass counts each click before the frame handles it, so the test can check how
		// many times the handler runs.
		BixEventFrame frame = show(() -> new BixEventFrame() {
			public void eventChartShapeClicked(EventChartMouseEvent e) {
				clicks.incrementAndGet();
				super.eventChartShapeClicked(e);
			}
		});
		openURL(frame, writeSample("tomato", 0, 1, 1.5, 2, 3, 4));

		assertNotNull(find(frame, JLabel.class, "26.04.01 - 26.04.05"));

		// One row of dots a checked event, the first checked on top.
		onEdt(() -> {
			find(frame, EventItemList.class, null).setCheckBoxSelected(1, true);
			find(frame, EventItemList.class, null).setCheckBoxSelected(2, true);
			return null;
		});
		ChartPanel chart = find(frame, ChartPanel.class, null);
		XYDataset dots = chart.getChart().getXYPlot().getDataset();
		// There is one series for each checked item, so checking items 1 and 2 gives two series.
		assertEquals(2, dots.getSeriesCount());
		assertEquals(5, dots.getItemCount(0));
		assertEquals(2, dots.getYValue(0, 4), 0);
		// The first series has the higher y, 2, above the second series at 1.
		assertEquals(1, dots.getYValue(1, 0), 0);

		// The click on item 2 of series 0 must reach the handler once and show that event's name
		// and its value.
		clickPoint(chart, 0, 2);
		assertEquals(1, clicks.get());
		assertNotNull(find(frame, JLabel.class, "watering"));
		assertNotNull(find(frame, JLabel.class, "2"));
	}

	/** A typed letter moves the list selection only; a typed space flips the selected row's check. */
	@Test
	public void onlyASpaceTypedInTheEventListFlipsTheSelectedRow() throws Exception {
		BixEventFrame frame = show(() -> new BixEventFrame());
		openURL(frame, writeSample("tomato", 0, 1, 2));
		EventItemList list = find(frame, EventItemList.class, null);
		onEdt(() -> {
			list.setCheckBoxSelected(2, true);
			list.setSelectedIndex(0);
			// With row 2 checked, typing a letter moves the selection from 0 to 2 but leaves the
			// check as it was.
			list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'h'));
			return null;
		});
		assertEquals(2, list.getSelectedIndex());
		assertTrue(list.getCheckBoxSelected(2));

		onEdt(() -> {
			// The space clears row 2's check, and since that was the only checked row, none
			// remain.
			list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ' '));
			return null;
		});
		assertEquals(0, list.getCheckBoxSelected().length);
	}
}
