package info.bix.tokai.bixpp.io;

import com.zenronor.csv.CSVWriter;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.DescriptionItem;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.RecordingDefinition;
import info.bix.tokai.bixpp.binding.SoundItem;
import info.bix.tokai.bixpp.binding.VectorItem;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Class for exporting BIXpp object to CSV (Comma Separated Values) file.
 * 
 */
public class CSVExporter {

	
	/**
	 * These keywords go into the second CSV row for non-data items. They must match CSVImporter's
	 * constants so an exported file imports back as the same item types.
	 */
	private static final String SOUND = "Sound";
	private static final String IMAGE = "Image";
	private static final String EVENT = "Event";
	private static final String DESCRIPTION = "Description";
	/**
	 * An event cell carries no value, only this marker, so that the importer recreates the item on
	 * that day.
	 */
	private static final String EVENT_IDENTIFIER = "*";
	
	private Charset charset;

	/**
	 * Make a new <code>CSVExporter</code> using default charset.
	 */
	public CSVExporter() {
		// Platform default charset. CSVImporter always reads with the platform default, so a file
		// written after setCharset may not read back the same.
		charset = Charset.defaultCharset();
	}
	
	/**
	 * Set charset
	 * @param charset CSV file charset
	 */
	public void setCharset(String charset) {
		
		Validate.notNull(charset);
		
		// An unknown or illegal charset name throws here, and the previous charset is kept.
		this.charset = Charset.forName(charset);
		
	}
	
	/**
	 * Get charset
	 * 
	 * @return charset
	 */
	public String getCharset() {
		
		return charset.displayName();
		
	}
	
	/**
	 * Export BIXpp object to CSV file.
	 * 
	 * @param bixpp
	 *            BIXpp object
	 * @param csvFile
	 *            CSV file
	 * @throws IOException
	 *             if i/o exception occurs
	 * @throws IllegalArgumentException
	 *             if arguemnt is <code>null</code>
	 */
	public void exportCSV(BIXpp bixpp, File csvFile) throws IOException {

		// Exports every definition item of the recording definition, in its order.
		if (bixpp == null || csvFile == null) {
			throw new IllegalArgumentException();
		}

		// Make definition item index array;
		RecordingDefinition rd = bixpp.getRecordingDefinition();
		long[] indices = new long[rd.getDefinitionItemCount()];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = rd.getDefinitionItem(i).getIndex();
		}

