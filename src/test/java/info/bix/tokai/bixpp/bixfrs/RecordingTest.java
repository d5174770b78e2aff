/*
 * Records from a field-server device and a web camera served by a separate Java process on the
 * loopback address, then checks what the Controller saved, served over HTTP and computed. The
 * device process is started once for the class and destroyed after it, and its first line of
 * output is its base URL. The main test runs real schedules for several seconds, so it checks the
 * presence and values of records rather than how many slots there were. Other tests cover camera
 * power on an unreachable device, a schedule whose intervals are all zero, and which definition
 * items a sensor keeps when hourly or daily recording is off.
 */
package info.bix.tokai.bixpp.bixfrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.bixfrs.event.FieldServerEvent;
import info.bix.tokai.bixpp.bixfrs.event.FieldServerListener;
import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;
import info.bix.tokai.bixpp.bixfrs.schedule.IntervalSchedule;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;
import info.bix.tokai.bixpp.bixfrs.webcamera.WebCamera;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recording against the Field Server stand-in (stubs/fieldserver), started as the README starts it.
 */
public class RecordingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Shared by all tests of the class and destroyed in stopDevice.
	 */
	private static Process device;

	/**
	 * Base URL taken from the process's first output line. It must end in a slash, since paths
	 * such as status.html are appended to it directly.
	 */
	private static String deviceURL;

	@BeforeClass
	public static void startDevice() throws IOException {
		// Property values that the device reports; the file is deleted when the JVM exits.
		File values = File.createTempFile("values", ".properties");
		values.deleteOnExit();
		// air temperature alternates, so the daily statistics have something to work on
		Files.write(values.toPath(), "RA0=18.0,22.0\nRA1=15.5\nRA2=60.0\nRA3=350.0\nRA5=25.5\n".getBytes());
		// Runs the device's single Java source file with the java launcher of the running JVM.
		// When the basedir property is absent, the path is resolved from the working directory.
		device = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File(System.getProperty("basedir", "."), "stubs/fieldserver/FieldServerStandIn.java").getPath(),
				"0", values.getPath()).redirectErrorStream(true).start();
		// Error output is merged into standard output, so if the start fails, its message shows up
		// here and in the assertion below.
		deviceURL = new BufferedReader(new InputStreamReader(device.getInputStream())).readLine();
		assertTrue(deviceURL, deviceURL.startsWith("http://127.0.0.1:"));
	}

	@AfterClass
	public static void stopDevice() {
		device.destroy();
	}

	private Controller newController() {
		Controller controller = new Controller();
		// Each test's BIX-pp file sits in its own temporary folder, and image links recorded later
		// are resolved against that folder.
		controller.setBixppPath(new File(folder.getRoot(), "bixpp.xml").getPath());
		controller.initialize();
		return controller;
	}

	/**
	 * Reads the whole body as UTF-8. It throws IOException when nothing listens on the port, which
	 * the test uses to show that the HTTP server has stopped.
	 */
	private static String get(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/** The items recorded today under the given definition items, in their order. */
	private static List<Item> recorded(BIXppManager manager, List<DefinitionItem> items) {
		// The day is taken from the current clock, so this only finds records made today.
		// Definitions with no item today are left out, so the result can be shorter than the list
		// of definitions.
		List<Item> result = new ArrayList<Item>();
		for (DefinitionItem d : items) {
			Item item = manager.getItem(new Date(), d.getIndex());
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	@Test
	public void recordsFieldServerAndWebCameraAndServesThem() throws Exception {
		Controller controller = newController();
		int httpPort;
		// Binds a free port and releases it so that the controller's HTTP server can take it.
		ServerSocket socket = new ServerSocket(0);
		httpPort = socket.getLocalPort();
		socket.close();
		controller.getHttpServerManager().setPort(httpPort);

		// one hour of slots from the current hour, a little more near its end
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		// Near the end of the hour, the window reaches into the next hour so the eight-second run
		// is not cut off; at hour 23 there is no next hour and it stays. Example: 14:58 gives 14
		// to 15, and 14:30 gives 14 to 14.
		int end = now.get(Calendar.MINUTE) >= 58 && hour < 23 ? hour + 1 : hour;
		FieldServer2 fs = new FieldServer2();
		fs.initialize();
		fs.setPicnicURL(new URL(deviceURL + "status.html"));
		fs.setCameraURL(new URL(deviceURL));
		// The last argument is the seconds interval, in the order the dialog's spinners use: one
		// measurement each second, and a record and a camera image every three seconds.
		fs.setMeasuringSchedule(new IntervalSchedule(hour, end, 0, 0, 1));
		fs.setRecordingSchedule(new IntervalSchedule(hour, end, 0, 0, 3));
		fs.setCameraSchedule(new IntervalSchedule(hour, end, 0, 0, 3));
		controller.getFieldServerManager().addFieldServer(fs);
		WebCamera webCamera = new WebCamera();
		webCamera.initialize();
		webCamera.getWebCameraObject().setImageURL(new URL(deviceURL + "webcam.jpg"));
		controller.getFieldServerManager().addFieldServer(webCamera);
		webCamera.getWebCameraObject().setCameraSchedule(new IntervalSchedule(hour, end, 0, 0, 3));
		// Definition items must exist before recording starts, so that readings have indexes to be
		// stored under.
		controller.updateDefinitionItem();
		// A Vector, because listeners are called from the recording threads while the test thread
		// reads the list.
		final List<FieldServerEvent> updates = new Vector<FieldServerEvent>();
		controller.getEventManager().addFieldServerListener(new FieldServerListener() {
			public void fieldServerUpdated(FieldServerEvent event) {
				updates.add(event);
			}

			public void fieldServerChanged(FieldServerEvent event) {
			}
		});

		controller.startRecording();
		// Eight seconds allow a few three-second slots.
		Thread.sleep(8000);
		controller.saveBIXpp();
		File bixppFile = new File(folder.getRoot(), "bixpp.xml");
		// The document served over HTTP must equal the saved file as text.
		assertEquals(new String(Files.readAllBytes(bixppFile.toPath()), StandardCharsets.UTF_8),
				get("http://127.0.0.1:" + httpPort + "/bixpp.xml"));
		String servedImageURL = null;
		BIXppManager manager = controller.getBixppManager();
		// Each camera stores its images in its own folder, relative to the BIX-pp file's folder.
		for (String directory : new String[] { "fs-camera/", "web-camera/" }) {
			AbstractWebCamera camera = directory.startsWith("fs") ? fs.getMainCamera() : webCamera.getWebCameraObject();
			List<Item> images = recorded(manager, camera.getDefinitionItemList());
			assertFalse(directory, images.isEmpty());
			for (Item image : images) {
				String link = image.getImage().getLink().getURI().toString();
				assertTrue(link, link.startsWith(directory) && link.endsWith(".jpeg"));
				// The saved image must decode as an image, not merely exist.
				assertNotNull(link, ImageIO.read(new File(folder.getRoot(), link)));
				// Ends up holding the last web-camera image, which is used below to check that
				// images are served too.
				servedImageURL = "http://127.0.0.1:" + httpPort + "/" + link;
			}
		}
		assertEquals(200, ((java.net.HttpURLConnection) new URL(servedImageURL).openConnection()).getResponseCode());
		controller.stopRecording();

		assertFalse(updates.isEmpty());
		assertSame(fs, updates.get(0).getFieldServer());
		// the first reading found the camera off and switched it on
		assertTrue(get(deviceURL + "status.html").contains("<td>RB5</td><td>=H</td>"));
		// per-slot values, worked back by the stand-in and forward again by the sensors
		Object[][] expected = { { fs.getGroundTemperatureSensor(), 15.5 }, { fs.getHygrometer(), 60.0 },
				{ fs.getActinometer(), 350.0 }, { fs.getInsideTemperatureSensor(), 25.5 } };
		for (Object[] e : expected) {
			List<DefinitionItem> items = ((FieldServerObject) e[0]).getDefinitionItemList();
			// A sensor's last four definition items are its daily statistics, checked separately
			// below; the rest hold the per-slot values.
			List<Item> values = recorded(manager, items.subList(0, items.size() - 4));
			assertFalse(values.isEmpty());
			for (Item value : values) {
				assertEquals((Double) e[1], value.getValue(), 1e-9);
			}
		}

		// end of day: max, min, mean and range of the hourly values
		fs.schedulePerformed(new ScheduleEvent(this, new Date(), fs.getDailySchedule()));
		List<DefinitionItem> airItems = fs.getAirTemperatureSensor().getDefinitionItemList();
		List<Item> hourly = recorded(manager, airItems.subList(0, airItems.size() - 4));
		double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY, sum = 0;
		for (Item item : hourly) {
			// Each slot value is one of the two alternating air temperatures, so every value lies
			// between 18.0 and 22.0.
			assertTrue(item.getValue() >= 18.0 - 1e-9 && item.getValue() <= 22.0 + 1e-9);
			max = Math.max(max, item.getValue());
			min = Math.min(min, item.getValue());
			sum += item.getValue();
		}
		List<Item> daily = recorded(manager, airItems.subList(airItems.size() - 4, airItems.size()));
		assertEquals(4, daily.size());
		// Daily items come in the order max, min, mean, range; for hourly values 18, 22 and 18
		// that gives 22, 18, 19.33 and 4.
		assertArrayEquals(new double[] { max, min, sum / hourly.size(), max - min },
				new double[] { daily.get(0).getValue(), daily.get(1).getValue(), daily.get(2).getValue(),
						daily.get(3).getValue() }, 1e-9);

		// stopped: no server, no more readings (after the last image thread)
		Thread.sleep(500);
		// Counts the saved camera images once the last image thread has had time to finish.
		int images = new File(folder.getRoot(), "fs-camera").list().length;
		try {
			get("http://127.0.0.1:" + httpPort + "/bixpp.xml");
			fail("still served after stop");
		} catch (IOException expectedFailure) {
		}
		// Waits longer than the three-second camera interval, so a schedule still running would
		// have added an image.
		Thread.sleep(3500);
		assertEquals(images, new File(folder.getRoot(), "fs-camera").list().length);

		// a deleted field server is not started again
		controller.getFieldServerManager().removeFieldServer(0);
		// fs was at index 0, so only the web camera remains, and only its schedule may start
		// again.
		controller.startRecording();
		try {
			assertFalse(fs.getMeasuringSchedule().isRunning());
			assertTrue(webCamera.getWebCameraObject().getCameraSchedule().isRunning());
		} finally {
			controller.stopRecording();
		}
	}

	@Test
	public void cameraPowerStaysOffWhenTheDeviceGivesNoResponse() throws Exception {
		FieldServer2 fs = new FieldServer2();
		fs.initialize();
		// Port 99999 is outside the TCP port range, so no request to the device can succeed.
		fs.setPicnicURL(new URL("http://127.0.0.1:99999/status.html"));
		fs.setCameraPowerOn(true);
		// Polls for up to five seconds (50 times 100 ms), because the power state only falls back
		// to off after the failed request.
		for (int i = 0; i < 50 && fs.isCameraPowerOn(); i++) {
			Thread.sleep(100);
		}
		assertFalse(fs.isCameraPowerOn());
	}

	@Test(timeout = 10000)
	public void scheduleWithAllIntervalsZeroHasOneTimeADay() {
		// The third argument is the hour interval, and setting it to 0 leaves every interval at
		// zero; the schedule must still give one time in the day. The timeout turns an endless
		// computation into a failure.
		IntervalSchedule schedule = new IntervalSchedule(9, 10, 1, 0, 0);
		schedule.setHourInterval(0);
		assertEquals(1, schedule.getOneDayDates().length);
	}

	@Test
	public void sensorKeepsItsItemsWhileHourlyOrDailyRecordingIsOff() {
		Controller controller = newController();
		FieldServer2 fs = new FieldServer2();
		fs.initialize();
		controller.getFieldServerManager().addFieldServer(fs);
		controller.updateDefinitionItem();
		// A copy, so later changes to the sensor's list cannot alter the expected items.
		List<DefinitionItem> all = new ArrayList<DefinitionItem>(fs.getAirTemperatureSensor().getDefinitionItemList());

		fs.setRecordHourlyValue(false);
		controller.updateDefinitionItem();
		// With hourly values off, only the four daily items remain, equal to the last four from
		// before.
		assertEquals(all.subList(all.size() - 4, all.size()), fs.getAirTemperatureSensor().getDefinitionItemList());
		fs.setRecordDailyValue(false);
		controller.updateDefinitionItem();
		assertTrue(fs.getAirTemperatureSensor().getDefinitionItemList().isEmpty());
		fs.setRecordHourlyValue(true);
		fs.setRecordDailyValue(true);
		controller.updateDefinitionItem();
		// With both switched back on, the list equals the full list taken at the start.
		assertEquals(all, fs.getAirTemperatureSensor().getDefinitionItemList());
	}
}
