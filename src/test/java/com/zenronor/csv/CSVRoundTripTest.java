package com.zenronor.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class CSVRoundTripTest {

	@Test
	public void quotedCommaAndEmptyFieldSurvive() throws Exception {
		StringWriter out = new StringWriter();
		CSVWriter writer = new CSVWriter(out, 1, ',', '"', true);
		writer.put("a,b");
		writer.put(null);
		writer.put("say \"hi\"");
		writer.nl();
		writer.put("2");
		writer.nl();
		writer.close();

		CSVReader reader = new CSVReader(new StringReader(out.toString()), ',', '"', true, true);
		assertArrayEquals(new String[] {"a,b", "", "say \"hi\""}, reader.getAllFieldsInLine());
		assertArrayEquals(new String[] {"2"}, reader.getAllFieldsInLine());
		try {
			reader.getAllFieldsInLine();
			fail("end of input");
		} catch (EOFException expected) {
		}
		reader.close();
	}
}