		exportCSV(bixpp, csvFile, indices);

	}
	
	/**
	 * Export specified definition items of BIXpp object to CSV file 
	 * 
	 * @param bixpp
	 *            BIXpp object
	 * @param csvFile
	 *            CSV file
	 * @param indices
	 *            Index number array of definition items
	 * @throws IOException
	 *             if i/o exception occurs
	 * @throws IllegalArgumentException
	 *             if one of arguments is <code>null</code>
	 */
	public void exportCSV(BIXpp bixpp, File csvFile, long[] indices)
			throws IOException {

		if (bixpp == null || csvFile == null || indices == null) {
			throw new IllegalArgumentException();
		}

		CSVWriter writer = null;
		try {
			File parentDir = csvFile.getParentFile();
			// Missing parent directories are created, so a new path under a non-existent folder
			// can be written.
			if (parentDir != null && !parentDir.exists()) {
				parentDir.mkdirs();
			}
			BIXppManager manager = new BIXppManager(bixpp);
			writer = new CSVWriter(new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(csvFile), charset)), 1, ',', '"', true);
			// Row layout: year plus item names, month plus unit or type keyword, day plus comment,
			// then one row per day offset. This is the layout CSVImporter expects.
			DefinitionItem[] rdItems = createDefinitionItemArray(indices, manager);
			writeFirstLine(bixpp, writer, rdItems);
			writeSecondLine(bixpp, writer, rdItems);
			writeThirdLine(bixpp, writer, rdItems);
			writeOtherLine(manager, writer, rdItems);
		} catch (IOException e) {
			throw e;
		} finally {
			if (writer != null) {
				writer.close();
			}
		}

	}

	/**
	 * Keeps the order of indices. An index with no definition item, or one naming a VectorItem, is
	 * dropped, so the column count can be smaller than indices.length.
	 */
	private DefinitionItem[] createDefinitionItemArray(long[] indices, BIXppManager manager) {
		
		List<DefinitionItem> rdItemList = new ArrayList<DefinitionItem>();
		for (int i = 0; i < indices.length; i++) {
			DefinitionItem definitionItem = manager.getDefinitionItem(indices[i]);
			if (definitionItem != null && !(definitionItem instanceof VectorItem)) {
				rdItemList.add(definitionItem);
			}
		}
		
		DefinitionItem[] rdItems = rdItemList.toArray(new DefinitionItem[0]);
		
		return rdItems;
		
	}
	
	private void writeFirstLine(BIXpp bixpp, CSVWriter writer, DefinitionItem[] rdItems) {
		
		Calendar calendar = Calendar.getInstance();
		// The start date is split in the platform's default time zone. The same holds for the
		// second and third rows.
		calendar.setTime(bixpp.getStart());
		
		writer.put(new StringBuilder().append(calendar.get(Calendar.YEAR)).toString());
		for (DefinitionItem rdItem : rdItems) {
			writer.put(rdItem.getName() != null ? rdItem.getName() : "");
		}
		writer.nl();
		
	}

	private void writeSecondLine(BIXpp bixpp, CSVWriter writer, DefinitionItem[] rdItems) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(bixpp.getStart());
		
		// Calendar months start at zero, so a March start (MONTH 2) is written as 3.
		writer.put(new StringBuilder().append(calendar.get(Calendar.MONTH) + 1).toString());
		for (DefinitionItem rdItem : rdItems) {
			if (rdItem instanceof DataItem) {
				DataItem dataItem = (DataItem) rdItem;
				// A data item's second-row cell is its unit. An empty unit is written as "", which
				// CSVImporter reads back as a data item with an empty unit.
				writer.put(dataItem.getUnit() != null ? dataItem.getUnit() : ""); 
			} else if (rdItem instanceof EventItem) {
				writer.put(EVENT);
			} else if (rdItem instanceof ImageItem) {
				writer.put(IMAGE);
			} else if (rdItem instanceof SoundItem) {
				writer.put(SOUND);
			} else if (rdItem instanceof DescriptionItem) {
				writer.put(DESCRIPTION);
			}
		}
		writer.nl();
		
	}
	
	private void writeThirdLine(BIXpp bixpp, CSVWriter writer, DefinitionItem[] rdItems) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(bixpp.getStart());
		
		writer.put(new StringBuilder().append(calendar.get(Calendar.DATE)).toString());
		for (DefinitionItem rdItem : rdItems) {
			writer.put(rdItem.getComment() != null ? rdItem.getComment() : "");
		}
		writer.nl();
		
	}
	
	private void writeOtherLine(BIXppManager manager, CSVWriter writer, DefinitionItem[] rdItems) {
		
		//Make item  
		Item[][] items = new Item[rdItems.length][];
		for (int i = 0; i < items.length; i++) {
			// Each array from getItem is indexed by day offset and must cover days 0 through
			// lastDays.
			items[i] = manager.getItem(rdItems[i].getIndex());
		}
		
		//Write all other line
		int lastDays = (int)manager.getLastDays();
		// The loop runs to lastDays inclusive: a lastDays of 30 writes 31 rows, days 0 to 30.
		for (int i = 0; i <= lastDays; i++) {
			writer.put(new StringBuilder().append(i).toString());
			for (int j = 0; j < rdItems.length; j++) {
				Item item = items[j][i];
				if (item == null) {
					// An empty cell means no item that day. On import it deletes any existing item
					// for that day.
					writer.put("");
				} else if (rdItems[j] instanceof DataItem) {
					writer.put(Double.toString(item.getValue()));
				} else if (rdItems[j] instanceof EventItem) {
					//Event item only include "*" for the importing
					writer.put(EVENT_IDENTIFIER);
				} else if (rdItems[j] instanceof ImageItem) {
					try {
						writer.put(item.getImage().getLink().getURIString());
					} catch (Exception e) {
						// Do nothing
					}
				} else if (rdItems[j] instanceof SoundItem) {
					try {
						writer.put(item.getSound().getLink().getURIString());
					} catch (Exception e) {
						// Do nothing
					}
				} else if (rdItems[j] instanceof DescriptionItem) {
					writer.put(item.getDescription());
				}
			}
			writer.nl();
		}
		
	}
	
}
