/*
 * Maps slider positions, which are record indices, to JLabels showing the whole day count of that
 * record, for use as a slider's label table. The constructor labels position 0 as 0日, and
 * createLabel clears that and builds every label from the given BIXpp.
 */
package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.RecordSet;

import java.math.BigDecimal;
import java.util.Hashtable;

import javax.swing.JLabel;

/**
 * スライダー用のラベルを作成するクラスです。 {@code BixppSlider} クラスで使用します。
 * 
 */
@SuppressWarnings("unchecked")
public class BIXppSliderLabelTable extends Hashtable {

	private static final long serialVersionUID = 3763164061875974927L;

	/**
	 * マイナーチックの間隔
	 */
	private int minorTickSpacing = 5;

	/**
	 * コンストラクタ
	 */

	public BIXppSliderLabelTable() {
		/*
		 * 記録日時 0にラベルを張る。
		 */
		this.put(new Integer(0), new JLabel("0日"));
	}

	/**
	 * ラベルを作成します。
	 * 
	 * @param bixpp
	 *            表示されるデータ
	 */
	public void createLabel(BIXpp bixpp) {
		/*
		 * 既存のラベルを消去する。
		 */
		this.clear();

		RecordSet recordSet = bixpp.getRecordSet();
		/*
		 * minorTickSpacing 刻みでラベルを張る。
		 */
		for (int i = 0; i * minorTickSpacing < recordSet.getRecordCount(); i++) {

			// 日付を生成。
			BigDecimal bigDecimal = new BigDecimal(recordSet.getRecord(i * minorTickSpacing).getDays());

			// Days are cut toward zero to whole days, so 12.7 becomes 12日; with a spacing of 5 and
			// 13 records, labels go at positions 0, 5 and 10.
			this.put(new Integer(i * minorTickSpacing),
					new JLabel(bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).intValue() + "日"));
		}

		/*
		 * 終了日時にラベルを張る。
		 */
		// 日付を生成する
		BigDecimal bigDecimal = new BigDecimal(recordSet.getRecord(recordSet.getRecordCount() - 1).getDays());

		// The last record always gets a label even when it is not a multiple of the spacing, e.g.
		// position 12 for 13 records; when it is a multiple, this put replaces the same entry.
		this.put(new Integer(recordSet.getRecordCount() - 1),
				new JLabel(bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).intValue() + "日"));
	}
}
