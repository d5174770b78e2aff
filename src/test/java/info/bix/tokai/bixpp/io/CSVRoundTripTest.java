/*
 * Checks CSV import and export in BIXppIO. The sample CSV is imported into a new document, an
 * image item is changed to an embedded image, and the exported lines must equal the expected
 * cells. A second case checks that columns missing from the type row become data columns.
 */
package info.bix.tokai.bixpp.io;

import static org.junit.Assert.assertEquals;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Base64Header;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.ImageItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVRoundTripTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sampleCSVImportsAndExportsTheSameCells() throws Exception {
		BIXpp bixpp = BIXppIO.importCSV(null, getClass().getResource("sample.csv"));

		// The image item of record 1 gets an embedded image with an empty Base64 header, and the
		// export must still write exactly the lines below.
		long imageIndex = bixpp.getRecordingDefinition().getImageItem()[0].getIndex();
		Image embedded = new Image();
		embedded.setBase64Header(new Base64Header());
		bixpp.getRecordSet().getRecord(1).getItemByIndex(imageIndex).setImage(embedded);

		File csv = new File(folder.getRoot(), "out.csv");
		BIXppIO.exportCSV(bixpp, csv);

		List<String> lines = Files.readAllLines(csv.toPath(), Charset.defaultCharset());
		assertEquals(Arrays.asList(
				"2006,温室内気温,成育画像,病気,播種,音声メモ",
				"3,℃,Image,Description,Event,Sound",
				"9,,午前9時の画像,立ち枯れ病,,",
				"0,,,,,",
				"1,27.0,2006031009.jpg,,*,20060309.wav",
				"2,25.0,,10株に発生,,200603010.wav"), lines);
		// Definition item 1 is the 成育画像 column and must still be an ImageItem after the export.
		assertEquals(ImageItem.class, bixpp.getRecordingDefinition().getDefinitionItem(1).getClass());
	}

	@Test
	public void aShortTypeRowMakesDataColumns() throws Exception {
		// The second row has a cell only for the temperature column, so rain becomes a data column
		// with an empty unit and reads 3 from the day row.
		String csv = "2006,temperature,rain\n3,C\n9\n1,27,3\n";
		BIXpp bixpp = BIXppIO.importCSV(null, new ByteArrayInputStream(csv.getBytes("US-ASCII")));

		DataItem rain = (DataItem) bixpp.getRecordingDefinition().getDefinitionItem(1);
		assertEquals("rain", rain.getName());
		assertEquals("", rain.getUnit());
		assertEquals(3.0, bixpp.getRecordSet().getRecord(0).getItemByIndex(rain.getIndex()).getValue(), 0);
	}
}
