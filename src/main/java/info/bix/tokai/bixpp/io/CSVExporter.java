package info.bix.tokai.bixpp.io;

import com.mindprod.csv.CSVWriter;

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
 * BIXppファイルからCSVファイルへの変換を担当するクラスです。
 * インスタンスメソッド、{@code exportCSV} を用いることにより、BIXppファイルのデータをCSVファイルに出力します。
 *
 */
public class CSVExporter {

	/**
	 * サウンドを出力するときに2行目につける文字列
	 */
	private static final String SOUND = "Sound";

	/**
	 * 画像を出力するときに2行目につける文字列
	 */
	private static final String IMAGE = "Image";

	/**
	 * イベントを出力するときに2行目につける文字列
	 */
	private static final String EVENT = "Event";

	/**
	 * コメントを出力するときに2行目につける文字列
	 */
	private static final String DESCRIPTION = "Description";

	/**
	 * イベントがあるときに出力する文字列
	 */
	private static final String EVENT_IDENTIFIER = "*";
	
	/**
	 * 文字セット
	 */
	private Charset charset = Charset.defaultCharset();
	
	/**
	 * Validate.notNull rejects null with IllegalArgumentException. Charset.forName throws for an
	 * unknown or illegal name, and the previous charset then stays in effect.
	 */
	public void setCharset(String charset) {
		Validate.notNull(charset);
		this.charset = Charset.forName(charset);
	}
	
	/**
	 * Returns the display name, which may differ from the name passed to setCharset.
	 */
	public String getCharset() {
		return charset.displayName();
	}

	/**
	 * 与えられたBIXppファイルのデータをCSVファイルに変換し、出力します。
	 * 
	 * @param bixpp		変換元となるBIXppオブジェクト
	 * @param csvFile	出力先のCsvFileのオブジェクト
	 * @throws IOException 入出力エラーが発生した場合
	 * @throws IllegalArgumentException 引数の {@code bixpp} 又は 引数の {@code csvFile} が {@code null} の場合
	 */
	public void exportCSV( BIXpp bixpp, File csvFile ) throws IOException {

		// Checked here because the definition lookup below would fail first with a less useful
		// NullPointerException.
		if ( bixpp == null || csvFile == null )
			throw new IllegalArgumentException();

		RecordingDefinition rd = bixpp.getRecordingDefinition();
		// Exports every definition item in definition order; the indices are resolved again by the
		// overload below.
		long[] indices = new long[rd.getDefinitionItemCount()];

		for ( int i = 0; i < indices.length; i++ ) {
			indices[i] = rd.getDefinitionItem(i).getIndex();
		}

		this.exportCSV(bixpp,csvFile,indices);
	}

	/**
	 * 与えられたBIXppファイルのデータを指定された方法でCSVファイルに変換し、出力します。
	 * 
	 * @param bixpp		変換元となるBIXppオブジェクト
	 * @param csvFile	出力先のCsvFileのオブジェクト
	 * @param indices	変換したい列のインデックス列
	 * @throws IOException 入出力エラーが発生した場合
	 * @throws IllegalArgumentException 引数の {@code bixpp}、引数の {@code csvFile}、引数の {@code indices} がいずれか一つでも {@code null} の場合
	 */
	public void exportCSV( BIXpp bixpp, File csvFile, long[] indices ) throws IOException {

		if ( bixpp == null || csvFile == null || indices == null)
			throw new IllegalArgumentException();
		
		CSVWriter writer = null;
		try {
			// Missing parent directories are created before the file stream opens, so a new output
			// folder does not fail with FileNotFoundException.
			File parentDirectory = csvFile.getParentFile();
			if ( parentDirectory != null && !parentDirectory.exists() ) {
				parentDirectory.mkdirs();			
			}
			
			// Built before the writer so that a failure here leaves no half-written file open.
			BIXppManager manager = new BIXppManager(bixpp);

			writer = new CSVWriter(
											new BufferedWriter(
											new OutputStreamWriter(
											new FileOutputStream(csvFile), charset)),
											1, ',', '"', true);

			// Columns follow the order of indices after unknown and vector items are dropped.
			// Duplicate indices produce duplicate columns.
			DefinitionItem[] rdItems = createDefinitionItemArray(indices, manager);

			// The three header rows and the data rows must be written in this order; the reader
			// relies on rows one to three being name, unit or kind, and comment.
			writeFirstLine(bixpp, writer, rdItems);

			writeSecondLine(bixpp, writer, rdItems);

			writeThirdLine(bixpp, writer, rdItems);

			writeOtherLine(manager, writer, rdItems);

		}catch( IOException e ) {
			// Rethrown unchanged; the catch only exists so that the finally block always closes
			// the file.
			throw e;
		}
		finally {
			if ( writer != null )
				writer.close();
		}
	}

