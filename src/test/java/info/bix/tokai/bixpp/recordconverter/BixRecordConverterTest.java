package info.bix.tokai.bixpp.recordconverter;

import static org.junit.Assert.assertEquals;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.io.BIXppIO;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BixRecordConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final BixRecordConverter converter = new BixRecordConverter();

	private Runnable drop(final File... files) {
		return new Runnable() {
			public void run() {
				try {
					Method m = BixRecordConverter.class.getDeclaredMethod("recordConvert", List.class);
					m.setAccessible(true);
					m.invoke(converter, Arrays.asList(files));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
	}

	// "csv" then "bixpp": the CSV becomes out.xml and that comes back as the same cells (the extensions are appended)
	@Test
	public void commandsConvertCSVToBIXppAndBack() throws Exception {
		File csv = Dialogs.write(tmp.newFile("in.csv"), Dialogs.CSV);
		Dialogs.run(Dialogs.command(converter, "csv"), csv, new File(tmp.getRoot(), "out"));
		Dialogs.run(Dialogs.command(converter, "bixpp"), new File(tmp.getRoot(), "out.xml"), new File(tmp.getRoot(), "back"));
		assertEquals(Dialogs.cells(csv), Dialogs.cells(new File(tmp.getRoot(), "back.csv")));
	}

	// a BIX-pp file dropped first goes to CSV; the CSV dropped after it gets its own document
	@Test
	public void dropConvertsEachFileIntoItsOwnDocument() throws Exception {
		File rainCSV = Dialogs.write(tmp.newFile("rain.csv"), "2006,Rain\n3,mm\n9,\n0,1.5\n");
		File rainXML = tmp.newFile("rain.xml");
		BIXppIO.write(BIXppIO.importCSV(new BIXpp(), rainCSV), rainXML);
		File csv = Dialogs.write(tmp.newFile("in.csv"), Dialogs.CSV);

		Dialogs.run(drop(rainXML, csv), new File(tmp.getRoot(), "rain-back"), new File(tmp.getRoot(), "out"));

		assertEquals(Dialogs.cells(rainCSV), Dialogs.cells(new File(tmp.getRoot(), "rain-back.csv")));
		BIXpp out = BIXppIO.read(new File(tmp.getRoot(), "out.xml"));
		assertEquals(4, out.getRecordingDefinition().getDefinitionItemCount());
	}

	// a file that is neither BIX-pp nor CSV shows the error dialog, and the next file is still converted
	@Test
	public void dropShowsTheErrorForAFileThatIsNeitherAndGoesOn() throws Exception {
		File neither = Dialogs.write(tmp.newFile("neither.txt"), "\"a\"b\n");
		File csv = Dialogs.write(tmp.newFile("in.csv"), Dialogs.CSV);

		Dialogs.run(drop(neither, csv), null, new File(tmp.getRoot(), "out"));

		assertEquals(4, BIXppIO.read(new File(tmp.getRoot(), "out.xml")).getRecordingDefinition()
				.getDefinitionItemCount());
	}

	// a name taken by a folder cannot be written: the error dialog shows, and a dropped CSV is then not offered as CSV
	@Test
	public void dropShowsTheErrorForAFileThatCannotBeWritten() throws Exception {
		File csv = Dialogs.write(tmp.newFile("in.csv"), Dialogs.CSV);
		File xml = tmp.newFile("in.xml");
		BIXppIO.write(BIXppIO.importCSV(new BIXpp(), csv), xml);
		tmp.newFolder("taken.xml");
		tmp.newFolder("taken.csv");
		File taken = new File(tmp.getRoot(), "taken");

		Dialogs.run(drop(csv, xml), taken, null, taken, null);
	}
}
