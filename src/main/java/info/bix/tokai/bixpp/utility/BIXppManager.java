/*
 * Edits a BIXpp document in place. Records in its RecordSet are keyed by a day offset from the
 * document's start date, while items inside a record and definition items in the
 * RecordingDefinition are keyed by a long index. Methods that take a Date turn it into a whole-day
 * offset with getDays and delegate to the offset-based versions, which is why setStart must shift
 * every stored offset when the start moves. An index counts as taken if it appears in the
 * definition or in any record. The methods that change these lists lock on the wrapped BIXpp
 * object.
 */
package info.bix.tokai.bixpp.utility;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.binding.RecordSet;
import info.bix.tokai.bixpp.binding.RecordingDefinition;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

public class BIXppManager {

    /**
     * Never null, because setBixpp rejects null, and every synchronized block in this class locks
     * on this object.
     */
    private BIXpp bixpp;

    public BIXppManager(BIXpp bixpp) {
        setBixpp(bixpp);
    }

    public BIXpp getBixpp() {
        return bixpp;
    }

    public void setBixpp(BIXpp bixpp) {
        // Rejecting null here keeps the synchronized blocks from throwing on a null monitor later.
        if (bixpp == null) {
            throw new IllegalArgumentException();
        }
        this.bixpp = bixpp;
    }

    public void setStart(Date start) {
        synchronized (bixpp) {
            // An unchanged start returns early and leaves every offset untouched; the current
            // start must not be null for this comparison.
            if (bixpp.getStart().equals(start)) {
                return;
            }
            // Offset of the new start from the old one, measured before the start is replaced. For
            // example, moving the start two days later gives 2, so a record at day 5 becomes day 3
            // and still falls on the same calendar date.
            double days = getDays(start);
            Record[] records = bixpp.getRecordSet().getRecord();
            for (int i = 0; i < records.length; i++) {
                records[i].setDays(records[i].getDays() - days);
            }
            // This is set last because getDays above must still measure against the old start.
            bixpp.setStart(start);
        }
    }

    /**
     * Returns a whole number of days as a double, negative when the date comes before the start.
     * For example, a start on the 10th and a date on the 13th give 3 whatever the times of day.
     * Both the argument and the stored start must be non-null.
     */
    public double getDays(Date date) {
        // Counts calendar days between the start's date and the given date, so a start with a
        // time of day or a daylight-saving change between them does not cut a day off.
        return localDay(date) - localDay(bixpp.getStart());
    }

