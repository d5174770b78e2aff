package info.bix.tokai.bixpp.io;

import com.mindprod.csv.CSVReader;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.DescriptionItem;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.binding.RecordingDefinition;
import info.bix.tokai.bixpp.binding.Sound;
import info.bix.tokai.bixpp.binding.SoundItem;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Class for importing BIX++ data from CSV (Comma Separated Values) file.
 * 
 */
public class CSVImporter {

	
	/**
	 * Second-row keywords that choose the item type. Any other text makes a data item and becomes
	 * its unit.
	 */
	private static final String SOUND = "Sound";
	private static final String IMAGE = "Image";
	private static final String EVENT = "Event";
	private static final String DESCRIPTION = "Description";
	
	private BIXpp existingBIXpp;
	/**
	 * The first index tried for newly added definition items. Indices already in use are skipped
	 * through BIXppManager.getEmptyIndex.
	 */
	private long minIndex = 1;
	/**
	 * When true, a CSV column whose name and type match an existing definition item replaces that
	 * item and keeps its index, instead of being added alongside it.
	 */
	private boolean replaceItem = true;
	
	
	/**
	 * Make new <code>CSVImporter</code> without original data.
	 */
	public CSVImporter() {
		// Do nothing
	}

	/**
	 * Make new <code>CSVImporter</code> with exiting data.
	 * 
	 * @param bixpp Exiting BIX++ data
	 */
	public CSVImporter(BIXpp bixpp) {
		existingBIXpp = bixpp;
	}
	
	/**
	 * Import a CSV file and make new BIX++ data or modify specified BIXpp data.
	 * 
	 * @param csvFile
	 *            CSV file must not be <code>null</code>
	 * @return BIX++ data
	 * @throws IOException
	 *             if i/o exception occurs
	 * @throws IllegalArgumentException
	 *             if csvFile is <code>null</code>
	 */
	public BIXpp importCSV(File csvFile) throws IOException {

		if (csvFile == null) {
			throw new IllegalArgumentException();
		}

		return importCSV(csvFile.toURL());

	}

	/**
	 * Import a CSV file URL and make new BIX++ data or modified specified BIXpp data.
	 * 
	 * @param csvURL
	 *            CSV file must not be <code>null</code>
	 * @return BIX++ data or modified BIX++ data.
	 * @throws IOException
	 *             if i/o exception occurs
	 * @throws IllegalArgumentException
	 *             if scvURL is <code>null</code>
	 */
	public BIXpp importCSV(URL csvURL) throws IOException {

		if (csvURL == null) {
			throw new IllegalArgumentException();
		}

		return importCSV(InputStreamCreator.openStream(csvURL));

	}

