/*
 * Manages a non-null BIXpp document with records keyed by a day offset from the document's start
 * and items keyed by a numeric index. Every read and update locks on the wrapped BIXpp, so
 * managers that share one document are serialised. setStart shifts every record's offset so
 * records keep their absolute dates. setItem and deleteItem remove a record when its last item
 * goes. setItem inserts new records in ascending day order.
 */
package info.bix.tokai.bixpp;

import info.bix.tokai.bixpp.xml.BIXpp;
import info.bix.tokai.bixpp.xml.DefinitionItem;
import info.bix.tokai.bixpp.xml.Item;
import info.bix.tokai.bixpp.xml.Record;
import info.bix.tokai.bixpp.xml.RecordSet;
import info.bix.tokai.bixpp.xml.RecordingDefinition;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

/**
 * {@link BIXpp BIXpp}の一部のメソッドを簡素化&拡張したクラスです。日付やindexのプロパティなどを容易に操作できます。
 * 
 * @see BIXpp
 * 
 */
public class BIXppManager {

	//******************************
	//フィールド
	//******************************

	/** {@link BIXpp BIXpp}の実体 */
	private BIXpp bixpp;


	//******************************
	//コンストラクタ
	//******************************

	/**
	 * 引数に指定された{@link BIXpp BIXpp}を包むインスタンスを生成します。
	 * @param bixpp 包む{@link BIXpp BIXpp}
	 */
	public BIXppManager(BIXpp bixpp) {
		// Routed through setBixpp so a null document is rejected here as well.
		this.setBixpp(bixpp);
	}


	//******************************
	//プロパティ
	//******************************

	/**
	 * {@link BIXpp BIXpp}の実体を返します。
	 * @return {@link BIXpp BIXpp}の実体
	 */
	public BIXpp getBixpp() {
		return bixpp;
	}

	/**
	 * このラッパーに包む{@link BIXpp BIXpp}を設定します。
	 * @param bixpp {@link BIXpp BIXpp}
	 * @exception IllegalArgumentException <strong>bixpp</strong>にnull参照を指定した場合に送出されます。
	 */
	public void setBixpp(BIXpp bixpp) {
		if(bixpp == null) {
			throw new IllegalArgumentException();
		}
		this.bixpp = bixpp;
	}

	/**
	 * 指定された日付時刻を新しい開始日時と設定します。
	 * {@link BIXpp BIXpp}のstartプロパティに指定した値はこのメソッドを用いて設定しないと正常に動作しません。
	 * @param start 新しい開始日時
	 * @see BIXpp#setStart(Date)
	 */
	public void setStart(Date start) {
		synchronized(bixpp) {
			if(bixpp.getStart().equals(start)) {
				return;
			}
			// The offset must be computed against the old start, before setStart below. For
			// example, if the new start is 3 days later, days is 3 and a record at day 5 becomes
			// day 2.
			double days = this.getDays(start);
			Record[] records = bixpp.getRecordSet().getRecord();
			for(Record record : records) {
				record.setDays(record.getDays() - days);
			}
			bixpp.setStart(start);
		}
	}


	//******************************
	//パブリック関数
	//******************************

	/**
	 * 指定された日付時刻がこのインスタンスのstartからいくつの日数が経ったかを返します。
	 * @param date 計算対象の日付時刻
	 * @return startからの日数
	 */
	public double getDays(Date date) {
		//日時を切り捨て
		Date date2 = DateUtils.truncate(date, Calendar.DATE);
		//startとの差をミリ秒単位で取り出し一日分のミリ秒数で割る
		double result = (date2.getTime() - bixpp.getStart().getTime()) / (24 * 60 * 60 * 1000);
		// Both operands are long, so the division truncates toward zero before widening. A gap of
		// 36 hours gives 1.0, and minus 36 hours gives -1.0.
		return result;
	}

	/**
	 * 指定された値以降の未使用のindexの値を返します。
	 * @param minIndex 開始index
	 * @return 未使用のindex
	 * @see #getIndexIsEmpty(double)
	 */
	public double getEmptyIndex(double minIndex) {
		synchronized(bixpp) {
			double index;
			// Steps by 1 from minIndex until an unused value is found, so fractional starts stay
			// fractional. Negative values always count as used, so starting at -2.5 tries -1.5 and
			// -0.5, then returns 0.5.
			for(index = minIndex; !getIndexIsEmpty(index); index++);
			return index;
		}
	}

