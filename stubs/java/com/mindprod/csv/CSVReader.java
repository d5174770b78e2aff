/*
 * Stand-in for the CSV reader of an outside library that no package registry serves.
 * Only the members that io.CSVImporter calls; parsing is handed on to Apache Commons CSV.
 */
package com.mindprod.csv;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class CSVReader {

	private final CSVParser parser;

	private final Iterator<CSVRecord> records;

	/**
	 * @param reader    where the CSV text comes from
	 * @param separator field separator
	 * @param quote     quote character
	 * @param allowMultiLineFields whether a quoted field may hold line breaks (Commons CSV always allows it)
	 * @param trim      whether blanks around a field are dropped
	 */
	public CSVReader(Reader reader, char separator, char quote, boolean allowMultiLineFields, boolean trim)
			throws IOException {
		CSVFormat format = CSVFormat.DEFAULT.builder().setDelimiter(separator).setQuote(quote)
				.setTrim(trim).setIgnoreSurroundingSpaces(trim).setIgnoreEmptyLines(false).get();
		this.parser = CSVParser.parse(reader, format);
		this.records = parser.iterator();
	}

	/**
	 * @return the fields of the next line
	 * @throws EOFException at the end of the input
	 */
	public String[] getAllFieldsInLine() throws IOException {
		try {
			if (!records.hasNext()) {
				throw new EOFException();
			}
			return records.next().values();
		} catch (java.io.UncheckedIOException e) {
			throw e.getCause();
		}
	}

	public void close() throws IOException {
		parser.close();
	}
}
