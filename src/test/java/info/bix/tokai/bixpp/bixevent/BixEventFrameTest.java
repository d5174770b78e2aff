package info.bix.tokai.bixpp.bixevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import info.bix.tokai.bixpp.bixevent.event.EventChartMouseEvent;
import info.bix.tokai.bixpp.swing.EventItemList;
import info.bix.tokai.bixpp.swing.ViewerTestCase;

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
		BixEventFrame frame = show(() -> new BixEventFrame() {
			public void eventChartShapeClicked(EventChartMouseEvent e) {
				clicks.incrementAndGet();
				super.eventChartShapeClicked(e);
			}
		});
		openURL(frame, writeSample("tomato", 0, 1, 1.5, 2, 3, 4));
		// A file that cannot be read brings an error message and leaves the open file shown.
		openBroken(frame);

		assertNotNull(find(frame, JLabel.class, "26.04.01 - 26.04.05"));

		// One row of dots a checked event, the first checked on top.
		onEdt(() -> {
			find(frame, EventItemList.class, null).setCheckBoxSelected(1, true);
			find(frame, EventItemList.class, null).setCheckBoxSelected(2, true);
			return null;
		});
		ChartPanel chart = find(frame, ChartPanel.class, null);
		XYDataset dots = chart.getChart().getXYPlot().getDataset();
		assertEquals(2, dots.getSeriesCount());
		assertEquals(5, dots.getItemCount(0));
		assertEquals(2, dots.getYValue(0, 4), 0);
		assertEquals(1, dots.getYValue(1, 0), 0);

		clickPoint(chart, 0, 2);
		assertEquals(1, clicks.get());
		assertNotNull(find(frame, JLabel.class, "watering"));
		assertNotNull(find(frame, JLabel.class, "2"));
	}
}
