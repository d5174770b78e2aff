package info.bix.tokai.bixpp.io;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Cultivation;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.binding.RecordingDefinition;
import info.bix.tokai.bixpp.xml.SchemaLoadingException;
import info.bix.tokai.bixpp.xml.ValidationException;
import info.bix.tokai.bixpp.xml.XMLException;
import info.bix.tokai.bixpp.xml.XMLValidator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.Validate;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * BIX++ I/O operation class.
 * 
 */
public final class BIXppIO {

	/**
	 * Classpath resource holding the Castor mapping; it is loaded anew on every read and write.
	 */
	private static final String BIXPP_MAPPING_FILE = "BIX-ppMapping.xml";
	
	private BIXppIO() {
		// Do nothing
	}
	
	/**
	 * Read BIX++ from BIX++ file (.bix-pp), without validating.
	 * 
	 * @param bixppFile
	 *            BIX++ file must not be <code>null</code>
	 * @return BIX++ data (may be <code>null</code>)
	 * @throws ValidationException
	 *             if BIX++ data was not valid, The exception has reasons of
	 *             verification error.
	 * @throws XMLException
	 *             if XML syntax error occurs
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if bixppFile is <code>null</code>
	 * @see #read(File bixppFile, boolean validate)
	 */
	public static BIXpp read(File bixppFile) throws ValidationException,
			XMLException, IOException {

		// Never validates. Use read(File, boolean) to check the data against the schema first.
		return read(bixppFile, false);

	}

	/**
	 * Read BIX++ from BIX++ file expressed by URL (.bix-pp), without validating
	 * 
	 * @param bixppURL
	 *            BIX++ URL must not be <code>null</code>.
	 * @return BIX++ data (may be <code>null</code>)
	 * @throws ValidationException
	 *             if BIX++ data was not valid. The exception has reasons of
	 *             verification error.
	 * @throws XMLException
	 *             if XML syntax error occurs
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if bixppURL is <code>null</code>
	 * 
	 * @see #read(URL bixppURL, boolean validate);
	 */
	public static BIXpp read(URL bixppURL) throws ValidationException,
			XMLException, IOException {

		return read(bixppURL, false);

	}

	/**
	 * Read BIX++ from BIX++ data stream (.bix-pp), without validating.
	 * 
	 * @param bixppStream
	 *            BIX++ stream must not be <code>null</code>.
	 * @return BIX++ data (may be <code>null</code>)
	 * @throws ValidationException
	 *             if BIX++ data was not valid. The exception has reasons of for
	 *             verification error.
	 * @throws XMLException
	 *             if XML syntax error occurs
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if bixppStream is <code>null</code>
	 * 
	 * @see #read(InputStream bixppStream, boolean validate)
	 */
	public static BIXpp read(InputStream bixppStream) throws ValidationException,
			XMLException, IOException {

		return read(bixppStream, false);

	}

	/**
	 * Write BIX++ data to BIX++ file (.bix-pp).
	 * An xml-stylesheet processing instruction is inserted after the XML declaration.
	 * 
	 * @param bixpp
	 *            BIX++ data must not be <code>null</code>
	 * @param bixppFile
	 *            BIX++ file must not be <code>null</code>
	 * @throws IOException
	 *             if I/O error occurs or the data cannot be marshalled
	 * @throws IllegalArgumentException
	 *             if bixppFile or/and bixpp are <code>null</code>
	 */
	public static void write(final BIXpp bixpp, final File bixppFile)
			throws IOException {
		
		// Both checks run before the file is opened, so a null argument never creates or truncates
		// the file.
		Validate.notNull(bixpp);
		Validate.notNull(bixppFile);
		
		// The URL is recorded only after a write that did not throw. The data is marshalled into
		// memory first, so a failed write leaves an existing file as it was.
		ByteArrayOutputStream bixppBytes = new ByteArrayOutputStream();
		write(bixpp, bixppBytes);
		FileOutputStream fileStream = new FileOutputStream(bixppFile);
		try {
			bixppBytes.writeTo(fileStream);
		} finally {
			fileStream.close();
		}
		try {
			// If the file cannot be turned into a URL, the file URL is cleared rather than left
			// pointing at a previous location. The write itself still counts as done.
			bixpp.setFileURL(bixppFile.toURL());
		} catch (Exception e) {
			bixpp.setFileURL(null);
			e.printStackTrace();
		}
		
	}