	/**
	 * 指定されたindexの値が未使用かどうかを返します。
	 * @param index 判断するindex
	 * @return 未使用の場合<strong>true</strong>
	 */
	public boolean getIndexIsEmpty(double index) {
		if(index < 0) {
			return false;
		}
		synchronized(bixpp) {
			// An index counts as used if any definition or any record's item has exactly the same
			// double value.
			for(DefinitionItem rdItem : bixpp.getRecordingDefinition().getDefinitionItem()) {
				if(rdItem.getIndex() == index) {
					return false;
				}
			}
			for(Record record : bixpp.getRecordSet().getRecord()) {
				for(Item item : record.getItem()) {
					if(item.getIndex() == index) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 指定されたindexのアイテムの配列を返します。
	 * @param index 取得するアイテムのindex
	 * @return 要素数が最大の日数+1の{@link Item Item}の配列。インデックスは日数に対応
	 */
	public Item[] getItem(double index) {
		synchronized(bixpp) {
			// An empty record set gives negative infinity, which casts to Integer.MIN_VALUE, so an
			// empty array is returned.
			int lastDays = (int)this.getLastDays();
			if(lastDays < 0) {
				return new Item[0];
			}
			Item[] items = new Item[lastDays + 1];
			RecordSet rs = bixpp.getRecordSet();
			int days = 0;
			for(Record record : rs.getRecord()) {
				// Fractional days are truncated, so 2.7 fills slot 2. If two records truncate to
				// the same slot, the later record wins. Negative days have no slot.
				days = (int)record.getDays();
				if(days < 0) {
					continue;
				}
				for(Item item : record.getItem()) {
					if(item.getIndex() == index) {
						items[days] = item;
						break;
					}
				}
			}
			return items;
		}
	}

	/**
	 * 指定されたindexの指定されてあるアイテムを設定します。
	 * 設定するアイテムがnullの場合、該当するアイテムを削除します。
	 * また、このメソッドはアイテムに設定されているindexを強制的に変更します。
	 * @param index 設定するアイテムのindex
	 * @param days 設定するアイテムの日付
	 * @param item 設定する{@link Item Item}
	 */
	public void setItem(double days, double index, Item item) {
		if(index < 0) {
			return;
		}
		synchronized(bixpp) {
			if(item != null) {
				// The item's own index is overwritten so it always matches the slot it is stored
				// in.
				item.setIndex(index);
			}
			Record record = this.getRecord(days);
			if(record != null) {
				for(int i = 0; i < record.getItemCount(); i++) {
					// Only the first item with an equal index is replaced or removed. Removing the
					// last item of a record also removes the record.
					if(record.getItem(i).getIndex() == index) {
						if(item != null) {
							record.setItem(i, item);
						} else {
							record.removeItem(record.getItem(i));
							if(record.getItemCount() <= 0) {
								bixpp.getRecordSet().removeRecord(record);
							}
						}
						return;
					}
				}
				if(item != null) {
					record.addItem(item);
				}
				return;
			}
			// With no record for these days, a null item means there is nothing to delete.
			if(item == null) {
				return;
			}
			record = new Record();
			record.setDays(days);
			item.setIndex(index);
			record.addItem(item);
			RecordSet recordSet = bixpp.getRecordSet();
			if(recordSet.getRecordCount() <= 0) {
				recordSet.addRecord(record);
				return;
			}
			// Inserts before the first record with a larger day value, keeping ascending order.
			// For example, with records at days 1, 4 and 7, a new day 5 goes to position 2.
			for(int i = 0; i < recordSet.getRecordCount(); i++) {
				if(days < recordSet.getRecord(i).getDays()) {
					recordSet.addRecord(i, record);
					return;
				}
			}
			recordSet.addRecord(record);
		}
	}

	/**
	 * 引数で指定された日付とインデックスのNodeを削除
	 */
	public void deleteItem(double days, double index) {
		// Performs the same removal as setItem with a null item.
		Record record = this.getRecord(days);
		if(record != null) {
			for(int i = 0; i < record.getItemCount(); i++) {
				if(record.getItem(i).getIndex() == index) {
					record.removeItem(record.getItem(i));
					if(record.getItemCount() <= 0) {
						bixpp.getRecordSet().removeRecord(record);
					}
					return;
				}
			}
		}
		
	}

	/**
	 * 指定された日数のrecordを返します。
	 * @param days 取得するrecordの日数
	 * @return 日数が指定されたレコード。見つからなかった場合null
	 */
	public Record getRecord(double days) {
		synchronized(bixpp) {
			RecordSet rs = bixpp.getRecordSet();
			// Returns the first record whose days equal the argument exactly, or null when the
			// document has no record set.
			if(rs != null) {
				for(Record record : rs.getRecord()) {
					if(record.getDays() == days) {
						return record;
					}
				}
				return null;
			} else {
				return null;
			}
		}
	}

	/**
	 * 指定されたindexのDefinitionItemを返します。
	 * @return 指定されたindexの{@link DefinitionItem DefinitionItem}。該当するものが見つからない場合null
	 */
	public DefinitionItem getDefinitionItem(double index) {
		synchronized(bixpp) {
			RecordingDefinition rd = bixpp.getRecordingDefinition();
			// Returns the first definition whose index equals the argument exactly.
			for(DefinitionItem rdItem: rd.getDefinitionItem()) {
				if(rdItem.getIndex() == index) {
					return rdItem;
				}
			}
			return null;
		}
	}

	/**
	 * recordSetのrecordsの中で、日数の最大値を返します。
	 * @return 最大の日数。レコードが無い場合は負の無限大
	 */
	public double getLastDays() {
		synchronized(bixpp) {
			RecordSet recordSet = bixpp.getRecordSet();
			// Starting at negative infinity lets any record's value win. getItem relies on this
			// value when the set is empty.
			double days = Double.NEGATIVE_INFINITY;
			for(Record record : recordSet.getRecord()) {
				if(record.getDays() > days) {
					days = record.getDays();
				}
			}
			return days;
		}
	}
	
}
