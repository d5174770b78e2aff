/*
 * Tests the field-server and web-camera setup dialogs and the server list against a started
 * Controller. It checks that values typed into the dialogs are kept on OK or refused, that they
 * persist through config.xml, and that the list follows servers as they are added, moved and
 * removed. One test runs a local HTTP server that holds back one image request, to check that a
 * late failure loading an earlier camera's image does not wipe the image of the camera picked
 * after it. The add helper repeats the steps the panel takes after a dialog's OK.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import static info.bix.tokai.bixpp.bixfrs.ControllerTest.field;
import static info.bix.tokai.bixpp.bixfrs.ControllerTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.ControllerTest;
import info.bix.tokai.bixpp.bixfrs.FieldServer;
import info.bix.tokai.bixpp.bixfrs.FieldServerManager;
import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;
import info.bix.tokai.bixpp.bixfrs.webcamera.WebCamera;
import info.bix.tokai.bixpp.recordconverter.Dialogs;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.swing.ImagePanel;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class FieldServerScreensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A fresh controller on its own BIX-pp file for every test, with no config.xml left from other
	 * tests.
	 */
	private Controller controller;

	@Before
	public void start() {
		controller = ControllerTest.started(new File(folder.getRoot(), "bixpp.xml"));
	}

	/** The spinners (start, end, hours, minutes, seconds) of the schedule panel with this title. */
	private static JSpinner[] spinners(Container c, String title) {
		// Depth first, it returns the spinners of the first panel whose titled border matches.
		// Only spinners that are direct children of that panel are collected, in component order;
		// more than five would overflow the array, and fewer leave nulls at the end.
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JPanel && ((JPanel) child).getBorder() instanceof TitledBorder
					&& title.equals(((TitledBorder) ((JPanel) child).getBorder()).getTitle())) {
				JSpinner[] spinners = new JSpinner[5];
				for (int i = 0, n = 0; i < ((JPanel) child).getComponentCount(); i++) {
					if (((JPanel) child).getComponent(i) instanceof JSpinner) {
						spinners[n++] = (JSpinner) ((JPanel) child).getComponent(i);
					}
				}
				return spinners;
			}
			if (child instanceof Container) {
				JSpinner[] found = spinners((Container) child, title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void ok(BixDialog dialog) {
		find(dialog, AbstractButton.class, "OK").doClick();
	}

	/** Adds as FieldServerPanel does after the dialog's OK. */
	private void add(FieldServer fs) throws Exception {
		// updateDefinitionItem gives the new server's sensors their definition items, whose
		// indexes are compared after the restart; saving config.xml last lets a new Controller
		// load the list.
		controller.getFieldServerManager().addFieldServer(fs);
		controller.updateDefinitionItem();
		controller.saveConfiguration();
	}

	@Test
	public void addEditMoveDeleteAndRestart() throws Exception {
		FieldServerList list = new FieldServerList();
		// The list follows the controller's field-server manager, so the adds, moves and removes
		// below show in its model.
		list.setController(controller);

		FieldServer2 fs2 = new FieldServer2();
		fs2.initialize();
		FieldServer2Dialog fsDialog = new FieldServer2Dialog(null, fs2);
		field(fsDialog, "名前(N) :").setText("温室A");
		field(fsDialog, "ページのURL(U) :").setText("http://127.0.0.1:8081/status.html");
		field(fsDialog, "カメラのURL(C) :").setText("http://127.0.0.1:8081/");
		JSpinner[] measuring = spinners(fsDialog, "計測周期");
		// Index 3 is the minutes spinner.
		measuring[3].setValue(10);
		ok(fsDialog);
		assertEquals(DialogResult.OK, fsDialog.getDialogResult());
		add(fs2);

		WebCamera camera = new WebCamera();
		camera.initialize();
		WebCameraDialog cameraDialog = new WebCameraDialog(null, camera);
		field(cameraDialog, "名前(N) :").setText("入口カメラ");
		field(cameraDialog, "画像のURL(U) :").setText("http://127.0.0.1:8081/webcam.jpg");
		ok(cameraDialog);
		add(camera);
		assertEquals("温室A", list.getModel().getElementAt(0).toString());
		assertEquals(2, list.getModel().getSize());

		// The edit works on the same object: OK writes the comment straight into fs2, and the
		// later saveConfiguration stores it.
		FieldServer2Dialog edit = new FieldServer2Dialog(null, fs2);
		field(edit, "説明(D) :").setText("東側");
		ok(edit);
		// Moves the server from position 0 to 1, which puts the camera first.
		controller.getFieldServerManager().moveFieldServer(0, 1);
		assertEquals("入口カメラ", list.getModel().getElementAt(0).toString());
		controller.saveConfiguration();

		Controller again = new Controller();
		again.loadConfiguration();
		FieldServerManager manager = again.getFieldServerManager();
		assertEquals(2, manager.fieldServerSize());
		WebCamera camera2 = (WebCamera) manager.getFieldServer(0);
		assertEquals("http://127.0.0.1:8081/webcam.jpg", camera2.getWebCameraObject().getImageURL().toString());
		FieldServer2 reloaded = (FieldServer2) manager.getFieldServer(1);
		assertEquals("東側", reloaded.getComment());
		assertEquals("http://127.0.0.1:8081/status.html", reloaded.getPicnicURL().toString());
		// The main camera's image URL is derived from the camera URL by appending IMAGE.JPG.
		assertEquals("http://127.0.0.1:8081/IMAGE.JPG", reloaded.getMainCamera().getImageURL().toString());
		assertEquals(10, reloaded.getMeasuringSchedule().getMinuteInterval());
		long index = fs2.getAirTemperatureSensor().getDefinitionItem(0).getIndex();
		assertNotEquals(0, index);
		// Sensor indexes are not zero and come through the reload unchanged.
		assertEquals(index, reloaded.getAirTemperatureSensor().getDefinitionItem(0).getIndex());

		// Acts on the first controller, whose list shows the camera first; removing it leaves only
		// the field server.
		controller.getFieldServerManager().removeFieldServer(0);
		assertEquals(1, list.getModel().getSize());
		assertEquals("温室A", list.getModel().getElementAt(0).toString());
	}

	/**
	 * The first camera's image fails only after the second camera has been picked and its image
	 * shown: the second camera's image stays.
	 */
	@Test
	public void aLateFailureOfAnEarlierCameraKeepsTheImageShown() throws Exception {
		// asked is released once the slow image has been requested; fail holds that request until
		// the test lets it answer with status 500.
		CountDownLatch asked = new CountDownLatch(1);
		CountDownLatch fail = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/slow.jpg", exchange -> {
			asked.countDown();
			try {
				fail.await();
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.createContext("/webcam.jpg", exchange -> {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		// A thread pool, so the held request does not block the second camera's request, as it
		// would if the server ran every exchange on its one dispatcher thread.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		try {
			// Each camera is named after its path and added through a dialog, the slow one first.
			for (String path : new String[] {"/slow.jpg", "/webcam.jpg"}) {
				WebCamera camera = new WebCamera();
				camera.initialize();
				WebCameraDialog dialog = new WebCameraDialog(null, camera);
				field(dialog, "名前(N) :").setText(path);
				field(dialog, "画像のURL(U) :").setText("http://127.0.0.1:" + server.getAddress().getPort() + path);
				ok(dialog);
				add(camera);
			}
			FieldServerPanel panel = new FieldServerPanel(controller);
			FieldServerList list = find(panel, FieldServerList.class, null);
			ImagePanel image = find(find(panel, WebCameraInformationPanel.class, null), ImagePanel.class, null);
			for (int i = 0; i < 2; i++) {
				int row = i;
				// As a mouse click on the row does: the card follows on the release.
				SwingUtilities.invokeAndWait(() -> {
					list.setValueIsAdjusting(true);
					list.setSelectedIndex(row);
					list.setValueIsAdjusting(false);
				});
				// The first wait makes sure the slow request is in flight before the second camera
				// is picked. The latch is then at zero, so the second wait returns at once.
				asked.await();
			}
			// Polls for up to five seconds for the second camera's image.
			for (int i = 0; i < 100 && image.getImage() == null; i++) {
				Thread.sleep(50);
			}
			assertNotNull(image.getImage());

			// Lets the held request fail, then waits up to ten seconds for each thread whose class
			// name starts with ImagePanel's, so the failure has been handled before the image is
			// checked again.
			fail.countDown();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getClass().getName().startsWith(ImagePanel.class.getName())) {
					t.join(10000);
				}
			}
			assertNotNull(image.getImage());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void zeroIntervalIsRefused() throws Exception {
		final FieldServer2 fs2 = new FieldServer2();
		fs2.initialize();
		final FieldServer2Dialog dialog = new FieldServer2Dialog(null, fs2);
		field(dialog, "名前(N) :").setText("変更");
		JSpinner[] measuring = spinners(dialog, "計測周期");
		// A zero minutes interval must be refused with a message.
		measuring[3].setValue(0);
		// Pressed later on the event thread because the refusal is a modal message; the test
		// thread closes it and then flushes the event queue.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ok(dialog);
			}
		});
		SwingUtilities.getWindowAncestor(Dialogs.await(JOptionPane.class)).dispose();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		// Neither the interval nor the name has changed, so a refused OK writes nothing into fs2.
		assertEquals(5, fs2.getMeasuringSchedule().getMinuteInterval());
		assertNotEquals("変更", fs2.getName());
	}
}