    /**
     * Turns a date into a count of days since the epoch in the default time zone. The date is cut
     * to local midnight, then that instant's zone and daylight-saving offsets are added to its UTC
     * milliseconds. The division by a day's length then lands exactly on the local calendar day;
     * for example, midnight at UTC+9 is 15:00 UTC the day before, and adding 9 hours brings it
     * back to midnight of the right day.
     */
    private static long localDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.truncate(date, Calendar.DATE));
        return (calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET)
                + calendar.get(Calendar.DST_OFFSET)) / DateUtils.MILLIS_PER_DAY;
    }

    /**
     * Scans upward from minIndex and returns the first index used neither by the definition nor by
     * any record. A negative minIndex is stepped past because isEmptyIndex rejects negatives, so
     * the result is at least 0. Each step rescans every list, so the cost grows with the number of
     * used indices above minIndex.
     */
    public long getEmptyIndex(long minIndex) {
        synchronized (bixpp) {
            long index;
            for (index = minIndex; !isEmptyIndex(index);) {
                index += 1;
            }
            return index;
        }
    }

    /**
     * An index is empty only if it is non-negative and no DefinitionItem and no Item in any record
     * carries it. Definition items are checked first, then every item of every record.
     */
    public boolean isEmptyIndex(long index) {
        if (index < 0) {
            return false;
        }
        synchronized (bixpp) {
            for (int i = 0; i < bixpp.getRecordingDefinition().getDefinitionItemCount(); i++) {
                if (bixpp.getRecordingDefinition().getDefinitionItem(i).getIndex() == index) {
                    return false;
                }
            }
            for (int i = 0; i < bixpp.getRecordSet().getRecordCount(); i++) {
                for (int in = 0; in < bixpp.getRecordSet().getRecord(i).getItemCount(); in++) {
                    if (bixpp.getRecordSet().getRecord(i).getItem(in).getIndex() == index) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Builds a per-day lookup for one index. The array has one slot per day from 0 to the latest
     * record's day, and slot d holds the item with this index from the record at day d, or null.
     * Records with negative offsets, which fall before the start, are skipped. For example,
     * records at days -1, 0 and 2 give an array of length 3 in which slot 1 is null. Offsets are
     * truncated to int, so a fractional day shares the slot of its whole day.
     */
    public Item[] getItem(long index) {
        synchronized (bixpp) {
            int lastDays = (int) getLastDays();
            // With no records, getLastDays is negative infinity, which the int cast turns into
            // Integer.MIN_VALUE. This check therefore also returns an empty array for an empty set
            // or for records that all come before the start.
            if (lastDays < 0) {
                return new Item[0];
            }
            Item[] items = new Item[lastDays + 1];
            RecordSet rs = bixpp.getRecordSet();
            int days = 0;
            for (int i = 0; i < rs.getRecordCount(); i++) {
                days = (int) rs.getRecord(i).getDays();
                if (days >= 0) {
                    for (int in = 0; in < rs.getRecord(i).getItemCount(); in++) {
                        if (rs.getRecord(i).getItem(in).getIndex() == index) {
                            items[days] = rs.getRecord(i).getItem(in);
                            // Within one record, only the first item with this index is taken.
                            break;
                        }
                    }
                }
            }
            return items;
        }
    }

    /**
     *
     * 「日付」と「Index」を指定して、アイテムを保存します。<br>
     * 既に同じ日付, Indexが存在する場合は、アイテムを上書きします。 <br>
     * また、「日付」に対応する Record オブジェクトが存在しない場合は、 <br>
     * Record を新規作成し、「RecordSet」に追加します。
     *
     * @param days 「日付」が開始日からどれくらい離れているか。単位は「日」。
     * @param index 「アイテム」の Index
     * @param item アイテム
     */
    public void setItem(double days, long index, Item item) {
        // Negative indices are ignored before locking, in line with isEmptyIndex, which never
        // treats them as usable.
        if (index < 0) {
            return;
        }
        synchronized (bixpp) {
            // A null item means delete: the matching item is removed, and its record is dropped
            // once it has no items left.
            if (item != null) {
                item.setIndex(index);
            }
            // The record is matched by exact equality of the day offset, so 2.0 and 2.0000001 are
            // different records.
            Record record = getRecord(days);
            if (record != null) {
                for (int i = 0; i < record.getItemCount(); i++) {
                    if (record.getItem(i).getIndex() == index) {
                        if (item != null) {
                            record.setItem(i, item);
                        } else {
                            record.removeItem(record.getItem(i));
                            if (record.getItemCount() <= 0) {
                                bixpp.getRecordSet().removeRecord(record);
                            }
                        }
                        return;
                    }
                }
                // The record exists but holds no item with this index, so a non-null item is
                // appended and a null one changes nothing.
                if (item != null) {
                    record.addItem(item);
                }
                return;
            } else if (item == null) {
                return;
            }
            record = new Record();
            record.setDays(days);
            item.setIndex(index);
            record.addItem(item);
            // A new record is inserted before the first record with a later day, which keeps the
            // set ordered by offset as long as it already was. For example, inserting day 3 into
            // days 1, 2 and 5 places it at position 2.
            RecordSet recordSet = bixpp.getRecordSet();
            if (recordSet.getRecordCount() <= 0) {
                recordSet.addRecord(record);
                return;
            }
            for (int i = 0; i < recordSet.getRecordCount(); i++) {
                if (days < recordSet.getRecord(i).getDays()) {
                    recordSet.addRecord(i, record);
                    return;
                }
            }
            // No stored record has a later day, so the new one goes last.
            recordSet.addRecord(record);
        }
    }

    /**
     * Removes the first item with this index from the record at exactly this day offset, and drops
     * the record if it becomes empty. A missing record or index is a silent no-op.
     */
    public void deleteItem(double days, long index) {
        synchronized (bixpp) {
            Record record = getRecord(days);
            if (record != null) {
                for (int i = 0; i < record.getItemCount(); i++) {
                    if (record.getItem(i).getIndex() == index) {
                        record.removeItem(record.getItem(i));
                        if (record.getItemCount() <= 0) {
                            bixpp.getRecordSet().removeRecord(record);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     *
     * 開始日からの「日数」を指定して、Recordを取得します。<br>
     * 対応する Record オブジェクトが存在しない場合は<br>
     * null を返します。
     *
     * @param days 「日付」が開始日からどれくらい離れているか。単位は「日」。
     * @return 指定した日付の Record オブジェクト
     */
    public Record getRecord(double days) {
        synchronized (bixpp) {
            RecordSet rs = bixpp.getRecordSet();
            // A document without a RecordSet is treated like one with no matching record.
            if (rs != null) {
                for (int i = 0; i < rs.getRecordCount(); i++) {
                    // Exact double equality; offsets produced by getDays are whole numbers, so
                    // Date-based lookups find records that were created from dates.
                    if (rs.getRecord(i).getDays() == days) {
                        return rs.getRecord(i);
                    }
                }
                return null;
            }
            return null;
        }
    }

    /**
     *
     * 「Index」を指定して、対応する「RecordingDefinition」の
     * 「DefinitionItem」を取得します。<br>
     * 特定の「Index」を持つ 「DefinitionItem」が定義されていない場合は、<br>
     * null を返します。
     *
     * @param index 「DefinitionItem」の Index
     * @return 「DefinitionItem」
     */
    public DefinitionItem getDefinitionItem(long index) {
        synchronized (bixpp) {
            RecordingDefinition rd = bixpp.getRecordingDefinition();
            for (int i = 0; i < rd.getDefinitionItemCount(); i++) {
                if (rd.getDefinitionItem(i).getIndex() == index) {
                    return rd.getDefinitionItem(i);
                }
            }
            return null;
        }
    }

    /**
     *
     * 「RecordSet」に含まれる、一番遅い「日」のうち、開始日から何日離れているかを返します。
     * レコードのない場合は、Double.NEGATIVE_INFINITY を返します。
     *
     * @return レコードセットに含まれる、一番遅い日時のうち開始日から何日離れているか
     */
    public double getLastDays() {
        synchronized (bixpp) {
            RecordSet recordSet = bixpp.getRecordSet();
            // Starting at negative infinity lets any record's offset, however negative, replace
            // the value, and an empty set returns it unchanged. Every record is scanned, so the
            // result does not depend on the set's order.
            double days = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < recordSet.getRecordCount(); i++) {
                if (recordSet.getRecord(i).getDays() > days) {
                    days = recordSet.getRecord(i).getDays();
                }
            }
            return days;
        }
    }

    /**
     * Converts the date to a day offset and delegates. A null date or a negative index returns
     * early, so getDays is never called with null.
     */
    public void setItem(Date date, long index, Item item) {
        if (date == null) {
            return;
        } else if (index < 0) {
            return;
        }
        setItem(getDays(date), index, item);
    }

    /**
     *
     * 「アイテム」の「Index」を変更します。<br>
     * ただし、「Index」の変更先が空きであること
     * （isEmptyIndex()がtrueを返すこと）が条件です。<br>
     * 空きでない場合は、「アイテム」の「Index」は変更されず、
     * falseが返されます。<br>
     * 「Index」の変更が成功すると、戻り値としてtrueが返されます。
     *
     * @param oldIndex 「アイテム」の元の Index
     * @param newIndex 「アイテム」の変更先のIndex
     * @return 「Index」の変更が成功したかどうか。
     */
    public boolean changeIndex(long oldIndex, long newIndex) {
        synchronized (bixpp) {
            if (oldIndex < 0) {
                return false;
            } else if (newIndex < 0) {
                return false;
            } else if (!isEmptyIndex(newIndex)) {
                return false;
            }

            // Only the first definition item with the old index is renamed.
            for (int i = 0; i < bixpp.getRecordingDefinition().getDefinitionItemCount(); i++) {
                if (bixpp.getRecordingDefinition().getDefinitionItem(i).getIndex() == oldIndex) {
                    bixpp.getRecordingDefinition().getDefinitionItem(i).setIndex(newIndex);
                    break;
                }
            }

            // Every item with the old index is renamed, in every record and at every position
            // within a record, so all of its values across days move to the new index together.
            for (int i = 0; i < bixpp.getRecordSet().getRecordCount(); i++) {
                for (int j = 0; j < bixpp.getRecordSet().getRecord(i).getItemCount(); j++) {
                    if (bixpp.getRecordSet().getRecord(i).getItem(j).getIndex() == oldIndex) {
                        bixpp.getRecordSet().getRecord(i).getItem(j).setIndex(newIndex);
                    }
                }
            }
            return true;
        }
    }

    /**
     *
     * 「Index」と「DefinitionItem」を指定して、
     * RecordingDefinitionにDefinitionItemを保存します。<br>
     * 既に同じ「Index」の「DefinitionItem」が存在する場合は上書きし、<br>
     * そうでない場合は新規に追加します。
     *
     * @param index 「DefinitionItem」のIndex
     * @param rdItem 「DefinitionItem」
     */
    public void setDefinitionItem(long index, DefinitionItem rdItem) {
        synchronized (bixpp) {
            if (index < 0) {
                return;
            }

            RecordingDefinition recordingDefinition = bixpp.getRecordingDefinition();
            // Only the first definition item with this index is removed before the new one is
            // added.
            for (int i = 0; i < recordingDefinition.getDefinitionItemCount(); i++) {
                if (recordingDefinition.getDefinitionItem(i).getIndex() == index) {
                    recordingDefinition.removeDefinitionItem(recordingDefinition.getDefinitionItem(i));
                    break;
                }
            }

            // A null item only deletes the existing one, the same way setItem treats a null item.
            if (rdItem != null) {
                // The stored item takes the index argument, overwriting whatever index it carried.
                rdItem.setIndex(index);
                recordingDefinition.addDefinitionItem(rdItem);
            }
        }
    }

    /**
     *
     * 「Date」を指定して、Recordを取得します。<br>
     * 対応する Record オブジェクトが存在しない場合は<br>
     * null を返します。
     *
     * @param date 取得したい日付 Date オブジェクト
     * @return 指定した日付の Record オブジェクト
     */
    public Record getRecord(Date date) {
        // The date goes through getDays, so its time of day is ignored.
        return getRecord(getDays(date));
    }

    /**
     *
     * 「Date」と「Index」を指定して、アイテムを取得します。<br>
     * 対応するアイテムが存在しない場合は、null を返します。
     *
     * @param date 取得したい日付 Date オブジェクト
     * @param index 「アイテム」の Index
     * @return アイテム
     */
    public Item getItem(Date date, long index) {
        // The date is reduced to a whole-day offset, and only the first item with this index in
        // that record is returned.
        Record record = getRecord(date);
        if (record == null) {
            return null;
        } else {
            for (int i = 0; i < record.getItemCount(); i++) {
                if (record.getItem(i).getIndex() == index) {
                    return record.getItem(i);
                }
            }
        }
        return null;
    }

    /**
     *
     * 「Date」と「Index」を指定して、アイテムを削除します。<br>
     * 対応するアイテムが存在しない場合は、null を返します。
     *
     * @param date 「日付」
     * @param index 「アイテム」の Index
     * @return 削除したアイテム
     */
    public Item removeItem(Date date, long index) {
        synchronized (bixpp) {
            Record record = getRecord(date);
            Item item;
            if (record == null) {
                return null;
            } else {
                for (int i = 0; i < record.getItemCount(); i++) {
                    item = record.getItem(i);
                    if (item.getIndex() == index) {
                        // Only the item is removed here; the record stays in the set even if it
                        // has no items left.
                        record.removeItem(item);
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
