/*
 * Tests for the composite viewer using ViewerTestCase helpers. One test opens a sample file in the
 * frame and checks that the chart, the record slider and the image tiles stay in step through the
 * next button, chart clicks and playback. The other test wires a data box, an image box and an
 * image panel to one BIXppOpener and checks their state after opening files of different lengths.
 */
package info.bix.tokai.bixcomposite.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.swing.DataItemComboBox;
import info.bix.tokai.bixpp.swing.FastImagePanel;
import info.bix.tokai.bixpp.swing.ImageItemComboBox;
import info.bix.tokai.bixpp.swing.ImageItemList;
import info.bix.tokai.bixpp.swing.RecordIndexSlider;
import info.bix.tokai.bixpp.swing.ViewerTestCase;
import info.bix.tokai.bixpp.utility.BIXppOpener;

import java.awt.Component;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.junit.Test;

public class BixCompositeFrameTest extends ViewerTestCase {

	@Test
	public void opensAFileAndMovesChartSliderAndImageTilesTogether() throws Exception {
		BixCompositeFrame frame = show(() -> new BixCompositeFrame());
		// Six values follow the name, so the slider's maximum is the last index, 5, and the first
		// subplot holds six items.
		openURL(frame, writeSample("tomato", 0, 1, 1.5, 2, 3, 4));

		RecordIndexSlider slider = find(frame, RecordIndexSlider.class, null);
		ChartPanel chart = find(frame, ChartPanel.class, null);
		List<?> plots = ((CombinedDomainXYPlot) chart.getChart().getXYPlot()).getSubplots();
		assertEquals(5, slider.getMaximum());
		assertEquals(6, ((XYPlot) plots.get(0)).getDataset().getItemCount(0));
		assertEquals(1, ((XYPlot) plots.get(1)).getDataset().getSeriesCount());

		// Every image item checked: the tiles wrap to the scroll pane's width and scroll vertically.
		ImageCompositePanel tiles = find(frame, ImageCompositePanel.class, null);
		onEdt(() -> {
			find(frame, ImageItemList.class, null).setCheckBoxSelected(1, true);
			find(frame, ImageItemList.class, null).setCheckBoxSelected(2, true);
			// validate runs the layout, so the tile bounds read below are current.
			frame.validate();
			return null;
		});
		JScrollPane scrollPane = (JScrollPane) tiles.getParent().getParent();
		assertEquals(3, tiles.getComponentCount());
		// The tiles panel is exactly as wide as the viewport, and every tile ends inside it, so
		// nothing needs horizontal scrolling.
		assertEquals(scrollPane.getViewport().getWidth(), tiles.getWidth());
		for (Component tile : tiles.getComponents()) {
			assertTrue(tile.getX() + tile.getWidth() <= tiles.getWidth());
		}
		// The third tile lies lower than the first, which shows the row wrapped.
		assertTrue(tiles.getComponent(2).getY() > tiles.getComponent(0).getY());

		onEdt(() -> {
			find(frame, JButton.class, "次").doClick();
			return null;
		});
		assertEquals(1, slider.getValue());
		// Clicking item 4 of series 0 on the chart moves the slider to record 4.
		clickPoint(chart, 0, 4);
		assertEquals(4, slider.getValue());

		// Play runs on the timer up to the last record.
		onEdt(() -> {
			find(frame, JButton.class, "再生").doClick();
			return null;
		});
		// The loop polls up to 100 times at 50 ms each, about five seconds, for the timer to reach
		// record 5.
		for (int i = 0; i < 100 && slider.getValue() < 5; i++) {
			Thread.sleep(50);
		}
		assertEquals(5, slider.getValue());
	}

	/**
	 * The shared widgets on their own: the item boxes before an item is chosen, and an image panel
	 * that was at a later record when a shorter file is opened.
	 */
	@Test
	public void widgetsGiveNoItemBeforeOneIsChosenAndStartAShorterFileAtItsFirstRecord() throws Exception {
		// Everything runs on the event thread, because the widgets are Swing components.
		onEdt(() -> {
			BIXppOpener opener = new BIXppOpener();
			DataItemComboBox data = new DataItemComboBox();
			ImageItemComboBox images = new ImageItemComboBox();
			FastImagePanel image = new FastImagePanel();
			opener.addBIXppOpenListener(data);
			opener.addBIXppOpenListener(images);
			opener.addBIXppOpenListener(image);
			opener.open(writeSample("long", 0, 1, 2, 3).toURI());
			assertNull(data.getSelectedDataItem());
			// Right after a file opens, nothing is chosen, so both boxes return null.
			assertNull(images.getSelectedImageItem());

			image.setImageItemIndex(0);
			// Record 3 exists only in the four-value file. The expected URL after opening the
			// two-value file comes from the short file, not from record 3.
			image.setRecordIndex(3);
			opener.open(writeSample("short", 0, 1).toURI());
			image.setImageItemIndex(1);
			assertTrue(image.getUrl().toString().endsWith("images/short-1-0.png"));
			return null;
		});
	}
}
