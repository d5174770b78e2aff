/*
 * Plays sample image series in the image viewer frame through the ViewerTestCase helpers and
 * checks the slider, file-name field, image panel and sampling-rate box against each other. A box
 * index is always the rate minus one, so index 0 means rate 1.
 */
package info.bix.tokai.bixpp.biximage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.swing.FastImagePanel;
import info.bix.tokai.bixpp.swing.SamplingRateComboBox;
import info.bix.tokai.bixpp.swing.ViewerTestCase;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Test;

public class BixImageFrameTest extends ViewerTestCase {

	@Test
	public void playsImagesWithDayLabelsAndTheirSamplingRateThenASecondFile() throws Exception {
		BixImageFrame frame = show(() -> {
			BixImageFrame f = new BixImageFrame();
			// Narrower than the images, so auto-resize reads them subsampled.
			f.setSize(300, 450);
			return f;
		});
		openURL(frame, writeSample("first", 0, 1, 2, 3, 4, 5.5));

		JSlider slider = find(frame, JSlider.class, null);
		JTextField fileName = find(frame, JTextField.class, "ファイル名");
		FastImagePanel image = find(frame, FastImagePanel.class, null);
		SamplingRateComboBox rate = find(frame, SamplingRateComboBox.class, null);
		// Six sample values give six slider positions, 0 through 5, and only two of them carry
		// labels.
		assertEquals(5, slider.getMaximum());
		assertEquals(2, slider.getLabelTable().size());
		assertEquals("5日", ((JLabel) slider.getLabelTable().get(5)).getText());
		assertTrue(fileName.getText().endsWith("images/first-0-0.png"));
		// The 300-pixel width makes the automatic rate exceed 1, and the box follows it at rate
		// minus one, for example rate 2 at index 1.
		assertTrue(image.getSamplingRate() > 1);
		assertEquals(image.getSamplingRate() - 1, rate.getSelectedIndex());

		// A rate picked in the box stays for the next image instead of the automatic one.
		onEdt(() -> {
			rate.setSelectedIndex(0);
			find(frame, JButton.class, "次").doClick();
			return null;
		});
		// After 次 the slider is at position 1, and the new image uses rate 1 from the box instead
		// of a newly computed automatic rate.
		assertEquals(1, slider.getValue());
		assertEquals(1, image.getSamplingRate());
		assertEquals(0, rate.getSelectedIndex());
		assertNotNull(find(frame, JLabel.class, "2026年4月2日"));

		// A shorter second file replaces the images and the slider range.
		openURL(frame, writeSample("second", 0, 1, 2, 3));
		// Four values shrink the range to 0 through 3, and the field now names the second file's
		// image.
		assertEquals(3, slider.getMaximum());
		assertEquals(2, slider.getLabelTable().size());
		assertEquals("3日", ((JLabel) slider.getLabelTable().get(3)).getText());
		assertTrue(fileName.getText().endsWith("images/second-0-1.png"));
	}

	/** An automatic rate past the box's 1/6 is left when the user picks the rate the box shows. */
	@Test
	public void pickingTheShownRateAfterARatePastTheBoxSetsIt() throws Exception {
		// Replacing the second image with a 2000x1500 picture pushes its automatic rate in a
		// 300-pixel frame beyond 6, past the last choice the box offers.
		File file = writeSample("big", 0, 1, 2);
		ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", new File(folder.getRoot(), "images/big-0-1.png"));
		BixImageFrame frame = show(() -> {
			BixImageFrame f = new BixImageFrame();
			f.setSize(300, 450);
			return f;
		});
		openURL(frame, file);
		FastImagePanel image = find(frame, FastImagePanel.class, null);
		SamplingRateComboBox rate = find(frame, SamplingRateComboBox.class, null);
		// This is the rate of the first, normal-size image, which the box keeps showing after the
		// big image is loaded.
		int shown = image.getSamplingRate();

		onEdt(() -> {
			find(frame, JButton.class, "次").doClick();
			return null;
		});
		assertTrue(image.getSamplingRate() > 6);
		// A rate the box cannot show leaves the box where it was.
		assertEquals(shown - 1, rate.getSelectedIndex());

		onEdt(() -> {
			// Picking the index that is already shown must still apply that rate, even though the
			// selection does not change.
			rate.setSelectedIndex(shown - 1);
			return null;
		});
		assertEquals(shown, image.getSamplingRate());
	}
}
