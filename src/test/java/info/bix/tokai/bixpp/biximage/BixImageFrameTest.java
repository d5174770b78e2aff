package info.bix.tokai.bixpp.biximage;

import static info.bix.tokai.bixpp.swing.ViewerFixture.disposeAll;
import static info.bix.tokai.bixpp.swing.ViewerFixture.find;
import static info.bix.tokai.bixpp.swing.ViewerFixture.onEdt;
import static info.bix.tokai.bixpp.swing.ViewerFixture.openURL;
import static info.bix.tokai.bixpp.swing.ViewerFixture.writeSample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.swing.FastImagePanel;
import info.bix.tokai.bixpp.swing.SamplingRateComboBox;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BixImageFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void closeWindows() throws Exception {
		disposeAll();
	}

	@Test
	public void playsImagesWithDayLabelsAndTheirSamplingRateThenASecondFile() throws Exception {
		BixImageFrame frame = onEdt(() -> {
			BixImageFrame f = new BixImageFrame();
			// Narrower than the images, so auto-resize reads them subsampled.
			f.setSize(300, 450);
			f.setVisible(true);
			return f;
		});
		openURL(frame, writeSample(folder.getRoot(), "first", 0, 1, 2, 3, 4, 5.5));

		JSlider slider = find(frame, JSlider.class, null);
		JTextField fileName = find(frame, JTextField.class, "ファイル名");
		FastImagePanel image = find(frame, FastImagePanel.class, null);
		SamplingRateComboBox rate = find(frame, SamplingRateComboBox.class, null);
		assertEquals(5, slider.getMaximum());
		assertEquals(2, slider.getLabelTable().size());
		assertEquals("5日", ((JLabel) slider.getLabelTable().get(5)).getText());
		assertTrue(fileName.getText().endsWith("images/first-0-0.png"));
		assertTrue(image.getSamplingRate() > 1);
		assertEquals(image.getSamplingRate() - 1, rate.getSelectedIndex());

		onEdt(() -> {
			find(frame, JButton.class, "次").doClick();
			return null;
		});
		assertEquals(1, slider.getValue());
		assertNotNull(find(frame, JLabel.class, "2026年4月2日"));

		// A shorter second file replaces the images and the slider range.
		openURL(frame, writeSample(folder.getRoot(), "second", 0, 1, 2, 3));
		assertEquals(3, slider.getMaximum());
		assertEquals(2, slider.getLabelTable().size());
		assertEquals("3日", ((JLabel) slider.getLabelTable().get(3)).getText());
		assertTrue(fileName.getText().endsWith("images/second-0-1.png"));
	}
}