	/**
	 * 入力されたインデックス列である {@code indices} の要素中の
	 * {@code VectorItem} インスタンスを除去した {@code DefinitionItem} 配列を
	 * 作成し返します。
	 * 
	 * @param indices
	 *            変換する定義要素のインデックス
	 * @param manager
	 *            定義要素を取得する BIXppManager
	 * @return 入力された引数で作られた DefinitionItem 配列
	 */
	private DefinitionItem[] createDefinitionItemArray(long[] indices, BIXppManager manager) {

		List<DefinitionItem> rdItemList = new ArrayList<DefinitionItem>();

		for (int i = 0; i < indices.length; i++) {
			// An index with no definition yields null and is skipped instead of failing.
			DefinitionItem definitionItem = manager.getDefinitionItem(indices[i]);
			if (definitionItem != null && !(definitionItem instanceof VectorItem)) {
				rdItemList.add(definitionItem);
			}
		}

		return rdItemList.toArray(new DefinitionItem[0]);
	}

	/**
	 * 1行目を書きこみます。
	 * 
	 * @param bixpp
	 *            変換元となるBIXppオブジェクト
	 * @param writer
	 *            ライターオブジェクト
	 * @param rdItems
	 *            定義要素の配列
	 */
	private void writeFirstLine(BIXpp bixpp, CSVWriter writer, DefinitionItem[] rdItems) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(bixpp.getStart());

		// Rows one to three carry the start date, split into year, month and day, in their first
		// cell.
		writer.put(Integer.toString(calendar.get(Calendar.YEAR)));

		for (DefinitionItem rdItem : rdItems) {
			writer.put(rdItem.getName() == null ? "" : rdItem.getName());
		}
		writer.nl();
	}

	/**
	 * 2行目を書き込みます。
	 * 
	 * @param bixpp
	 *            変換元となるBIXppオブジェクト
	 * @param writer
	 *            ライターオブジェクト
	 * @param rdItems
	 *            定義要素の配列
	 */
	private void writeSecondLine(BIXpp bixpp, CSVWriter writer, DefinitionItem[] rdItems) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(bixpp.getStart());

		// Calendar.MONTH counts from zero, so January is written as 1.
		writer.put(Integer.toString(calendar.get(Calendar.MONTH) + 1));

		for (DefinitionItem rdItem : rdItems) {

			if (rdItem instanceof DataItem) {
				DataItem dataItem = (DataItem) rdItem;

				writer.put(dataItem.getUnit() == null ? "" : dataItem.getUnit());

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

	/**
	 * 3行目を書き込みます。
	 * 
	 * @param bixpp
	 *            変換元となるBIXppオブジェクト
	 * @param writer
	 *            ライターオブジェクト
	 * @param rdItems
	 *            定義要素の配列
	 */
	private void writeThirdLine(BIXpp bixpp, CSVWriter writer, DefinitionItem[] rdItems) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(bixpp.getStart());

		writer.put(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));

		for (DefinitionItem rdItem : rdItems) {
			// A null comment is written as an empty cell so that the cells stay aligned with the
			// header.
			writer.put(rdItem.getComment() == null ? "" : rdItem.getComment());
		}
		writer.nl();
	}

	/**
	 * データを書き込む。
	 * 
	 * @param manager
	 *            BIXppManagerクラスのインスタンス
	 * @param writer
	 *            ライタークラス
	 * @param rdItems
	 *            定義要素の配列
	 */
	private void writeOtherLine(BIXppManager manager, CSVWriter writer, DefinitionItem[] rdItems) {

		// manager.getItemの戻り値を格納する変数
		Item[][] items = new Item[rdItems.length][];
		for (int index = 0; index < items.length; index++) {
			// Each array is indexed by day, so it must hold at least lastDays + 1 entries or the
			// lookup below throws.
			items[index] = manager.getItem(rdItems[index].getIndex());
		}

		// 最後の日付
		int lastDays = (int) manager.getLastDays();
		// 4行目以降は日ごとに定義要素の値を出力
		for (int i = 0; i <= lastDays; i++) {
			// Days run from 0 to lastDays inclusive; for example, lastDays 30 gives 31 data rows.
			writer.put(Integer.toString(i));

			for (int j = 0; j < rdItems.length; j++) {

				Item item = items[j][i];

				if (item == null) {
					// A day with no item keeps its column as an empty cell.
					writer.put("");
				} else if (rdItems[j] instanceof DataItem) {
					writer.put(Double.toString(item.getValue()));
				} else if (rdItems[j] instanceof EventItem) {
					// Events only mark that something happened on that day, so no value is
					// written.
					writer.put(EVENT_IDENTIFIER);
				} else if (rdItems[j] instanceof ImageItem) {
					try {
						writer.put(item.getImage().getLink().getURIString());
					} catch (Exception e) {
						// Embedded or missing: an empty cell keeps the columns in place.
						writer.put("");
					}
				} else if (rdItems[j] instanceof SoundItem) {
					try {
						writer.put(item.getSound().getLink().getURIString());
					} catch (Exception e) {
						// Embedded or missing: an empty cell keeps the columns in place.
						writer.put("");
					}
				} else if (rdItems[j] instanceof DescriptionItem) {
					writer.put(item.getDescription());
				}
			}
			writer.nl();
		}
	}
}
