/*
 * Drives RecordConverter through its action commands, as its buttons and menu items would.
 * Dialogs.run answers each file chooser or error dialog in turn, and the round trip passes when
 * CSV to BIX-pp and back gives the same cells.
 */
package info.bix.tokai.bixpp.recordconverter;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecordConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final RecordConverter converter = new RecordConverter();

	@Test
	public void buttonsConvertCSVToBIXppAndBack() throws Exception {
		File csv = Dialogs.write(tmp.newFile("in.csv"), Dialogs.CSV);
		File xml = new File(tmp.getRoot(), "out.xml");
		File back = new File(tmp.getRoot(), "back.csv");
		// The first answer is the CSV to read and the second is the XML to write.
		Dialogs.run(Dialogs.command(converter, "csv"), csv, xml);
		Dialogs.run(Dialogs.command(converter, "bixpp"), xml, back);
		assertEquals(Dialogs.cells(csv), Dialogs.cells(back));
	}

	// a file that cannot be converted shows the error dialog, in both directions
	@Test
	public void buttonsShowTheErrorForAFileThatCannotBeConverted() throws Exception {
		File neither = Dialogs.write(tmp.newFile("neither.txt"), "\"a\"b\n");
		// The null answer expects the error dialog after the chooser and closes it.
		Dialogs.run(Dialogs.command(converter, "csv"), neither, null);
		Dialogs.run(Dialogs.command(converter, "bixpp"), neither, null);
	}

	@Test
	public void helpShowsTheCSVFormat() throws Exception {
		Dialogs.run(Dialogs.command(converter, "help"));
		// This CSVFormat is this package's help window, not the Commons CSV class.
		Component help = Dialogs.await(CSVFormat.class);
		assertEquals("CSV Format", ((CSVFormat) help).getTitle());
		((CSVFormat) help).dispose();
	}
}
