package info.bix.tokai.bixpp.recordconverter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

/**
 * Test helper: answers the converters' modal dialogs from the test thread, and writes and reads
 * the CSV files.
 */
public class Dialogs {

	/** A CSV with data, image, description and event columns (the layout of the CSV format help). */
	public static final String CSV = "2006,Temp,Growth,Disease,Sowing\n"
			+ "3,C,Image,Description,Event\n"
			+ "9,inside,9am image,,\n"
			+ "0,12.5,img/2006031009.jpg,,*\n"
			+ "1,27.5,img/2006031109.jpg,damping-off,\n";

	/**
	 * Runs the action on the event thread, then takes each answer in turn: a file is chosen in the
	 * next file chooser, null closes the next error dialog. Returns when the action has finished.
	 */
	public static void run(Runnable action, File... answers) throws Exception {
		SwingUtilities.invokeLater(action);
		for (final File answer : answers) {
			final Component c = await(answer == null ? NoSuchDialog.class : JFileChooser.class);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					if (answer == null) {
						c.setVisible(false);
					} else {
						((JFileChooser) c).setSelectedFile(answer);
						((JFileChooser) c).approveSelection();
					}
				}
			});
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/** An action that sends the command to the converter, as its buttons and menu items do. */
	public static Runnable command(final ActionListener converter, final String command) {
		return new Runnable() {
			public void run() {
				converter.actionPerformed(new ActionEvent(converter, ActionEvent.ACTION_PERFORMED, command));
			}
		};
	}

	/** Waits for a showing window that is, or holds, a component of the given type. */
	public static Component await(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			for (Window w : Window.getWindows()) {
				Component c = w.isShowing() ? find(w, type) : null;
				if (c != null) {
					return c;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static Component find(Component c, Class<?> type) {
		if (type.isInstance(c)) {
			return c;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				Component found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static File write(File file, String text) throws Exception {
		Writer w = new FileWriter(file);
		w.write(text);
		w.close();
		return file;
	}

	public static List<List<String>> cells(File csv) throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		Reader r = new FileReader(csv);
		for (CSVRecord record : CSVFormat.DEFAULT.parse(r)) {
			List<String> row = new ArrayList<String>();
			for (String cell : record) {
				row.add(cell);
			}
			rows.add(row);
		}
		r.close();
		return rows;
	}
}