	/**
	 * Write BIX++ data to BIX++ stream (.bix-pp).
	 * 
	 * @param bixpp
	 *            BIX++ data must not be <code>null</code>
	 * @param bixppStream
	 *            BIX++ stream must not be <code>null</code>
	 * @throws IOException
	 *             if I/O error occurs or the data cannot be marshalled
	 * @throws IllegalArgumentException
	 *             if bixpp and/or bixppStream are(is) <code>null</code>
	 */
	public static void write(final BIXpp bixpp, final OutputStream bixppStream)	throws IOException {
		
		// Everything below changes the caller's object (version, cultivation list, update time),
		// even if marshalling later fails.
		Validate.notNull(bixpp);
		Validate.notNull(bixppStream);
		
		// Set version
		bixpp.setVersion(3.0F);
		
		// Auto complete cultivation and update attribute
		if (bixpp.getCultivationCount() == 0) {
			// The written data always holds at least one cultivation, even when the caller
			// supplied none.
			bixpp.addCultivation(new Cultivation());
		}
		// The update time is the moment of writing, not a value kept from the caller.
		bixpp.setUpdate(new Date(System.currentTimeMillis()));

		Writer writer = null;
		try {
			// Marshal into memory first so the stylesheet instruction can be spliced into the text
			// before any byte reaches the output stream.
			writer = new StringWriter();
			Marshaller mar = new Marshaller(writer);
			// Output is not checked against the schema here; only read(..., true) validates.
			mar.setValidation(false);
			mar.setRootElement("BIX-pp");
			mar.setSchemaLocation("http://schemas.example/BIX-pp/XMLSchema"
					+ " http://schemas.example/BIX-pp/XMLSchema/BIX-pp.xsd");
			Mapping map = new Mapping();
			// The mapping is looked up through the class loader of the binding classes, so the
			// mapping file must sit on that loader's classpath.
			map.loadMapping(new Link().getClass().getClassLoader().getResource(BIXPP_MAPPING_FILE));
			mar.setMapping(map);
			mar.marshal(bixpp);
			
			// Insert the stylesheet instruction right after the XML declaration
			String language = System.getProperty("user.language");
			// The insertion point is a fixed character offset into the marshalled text, not a
			// search for the end of the declaration. A change in the declaration Castor writes
			// moves where the instruction lands.
			if (language.equals("ja")) {
				((StringWriter) writer).getBuffer().insert(38, "<?xml-stylesheet type=\"text/xsl\" "
								+ "href=\"http://schemas.example/bix-pp/XMLSchema/BIX-pp-j.xsl\"?>");
			} else {
				((StringWriter) writer).getBuffer().insert(38, "<?xml-stylesheet type=\"text/xsl\" "
								+ "href=\"http://schemas.example/bix-pp/XMLSchema/BIX-pp.xsl\"?>");
			}
			
			// The bytes are always UTF-8, whatever the platform default. Closing this writer also
			// closes the caller's stream.
			Writer brWriter = new BufferedWriter(new OutputStreamWriter(bixppStream, "UTF-8"));
			brWriter.write(writer.toString(), 0, writer.toString().length());
			brWriter.close();
		} catch (MarshalException e) {
			// Marshalling and mapping failures reach the caller as IOException, with no output
			// written.
			throw new IOException(e);
		} catch (org.exolab.castor.xml.ValidationException e) {
			throw new IOException(e);
		} catch (MappingException e) {
			throw new IOException(e);
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} finally {
			if (writer != null) {
				// Closes only the in-memory buffer. The caller's stream is closed by brWriter
				// above.
				IOUtils.closeQuietly(writer);
			}
		}
		
	}
	
	/**
	 * Import CSV file and customize BIX++ data.
	 * 
	 * @param bixpp
	 *            BIXpp data
	 * @param csvFile
	 *            CSV file must not be <code>null</code>
	 * @return modeified BIX++ data
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if csvFile is <code>null</code>
	 */
	public static BIXpp importCSV(BIXpp bixpp, File csvFile) throws IOException {
		
		Validate.notNull(csvFile);
		
		// A null bixpp is allowed. CSVImporter then builds a new BIXpp instead of changing an
		// existing one.
		return importCSV(bixpp, csvFile.toURL());
		
	}
	
