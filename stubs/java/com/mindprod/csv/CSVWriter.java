/*
 * Stand-in for the CSV writer of an outside library that no package registry serves.
 * Only the members that io.CSVExporter calls; quoting is handed on to Apache Commons CSV.
 */
package com.mindprod.csv;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.QuoteMode;

public class CSVWriter {

	private final CSVPrinter printer;

	private final boolean trim;

	/**
	 * @param writer    where the CSV text goes
	 * @param quoteLevel 0 never quotes, 1 quotes a field only when it needs it, 2 and above quote every field
	 * @param separator field separator
	 * @param quote     quote character
	 * @param trim      whether blanks around a field are dropped
	 */
	public CSVWriter(Writer writer, int quoteLevel, char separator, char quote, boolean trim) {
		QuoteMode mode = quoteLevel <= 0 ? QuoteMode.NONE : quoteLevel == 1 ? QuoteMode.MINIMAL : QuoteMode.ALL;
		CSVFormat format = CSVFormat.DEFAULT.builder().setDelimiter(separator).setQuote(quote)
				.setQuoteMode(mode).setEscape(mode == QuoteMode.NONE ? Character.valueOf('\\') : null)
				.setRecordSeparator(System.getProperty("line.separator")).get();
		try {
			this.printer = new CSVPrinter(writer, format);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.trim = trim;
	}

	/** Writes one field; null is written as an empty field. */
	public void put(String field) {
		if (field == null) {
			field = "";
		} else if (trim) {
			field = field.trim();
		}
		try {
			printer.print(field);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Ends the line. */
	public void nl() {
		try {
			printer.println();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void close() throws IOException {
		printer.close();
	}
}