	/**
	 * Import a CSV file stream and make new BIX++ data or modify specified BIXpp data.
	 * 
	 * @param csvStream
	 *            CSV stream must not be <code>null</code>
	 * @return BIX++ data
	 * @throws IOException
	 *             if i/o exception occurs
	 * @throws IllegalArgumentException
	 *             if csvStream is <code>null</code>
	 */
	public BIXpp importCSV(InputStream csvStream) throws IOException {

		if (csvStream == null) {
			throw new IllegalArgumentException();
		}

		BIXpp bixpp = existingBIXpp;
		if (bixpp == null) {
			// Without existing data a fresh BIXpp is filled. getBixpp() still returns null in that
			// case.
			bixpp = new BIXpp();
		}

		CSVReader reader = null;
		try {
			BIXppManager manager = new BIXppManager(bixpp);
			// Decoded with the platform default charset. Closing the reader in finally also closes
			// csvStream.
			reader = new CSVReader(new BufferedReader(new InputStreamReader(csvStream)), ',', '"', true, true);
			
			// Read header
			String[] firstLine = reader.getAllFieldsInLine(); // Year and data name
			String[] secondLine = reader.getAllFieldsInLine(); // Month and data unit
			String[] thirdLine = reader.getAllFieldsInLine(); // Day and data comment

			// If any header row is empty, only the header is read. The data is returned without
			// changes.
			int minHeader = NumberUtils.min(firstLine.length, secondLine.length, thirdLine.length);
			if (minHeader > 0) {
				// Parse start date
				parseDate(bixpp, manager, firstLine, secondLine, thirdLine);

				// Item initialization
				DefinitionItem[] defItems = createDefinitionItem(bixpp, manager, firstLine, secondLine, thirdLine);

				// Parse item
				parseItem(reader, manager, defItems);

			}
			
		} catch (EOFException e) {
			// End of input
		} catch (IOException e) {
			throw e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bixpp;

	}
	
	/**
	 * Get BIX++ data.
	 * 
	 * @return original BIX++ data
	 */
	public BIXpp getBixpp() {
		
		return existingBIXpp;
		
	}
	
	/**
	 * Set original BIX++ data.
	 * 
	 * @param bixpp BIX++ data
	 */
	public void setBixpp(BIXpp bixpp) {
		
		existingBIXpp = bixpp;
		
	}

	/**
	 * Get start index of definition item to be added .
	 * 
	 * @return starting index of definition item
	 */
	public long getMinIndex() {
		return minIndex;
	}

	/**
	 * Set start index of definition item to be added.
	 * 
	 * @param minIndex starting index of definition item
	 */
	public void setMinIndex(long minIndex) {
		this.minIndex = minIndex;
	}

	/**
	 * Judge whether item is replaced when replicated item is found 
	 * 
	 * @return true if replace item
	 */
	public boolean isReplaceItem() {
		return replaceItem;
	}

	/**
	 * Set whether replace item when replicated item is found 
	 * 
	 * @param replaceItem true if replace item
	 */
	public void setReplaceItem(boolean replaceItem) {
		this.replaceItem = replaceItem;
	}

	private void parseDate(BIXpp bixpp, BIXppManager manager, String[] firstLine, String[] secondLine, String[] thirdLine) {
		
		Calendar calendar = Calendar.getInstance();
		// Each of year, month and day replaces only its own field of the current start. A cell
		// that does not parse leaves that field unchanged.
		calendar.setTime(bixpp.getStart());
		
		// Read year
		try {
			int year = Integer.parseInt(firstLine[0]);
			calendar.set(Calendar.YEAR, year);
		} catch (Exception e) {
			// Do nothing
		}
		
		// Read month
		try {
			int month = Integer.parseInt(secondLine[0]);
			// The CSV month is 1-based: "3" sets Calendar.MONTH to 2. Calendar is lenient, so an
			// out-of-range month or day rolls over into the next year or month.
			calendar.set(Calendar.MONTH, month - 1);
		} catch (Exception e) {
			// Do nothing
		}
		
		// Read date
		try {
			int day = Integer.parseInt(thirdLine[0]);
			calendar.set(Calendar.DATE, day);
		} catch (Exception e) {
			// Do nothing
		}
		
		manager.setStart(calendar.getTime());
		
	}
	
	private DefinitionItem[] createDefinitionItem(BIXpp bixpp, BIXppManager manager, String[] firstLine, String[] secondLine, String[] thirdLine) {
		
		// One slot per CSV column after the first, keeping positions aligned with the data
		// columns. Columns with a blank name leave a null slot, and parseItem skips those. The
		// second row may be shorter than the first; a missing type reads as an empty one.
		DefinitionItem[] defItems = new DefinitionItem[firstLine.length - 1];
		for (int i = 0; i < defItems.length; i++) {
			String name = firstLine[i + 1];
			String type = (i < secondLine.length - 1) ? secondLine[i + 1] : "";
			if (name.equals("")) {
				continue; // item don't exist
			}
			DefinitionItem defItem;
			if (type.equals(EVENT)) {
				defItem = new EventItem();
			} else if (type.equals(IMAGE)) {
				defItem = new ImageItem();
			} else if (type.equals(SOUND)) {
				defItem = new SoundItem();
			} else if (type.equals(DESCRIPTION)) {
				defItem = new DescriptionItem();
			} else {
				defItem = new DataItem();
				((DataItem) defItem).setUnit(type);
			}
			defItem.setName(name);
			// The third row may be shorter than the first. Missing or empty comments leave the
			// item's comment unset.
			if (i < thirdLine.length - 1 && !thirdLine[i + 1].equals("")) {
				defItem.setComment(thirdLine[i + 1]);
			}
			defItems[i] = defItem;
		}
		
		// Add definition item to original BIXpp object
		
		RecordingDefinition rd = bixpp.getRecordingDefinition();
		// New indices count up from minIndex. getEmptyIndex moves past indices already taken, and
		// the counter is bumped after each add so two new items never share an index.
		long index = minIndex;
		for (DefinitionItem defItem : defItems) {
			if (defItem != null) {
				if (replaceItem) {
					if (rd.getDefinitionItemCount() > 0) {
						for (int i = 0; i < rd.getDefinitionItemCount(); i++) {
							DefinitionItem defItem2 = rd.getDefinitionItem(i);
							// A match needs the same name and an existing item of the new item's
							// class. A "Temp" data item never replaces a "Temp" event item.
							if (defItem.getName().equals(defItem2.getName())  && defItem.getClass().isInstance(defItem2)) {
								defItem.setIndex(defItem2.getIndex());
								rd.setDefinitionItem(i, defItem);
								break;
							} else if (i == rd.getDefinitionItemCount() - 1) {
								index = manager.getEmptyIndex(index);
								defItem.setIndex(index);
								rd.addDefinitionItem(defItem);
								index++;
							}
						}
					} else {
						index = manager.getEmptyIndex(index);
						defItem.setIndex(index);
						rd.addDefinitionItem(defItem);
						index++;
					}
				} else {
					index = manager.getEmptyIndex(index);
					defItem.setIndex(index);
					rd.addDefinitionItem(defItem);
					index++;
				}
			}
		}
		
		return defItems;
		
	}
	
	private void parseItem(CSVReader reader, BIXppManager manager, DefinitionItem[] defItems) throws EOFException, IOException {
		
		while(true) {
			String[] line = reader.getAllFieldsInLine();
			// Blank rows, rows whose first cell is not an integer, and negative day offsets are
			// skipped.
			if (line.length <= 0) {
				continue;
			}
			int days;
			try {
				// The first cell is the day offset from the start date, the same number the
				// exporter writes.
				days = Integer.parseInt(line[0]);
			} catch (Exception e) {
				continue;
			}
			if (days < 0) {
				continue;
			}
			// Cells beyond the defined columns, or missing at the end of a short row, are ignored.
			int min = Math.min(line.length - 1, defItems.length);
			for (int i = 0; i < min; i++) {
				try {
					DefinitionItem defItem = defItems[i];
					String data = line[i + 1];
					if (defItem != null) {
						if (data.equals("")){
							// An empty cell removes any existing item for that day and definition
							// item.
							manager.deleteItem(days, defItem.getIndex());
						} else {
							Item item = new Item();
							item.setIndex(defItem.getIndex());
							if (defItem instanceof DataItem) {
								try {
									double value = Double.parseDouble(data);
									item.setValue(value);
								} catch (Exception e) {
									// A data cell that is not a number also removes the day's
									// item, rather than keeping a stale value.
									manager.deleteItem(days, defItem.getIndex());
									continue;
								}
							} else if (defItem instanceof ImageItem) {
								Image image = new Image();
								Link link = new Link();
								link.setURI(data);
								image.setLink(link);
								item.setImage(image);
							} else if (defItem instanceof SoundItem) {
								Sound sound = new Sound();
								Link link = new Link();
								link.setURI(data);
								sound.setLink(link);
								item.setSound(sound);
							} else if (defItem instanceof DescriptionItem) {
								item.setDescription(data);
							}
							// Event items store an item holding only the index. The cell's text,
							// normally "*", is not kept.
							manager.setItem(days, defItem.getIndex(), item);
						}
					}
				} catch (Exception e) {
					// Do nothing
				}
			}
		}
		
	}

}