	/**
	 * Import CSV file and customize BIX++ data.
	 * 
	 * @param bixpp
	 *            BIXpp data
	 * @param csvURL
	 *            CSV file URL must not be <code>null</code>
	 * @return modified BIX++ data
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if scvURL is <code>null</code>
	 */
	public static BIXpp importCSV(BIXpp bixpp, URL csvURL) throws IOException {
		
		Validate.notNull(csvURL);

		// An URL that cannot be opened ends in the IOException of the failed connection.
		return importCSV(bixpp, InputStreamCreator.openStream(csvURL));
		
	}
	
	/**
	 * Import CSV file and customize BIX++ data.
	 * 
	 * @param bixpp
	 *            BIXpp data
	 * @param csvStream
	 *            CSV stream must not be <code>null</code>
	 * @return modified BIX++ data
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if csvStream is <code>null</code>
	 */
	public static BIXpp importCSV(BIXpp bixpp, InputStream csvStream) throws IOException {
		
		Validate.notNull(csvStream);

		CSVImporter importer = new CSVImporter(bixpp);
		return importer.importCSV(csvStream);

	}
	
	/**
	 * Export BIXpp data to CSV file with default encoding
	 * 
	 * @param bixpp
	 *            BIXpp data must not be <code>null</code>
	 * @param csvFile
	 *            CSV file must not be <code>null</code>
	 * @throws IOException
	 *             if I/O exception occurs
	 * @throws IllegalArgumentException
	 *             if one of parameters are <code>null</code>
	 */
	public static void exportCSV(BIXpp bixpp, File csvFile)
			throws IOException {

		Validate.notNull(bixpp);
		Validate.notNull(csvFile);
		
		// Make definition item index array;
		RecordingDefinition rd = bixpp.getRecordingDefinition();
		// Exports every definition item in recording-definition order. CSVExporter drops
		// vector items from the output.
		long[] indices = new long[rd.getDefinitionItemCount()];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = rd.getDefinitionItem(i).getIndex();
		}
		
