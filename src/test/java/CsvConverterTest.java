/*
 * Drives a MyCalcurationPanel's two buttons through Dialogs.run to turn a CSV file into another
 * file and then convert it back. It then checks that the cells of the restored back.csv equal
 * those of the original CSV.
 */
import static org.junit.Assert.assertEquals;

import info.bix.tokai.bixpp.recordconverter.Dialogs;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// the oldest window, csvConverter (CsvConverter): its two buttons
public class CsvConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void buttonsConvertCSVToBIXppAndBack() throws Exception {
		final MyCalcurationPanel panel = new MyCalcurationPanel();
		File csv = Dialogs.write(tmp.newFile("in.csv"), Dialogs.CSV);
		Dialogs.run(new Runnable() {
			public void run() {
				panel.csvBtn.doClick();
			}
		}, csv, new File(tmp.getRoot(), "out"));
		Dialogs.run(new Runnable() {
			public void run() {
				panel.bixBtn.doClick();
			}
		}, new File(tmp.getRoot(), "out.xml"), new File(tmp.getRoot(), "back"));
		assertEquals(Dialogs.cells(csv), Dialogs.cells(new File(tmp.getRoot(), "back.csv")));
	}
}
