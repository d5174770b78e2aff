/*
 * Tests the Controller's settings and file handling, partly through its Swing dialogs, with no
 * window shown: components are found by walking the container tree and buttons are pressed with
 * doClick. Every test works against config.xml in the working directory, which is deleted before
 * each test and again by started, so no test reads settings that another test wrote. BIX-pp, log
 * and CSV files go under a temporary folder. A restart is imitated by a second Controller that
 * only loads config.xml. When pressing OK raises a modal message, the button is pressed on the
 * event thread so that the test thread can close the message.
 */
package info.bix.tokai.bixpp.bixfrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.bixfrs.directinput.DataInputItem;
import info.bix.tokai.bixpp.bixfrs.directinput.DirectInputItem;
import info.bix.tokai.bixpp.bixfrs.directinput.EventInputItem;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;
import info.bix.tokai.bixpp.bixfrs.logging.LogManager;
import info.bix.tokai.bixpp.bixfrs.swing.CSVExportDialog;
import info.bix.tokai.bixpp.bixfrs.swing.LogLevelComboBox;
import info.bix.tokai.bixpp.bixfrs.swing.PreferenceDialog;
import info.bix.tokai.bixpp.bixfrs.swing.StartDialog;
import info.bix.tokai.bixpp.bixfrs.webcamera.WebCamera;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.recordconverter.Dialogs;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.toedter.calendar.JDateChooser;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Level;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ControllerTest {

	/**
	 * A new temporary folder for each test, removed by JUnit afterwards; every BIX-pp, log and CSV
	 * file a test writes lives under it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Points one folder below the temporary root, so the first save must create the bixpp folder
	 * before it writes the file.
	 */
	private File bixppFile;

	@Before
	public void removeConfiguration() {
		// config.xml is read and written in the working directory, so a file left by an earlier
		// test would change what loadConfiguration sees.
		new File("config.xml").delete();
		bixppFile = new File(folder.getRoot(), "bixpp/bixpp.xml");
	}

	/** The first component of the type, depth first. */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		// A child is checked before its own children, so a match higher in a branch wins over a
		// deeper one. The text only filters buttons: a component of the type that is not a button
		// matches whatever text is given, and null text matches any button, which find(dialog,
		// JTextField.class, null) relies on.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || !(child instanceof AbstractButton)
					|| text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text field that the label names. */
	public static JTextField field(Container c, String label) {
		// findLabel returns null when no label has this text, and the call then fails with a
		// NullPointerException; the cast fails if the label points at a component that is not a
		// text field.
		return (JTextField) findLabel(c, label).getLabelFor();
	}

	/**
	 * Depth-first search for the JLabel whose text equals the given one exactly, including any
	 * trailing " :"; returns null when none matches.
	 */
	public static JLabel findLabel(Container c, String text) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JLabel && text.equals(((JLabel) child).getText())) {
				return (JLabel) child;
			}
			if (child instanceof Container) {
				JLabel found = findLabel((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A controller as a restart finds it: settings read from config.xml. */
	private Controller restart() throws Exception {
		// Only loadConfiguration runs here and the BIX-pp file is not opened, so tests that need
		// its contents call openBIXpp afterwards.
		Controller c = new Controller();
		c.loadConfiguration();
		return c;
	}

	/** A controller started on a new BIX-pp file, with no config.xml left from another test. */
	public static Controller started(File bixppFile) {
		// Deleting here lets tests in other classes, which reach this method through a static
		// import, start without settings left in the working directory.
		new File("config.xml").delete();
		Controller c = new Controller();
		c.setBixppPath(bixppFile.getPath());
		c.initialize();
		return c;
	}

	@Test
	public void firstStartCreatesNewFileThroughStartDialogAndSaves() throws Exception {
		// With no config.xml, loadConfiguration must throw FileNotFoundException, and initialize
		// must still work afterwards, as a first start needs.
		Controller c = new Controller();
		try {
			c.loadConfiguration();
			fail("no config.xml");
		} catch (FileNotFoundException e) {
		}
		c.initialize();
		StartDialog dialog = new StartDialog(null, c);
		// The start dialog's first text field takes the path of the new file.
		find(dialog, JTextField.class, null).setText(bixppFile.getPath());
		find(dialog, AbstractButton.class, "OK").doClick();
		assertEquals(DialogResult.OK, dialog.getDialogResult());
		assertEquals(bixppFile.getPath(), c.getBixppPath());
		// OK only records the path in the controller, so nothing is on disk until saveBIXpp, which
		// here must also create the missing bixpp folder.
		assertFalse(bixppFile.exists());

		c.saveBIXpp();
		c.saveConfiguration();
		assertTrue(bixppFile.exists());
		// The restarted controller gets the path from config.xml alone and then opens the file
		// saved above.
		Controller again = restart();
		again.openBIXpp();
		assertEquals(bixppFile.getPath(), again.getBixppPath());
	}

	/** Presses the OK button on the event thread and closes the message it shows. */
	private static void okWithMessage(final BixDialog dialog, final String ok) throws Exception {
		// The click runs later on the event thread because the message it raises is modal and
		// would block the caller until someone closes it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				find(dialog, AbstractButton.class, ok).doClick();
			}
		});
		// Disposing the message's window ends its modal wait, so the click handler can finish.
		SwingUtilities.getWindowAncestor(Dialogs.await(JOptionPane.class)).dispose();
		// Waiting for an empty task lets every event queued before it, including the rest of the
		// click, finish before the test asserts.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@Test
	public void brokenFileToAddToIsReportedAndKeepsTheStartDialog() throws Exception {
		Controller c = started(bixppFile);
		// The XML is cut off after its opening tags, so reading it must fail.
		File broken = Dialogs.write(new File(folder.getRoot(), "broken.xml"), "<bixpp><record>");
		StartDialog dialog = new StartDialog(null, c);
		// Selects the option with this label, which brings a second path field into use.
		find(dialog, AbstractButton.class, "既存のBIX-ppファイルに追加記録する(L)").doClick();
		// The grandparent of the first text field holds one panel per option, and panel 1 has the
		// field for the existing file.
		Container panels = find(dialog, JTextField.class, null).getParent().getParent();
		find((Container) panels.getComponent(1), JTextField.class, null).setText(broken.getPath());
		okWithMessage(dialog, "OK");
		// After the error message the dialog is still open and the controller keeps the path that
		// started gave it.
		assertTrue(dialog.isDisplayable());
		assertEquals(bixppFile.getPath(), c.getBixppPath());
		dialog.dispose();
	}

	@Test
	public void brokenSettingsFileGivesXMLException() throws Exception {
		// The port attribute is not a number and the root element is never closed, so loading must
		// fail with XMLException.
		Files.write(new File("config.xml").toPath(), "<configuration><http-server port=\"x\"/>".getBytes(StandardCharsets.UTF_8));
		try {
			new Controller().loadConfiguration();
			fail("broken config.xml");
		} catch (XMLException e) {
		}
	}

	@Test
	public void settingsDialogChangesSurviveRestartAndLogGoesToTheChosenFile() throws Exception {
		Controller c = started(bixppFile);
		File other = new File(folder.getRoot(), "other/records.xml");
		File log = new File(folder.getRoot(), "bfrs.log");
		// Truncated to midnight, the exact value that assertEquals expects back after the restart.
		Date start = DateUtils.truncate(new Date(), Calendar.DATE);
		PreferenceDialog dialog = new PreferenceDialog(c, null);
		// The first text field is the BIX-pp path; it points into a folder that does not exist
		// yet.
		find(dialog, JTextField.class, null).setText(other.getPath());
		((JDateChooser) findLabel(dialog, "記録開始日(S) :").getLabelFor()).setDate(start);
		((JSpinner) findLabel(dialog, "ポート番号(P) :").getLabelFor()).setValue(18080);
		((LogLevelComboBox) findLabel(dialog, "記録するログレベル(V) :").getLabelFor()).setLevel(Level.WARN);
		field(dialog, "ログファイル(F) :").setText(log.getPath());
		// OK alone writes the new BIX-pp file and saves config.xml, as the file check and the
		// restart below show.
		find(dialog, AbstractButton.class, "OK").doClick();
		assertTrue(other.exists());

		Controller again = restart();
		assertEquals(other.getPath(), again.getBixppPath());
		assertEquals(start, again.getStart());
		assertEquals(18080, again.getHttpServerManager().getPort());
		LogManager logManager = again.getLogManager();
		assertEquals(log.getPath(), logManager.getLogFilePath());
		assertEquals(Level.WARN, logManager.getLogFileLevel());
		// With the file level at WARN, only the warn line may reach the chosen log file.
		logManager.getLogger().info("info-line");
		logManager.getLogger().warn("warn-line");
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("warn-line"));
		assertFalse(text.contains("info-line"));
	}

	@Test
	public void savesThatCannotBeWrittenThrow() throws Exception {
		Controller c = started(bixppFile);
		File config = new File("config.xml");
		// A folder named config.xml cannot be opened as a file for writing, so the save must throw
		// IOException; the finally removes the folder so later tests can write the file.
		assertTrue(config.mkdir());
		try {
			c.saveConfiguration();
			fail("config.xml is a folder");
		} catch (IOException e) {
		} finally {
			config.delete();
		}
		// plain is an ordinary empty file, so a path that goes through it as if it were a folder
		// can never be created.
		File plain = Dialogs.write(new File(folder.getRoot(), "plain"), "");
		c.setBixppPath(new File(plain, "bixpp/bixpp.xml").getPath());
		try {
			c.saveBIXpp();
			fail("no folder for the BIX-pp file");
		} catch (IOException e) {
		}
	}

	@Test
	public void logGoesToTheChosenFileWhenTheDefaultOneCannotBeOpened() throws Exception {
		Controller c = started(bixppFile);
		File log = new File(folder.getRoot(), "bfrs.log");
		c.getLogManager().setLogFilePath(log.getPath());
		c.saveConfiguration();
		File defaultLog = new File("logfile.log");
		File kept = new File("logfile.log.kept");
		// Requires an existing logfile.log in the working directory: the file is moved aside and a
		// folder takes its name, so the default log cannot be opened, and the finally puts the
		// file back.
		assertTrue(defaultLog.renameTo(kept) && defaultLog.mkdir());
		try {
			Controller again = restart();
			// The warn line must reach the log file named in config.xml even though opening the
			// default one fails.
			again.getLogManager().getLogger().warn("warn-line");
		} finally {
			defaultLog.delete();
			kept.renameTo(defaultLog);
		}
		assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("warn-line"));
	}

	@Test
	public void replacedFieldServerIsInTheListWhenListenersHear() {
		Controller c = started(bixppFile);
		final FieldServerManager manager = c.getFieldServerManager();
		WebCamera first = new WebCamera();
		first.initialize();
		manager.addFieldServer(first);
		WebCamera second = new WebCamera();
		second.initialize();
		final List<FieldServer> heard = new ArrayList<FieldServer>();
		c.getEventManager().addControllerListener(new ControllerListener() {
			public void controllerChanged(ControllerEvent event) {
				// Reads slot 0 while the event is being delivered, to see what listeners find at
				// that moment.
				heard.add(manager.getFieldServer(0));
			}
		});
		// setFieldServer returns the server it replaced and fires exactly one event, and during
		// that event slot 0 already holds the new camera.
		assertSame(first, manager.setFieldServer(0, second));
		assertEquals(1, heard.size());
		assertSame(second, heard.get(0));
	}

	@Test
	public void csvExportAndImportBringBackDirectInputs() throws Exception {
		Controller c = started(bixppFile);
		DataInputItem data = new DataInputItem();
		data.setName("温度");
		data.setUnit("℃");
		EventInputItem event = new EventInputItem();
		event.setName("播種");
		c.addDirectInputItem(data);
		c.addDirectInputItem(event);
		Date day = DateUtils.addDays(c.getStart(), 1);
		Item value = new Item();
		value.setValue(21.5);
		// The event item gets an empty Item; whether an item exists for the day is what gets
		// recorded.
		c.getBixppManager().setItem(day, data.getIndex(), value);
		c.getBixppManager().setItem(day, event.getIndex(), new Item());
		File csv = new File(folder.getRoot(), "direct.csv");
		// Only the two direct-input indexes are exported.
		BIXppIO.exportCSV(c.getBixppManager().getBixpp(), csv, new long[] { data.getIndex(), event.getIndex() });

		// A second controller on its own file, in a folder that does not exist yet; the import
		// must recreate both items and save the file there.
		Controller other = started(new File(folder.getRoot(), "imported/bixpp.xml"));
		other.importCSV(csv.getPath());
		// Items come back in export order, and their indexes are taken from the imported items
		// instead of being assumed to match the first controller's.
		List<DirectInputItem> items = other.getDirectInputItem();
		assertEquals(2, items.size());
		assertEquals("温度", items.get(0).getName());
		assertEquals("℃", ((DataInputItem) items.get(0)).getUnit());
		assertTrue(items.get(1) instanceof EventInputItem);
		assertEquals(21.5, other.getBixppManager().getItem(DateUtils.addDays(other.getStart(), 1), items.get(0).getIndex()).getValue(), 0);
		assertTrue(new File(folder.getRoot(), "imported/bixpp.xml").exists());
	}

	@Test
	public void csvExportToAFolderIsReportedAndKeepsTheDialog() throws Exception {
		Controller c = started(bixppFile);
		CSVExportDialog dialog = new CSVExportDialog(null, c);
		// The temporary folder itself is given as the CSV target, so writing must fail and raise a
		// message.
		find(dialog, JTextField.class, null).setText(folder.getRoot().getPath());
		okWithMessage(dialog, "書き出す");
		// The dialog stays open after the failure, so another path can be chosen.
		assertTrue(dialog.isDisplayable());
		dialog.dispose();
	}
}