		exportCSV(bixpp, csvFile, indices);
		
	}
	
	/**
	 * Export specified definition items of BIXpp data to CSV file with default encoding
	 * 
	 * @param bixpp
	 *            BIXpp data must not be <code>null</code>
	 * @param csvFile
	 *            CSV file must not be <code>null</code>
	 * @param indices
	 *            Array of definition item index
	 * @throws IOException
	 *             if i/o exception occurs
	 * @throws IllegalArgumentException
	 *             if one of parameters are <code>null</code>
	 */
	public static void exportCSV(BIXpp bixpp, File csvFile, long[] indices) throws IOException {
		
		Validate.notNull(bixpp);
		Validate.notNull(csvFile);
		Validate.notNull(indices);
		
		CSVExporter exporter = new CSVExporter();
		// Uses the exporter's default charset, which is the platform default.
		exporter.exportCSV(bixpp, csvFile, indices);
		
	}
	
	/**
	 * Read BIX++ from BIX++ file (.bix-pp), and choose whether the data is
	 * validated or not.
	 * 
	 * @param bixppFile
	 *            BIX++ file must not be <code>null</code>
	 * @param validate
	 *            true if BIX++ data should be validated
	 * @return BIX++ data (may be <code>null</code>)
	 * @throws ValidationException
	 *             if BIX++ data was not valid. The exception has reasons of
	 *             verification error.
	 * @throws XMLException
	 *             if XML syntax error occurs
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if bixppFile is <code>null</code>
	 */
	public static BIXpp read(File bixppFile, boolean validate)
			throws ValidationException, XMLException, IOException {

		Validate.notNull(bixppFile);
		
		// File-based reads go through the URL overload, so the returned data carries the file's
		// URL.
		return read(bixppFile.toURL(), validate);

	}

	/**
	 * Read BIX++ from URL (.bix-pp), and choose whether the data is validated
	 * or not.
	 * 
	 * @param bixppURL
	 *            BIX++ file URL must not be <code>null</code>
	 * @param validate
	 *            true if BIX++ data should be validated
	 * @return BIX++ data (may be <code>null</code>)
	 * @throws ValidationException
	 *             if BIX++ data was not valid. This not include verification
	 *             data itself, but only has reasons of verification error.
	 * @throws XMLException
	 *             if XML syntax error occurs
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if bixppURL is <code>null</code>
	 */
	public static BIXpp read(URL bixppURL, boolean validate)
			throws ValidationException, XMLException, IOException {

		Validate.notNull(bixppURL);

		BIXpp bixpp = read(InputStreamCreator.openStream(bixppURL), validate);
		
		// The source URL is kept on the data so a later write can be tied back to where it was
		// read from.
		bixpp.setFileURL(bixppURL);
		
		return bixpp;

	}

	/**
	 * Read BIX++ from BIX++ stream (.bix-pp), and choose whether the data is
	 * validated or not.
	 * 
	 * @param bixppStream
	 *            BIX++ stream must not be <code>null</code>
	 * @param validate
	 *            true is BIX++ stream should be validated
	 * @return BIX++ data (may be <code>null</code>)
	 * @throws ValidationException
	 *             if BIX++ data was not valid. The exception has reasons of
	 *             verification error.
	 * @throws XMLException
	 *             if XML syntax error occurs
	 * @throws IOException
	 *             if I/O error occurs
	 * @throws IllegalArgumentException
	 *             if bixppStream is <code>null</code>
	 */
	public static BIXpp read(InputStream bixppStream, boolean validate)
			throws ValidationException, XMLException, IOException {

		Validate.notNull(bixppStream);
		
		if (validate) {
			// The stream is read once; the same bytes are validated and then unmarshalled.
			byte[] bixppBytes = IOUtils.toByteArray(bixppStream);
			IOUtils.closeQuietly(bixppStream);
			bixppStream = new ByteArrayInputStream(bixppBytes);
			try {
				// Validation failures come out as ValidationException before any unmarshalling is
				// tried.
				verify(new ByteArrayInputStream(bixppBytes));
			} catch (ValidationException e) {
				throw e;
			} catch (IOException e) {
				throw e;
			}
		}
		
		Reader reader = null;
		try {
			BIXpp bixpp = null;
			// The stream is decoded as UTF-8, matching what write() produces. The finally block
			// closes it, so the caller's stream is consumed and closed.
			reader = new BufferedReader(new InputStreamReader(bixppStream, "UTF8"));
			Unmarshaller unmar = new Unmarshaller(BIXpp.class);
			// Castor's own validation is off; schema checking is done only by verify().
			unmar.setValidation(false);
			Mapping map = new Mapping();
			map.loadMapping(new Link().getClass().getClassLoader().getResource(
							BIXPP_MAPPING_FILE));
			unmar.setMapping(map);
			bixpp = (BIXpp) unmar.unmarshal(reader);
			return bixpp;
		} catch (MappingException e) {
			// A mapping failure is printed and the method falls through to return null. Other
			// non-I/O failures are wrapped in XMLException.
			e.printStackTrace();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new XMLException(e);
		} finally {
			IOUtils.closeQuietly(reader);
		}
		
		return null;

	}

	/**
	 * Verify BIX++ stream.
	 * 
	 * @param stream
	 *            BIX++ data stream
	 * @return true if BIX++ data is validate
	 * @throws ValidationException
	 *             if BIX++ data was not valid. The exception has reasons of
	 *             verification error.
	 * @throws IOException
	 *             if I/O error occurs
	 */
	private static boolean verify(final InputStream stream) throws ValidationException, IOException {
		
		try {
			// The schema is read from the classpath next to the binding classes.
			XMLValidator validator = new XMLValidator(BIXpp.class.getClassLoader().getResourceAsStream("BIX-pp.xsd"));
			return validator.validate(stream);
		} catch (SchemaLoadingException e) {
			// A schema that cannot be loaded is printed and reported as false, not as an
			// exception.
			e.printStackTrace();
		} catch (ValidationException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}
		
		return false;
		
	}

}
