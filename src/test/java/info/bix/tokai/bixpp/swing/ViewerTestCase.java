package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.recordconverter.Dialogs;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Test files and Swing driving shared by the viewer tests; every window a test opens is closed
 * after it.
 */
public abstract class ViewerTestCase {

	/** 2026-04-01, the start date of every sample file. */
	public static final GregorianCalendar START = new GregorianCalendar(2026, 3, 1);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Builds the window on the event dispatch thread and shows it. */
	public static <T extends Window> T show(Callable<T> create) throws Exception {
		return onEdt(() -> {
			T window = create.call();
			window.setVisible(true);
			return window;
		});
	}

	/**
	 * Writes a BIX-pp file into the test's folder: one data item (index 1, "temperature"), three event items
	 * (10 "sowing", 11 "watering", 12 "harvest") and three image items (20-22, "camera 0-2"), a
	 * record on each of the given days holding the temperature, "watering", and one PNG per image
	 * item linked beside the file, 200 + 10 * (record number) pixels wide.
	 */
	public File writeSample( String name, double... days) throws Exception {
		BIXpp bixpp = new BIXpp();
		bixpp.setStart(START.getTime());
		BIXppManager manager = new BIXppManager(bixpp);
		DataItem temperature = new DataItem();
		temperature.setName("temperature");
		temperature.setUnit("C");
		manager.setDefinitionItem(1, temperature);
		String[] events = {"sowing", "watering", "harvest"};
		for (int i = 0; i < events.length; i++) {
			EventItem event = new EventItem();
			event.setName(events[i]);
			manager.setDefinitionItem(10 + i, event);
			ImageItem camera = new ImageItem();
			camera.setName("camera " + i);
			manager.setDefinitionItem(20 + i, camera);
		}
		File dir = folder.getRoot();
		new File(dir, "images").mkdirs();
		for (int d = 0; d < days.length; d++) {
			Item value = new Item();
			value.setValue(20 + d);
			manager.setItem(days[d], 1, value);
			manager.setItem(days[d], 11, new Item());
			for (int i = 0; i < 3; i++) {
				String link = "images/" + name + "-" + i + "-" + d + ".png";
				BufferedImage picture = new BufferedImage(200 + 10 * d, 150, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = picture.createGraphics();
				g.setColor(Color.getHSBColor(i / 3f + d / 30f, 0.6f, 0.9f));
				g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
				g.dispose();
				ImageIO.write(picture, "png", new File(dir, link));
				Image image = new Image();
				image.setLink(new Link(null, link));
				Item item = new Item();
				item.setImage(image);
				manager.setItem(days[d], 20 + i, item);
			}
		}
		manager.setItem(days[0], 10, new Item());
		manager.setItem(days[days.length - 1], 12, new Item());
		File file = new File(dir, name + ".xml");
		BIXppIO.write(bixpp, file);
		return file;
	}

	/**
	 * Opens the file the way a user does: presses the window's "URLから開く(U)" toolbar button,
	 * types the file's URL into the input dialog and presses OK. Returns once the open has been
	 * handled, and throws what the button's handler threw.
	 */
	public static void openURL(Container window, File file) throws Exception {
		AbstractButton button = find(window, AbstractButton.class, "URLから開く(U)");
		AtomicReference<RuntimeException> thrown = new AtomicReference<RuntimeException>();
		SwingUtilities.invokeLater(() -> {
			try {
				button.doClick();
			} catch (RuntimeException e) {
				thrown.set(e);
			}
		});
		JOptionPane dialog = (JOptionPane) Dialogs.await(JOptionPane.class);
		onEdt(() -> {
			dialog.setInputValue(file.toURI().toString());
			dialog.setValue(JOptionPane.OK_OPTION);
			return null;
		});
		// The dialog is gone, so the button's handler has finished before this runs.
		onEdt(() -> null);
		if (thrown.get() != null) {
			throw thrown.get();
		}
	}

	/**
	 * Clicks the centre of the n-th plotted point of the chart's dataset at datasetIndex,
	 * series 0, as drawn last.
	 */
	public static void clickPoint(ChartPanel chartPanel, int datasetIndex, int item) throws Exception {
		onEdt(() -> {
			chartPanel.paintImmediately(0, 0, chartPanel.getWidth(), chartPanel.getHeight());
			for (Object o : chartPanel.getChartRenderingInfo().getEntityCollection().getEntities()) {
				if (o instanceof XYItemEntity && ((XYItemEntity) o).getItem() == item
						&& (datasetIndex < 0 || datasetIndex == datasets(chartPanel).indexOf(((XYItemEntity) o).getDataset()))) {
					Rectangle r = ((XYItemEntity) o).getArea().getBounds();
					Insets insets = chartPanel.getInsets();
					chartPanel.dispatchEvent(new MouseEvent(chartPanel, MouseEvent.MOUSE_CLICKED, 0, 0,
							r.x + r.width / 2 + insets.left, r.y + r.height / 2 + insets.top, 1, false, MouseEvent.BUTTON1));
					return null;
				}
			}
			throw new AssertionError("no point " + item + " drawn");
		});
	}

	private static List<Object> datasets(ChartPanel chartPanel) {
		List<Object> datasets = new ArrayList<Object>();
		XYPlot plot = chartPanel.getChart().getXYPlot();
		List<?> plots = plot instanceof CombinedDomainXYPlot ? ((CombinedDomainXYPlot) plot).getSubplots()
				: java.util.Collections.singletonList(plot);
		for (Object p : plots) {
			datasets.add(((XYPlot) p).getDataset());
		}
		return datasets;
	}

	/**
	 * The components of the given type under root, in tree order; with text, only those whose
	 * text or tool tip it is.
	 */
	public static <T> List<T> findAll(Component root, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root) && (text == null || text.equals(textOf(root))
				|| root instanceof JComponent && text.equals(((JComponent) root).getToolTipText()))) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(findAll(child, type, text));
			}
		}
		return found;
	}

	private static String textOf(Component c) {
		return c instanceof AbstractButton ? ((AbstractButton) c).getText()
				: c instanceof JLabel ? ((JLabel) c).getText() : null;
	}

	public static <T> T find(Component root, Class<T> type, String text) {
		List<T> found = findAll(root, type, text);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Runs the call on the event dispatch thread and returns its result. */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Closes every window the test opened, without the frames' exit. */
	@After
	public void disposeAll() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}
}
