/*
 * Turns the readings of one field server 2 sensor into hourly and daily records. Each
 * measuring-schedule event buffers the current value. Each recording-schedule event averages that
 * buffer into an hourly value, keeps it for the day, and may store it under the item for that
 * time. Each daily-schedule event stores the day's maximum, minimum, mean and range from the kept
 * hourly values. The definition list holds the hourly items in time order followed by four daily
 * items, and hourlyDataItem and dailyDataItem keep those parts so their indexes survive schedule
 * changes; initialize must run before any event.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.bixfrs.MeasuringObject;
import info.bix.tokai.bixpp.bixfrs.schedule.RecordingSchedule;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

/**
 * 観測地点にあるフィールドサーバ2に搭載されたセンサの観測結果を管理する抽象クラスです。
 */
public abstract class MainMeasuringObject extends MeasuringObject {
	/** 1回の測定値 */
	private List<Double> measuringValue = new ArrayList<Double>();
	/** 1時間の観測値 */
	private List<Double> hourlyValue = new ArrayList<Double>();
	/** 1時間の測定値が記録された日付 */
	private Date hourlyValueDate = new Date();
	/** 1日ごとに更新、記録される日最高値、日最低値、日平均値、日較差の値 */
	private List<DefinitionItem> dailyDataItem;
	/** 1時間の測定値が記録されるItem */
	private List<DefinitionItem> hourlyDataItem;
	/** 1日中の記録が行われる時刻 */
	private Date[] oneDayDates;
	/** 観測地点のフィールドサーバ2 */
	private FieldServer2 fs2;

	@Override
	public void initialize() {
		fs2 = (FieldServer2) getFieldServer();
		RecordingSchedule schedule = fs2.getRecordingSchedule();
		Date[] dates = schedule.getOneDayDates();

		// スケジュールの更新によって、取得、記録の間隔が変わったり時刻が変わった場合は
		// updateDefinitionItemを呼ぶ必要があります。
		// また、スケジュールが変わった場合の前後で、定義項目リストの項目位置が変わらないように
		// する必要があります。
		if ( getDefinitionItemList().size() <= 0 ) {
			// Builds the full layout on first use: one item per recording time, then the max, min,
			// mean and range items, in the fixed order that createDailyValueItem reads by position
			// 0 to 3.
			for ( int i=0; i<dates.length; i++ ) {
				DataItem infoItem = new DataItem();
				infoItem.setName(getFormattedRecordingName(dates[i]));
				infoItem.setUnit(getUnit());
				getDefinitionItemList().add(infoItem);
			}

			DataItem item = new DataItem();
			item.setName(getRecordingName() + fs2.getDailyMaxName());
			item.setUnit(getUnit());
			getDefinitionItemList().add(item);

			item = new DataItem();
			item.setName(getRecordingName() + fs2.getDailyMinName());
			item.setUnit(getUnit());
			getDefinitionItemList().add(item);

			item = new DataItem();
			item.setName(getRecordingName() + fs2.getDailyMeanName());
			item.setUnit(getUnit());
			getDefinitionItemList().add(item);

			item = new DataItem();
			item.setName(getRecordingName() + fs2.getDailyRangeName());
			item.setUnit(getUnit());
			getDefinitionItemList().add(item);
		}
		// Set only the first time, so it keeps the times that the loaded hourly items belong to.
		if ( oneDayDates == null ) {
			oneDayDates = dates;
		}
		// A saved list holds the hourly items only when hourly values are recorded, and the daily
		// ones only when daily values are. The parts not in it are made anew.
		int hourly = fs2.isRecordHourlyValue() || getDefinitionItemList().size() == dates.length + 4
				? dates.length : 0;
		// スケジュールによる1時間値
		hourlyDataItem = new ArrayList<DefinitionItem>(getDefinitionItemList().subList(0, hourly));
		// スケジュールによる1日値の日平均値など
		dailyDataItem = new ArrayList<DefinitionItem>(getDefinitionItemList().subList(hourly, getDefinitionItemList().size()));
		// Example with 24 times: a saved list of 28 items gives hourly 24 and four daily items. A
		// list of only 4 items with hourly values off gives hourly 0, so all four go to the daily
		// part and 24 blank hourly items are made here.
		while ( hourlyDataItem.size() < dates.length ) {
			hourlyDataItem.add(new DataItem());
		}
		while ( dailyDataItem.size() < 4 ) {
			// Pads the daily part to the four entries that createDailyValueItem and
			// updateDefinitionItem index from 0 to 3.
			dailyDataItem.add(new DataItem());
		}
	}

	/**
	 * スケジュールに従って、測定値を取得します。
	 * 測定結果はgetValue()で取得される値を記録します。
	 *
	 * @param e 測定値の取得を行うスケジュールイベント
	 */
	public void schedulePerformed(ScheduleEvent e) {
		if ( !isRecordable() ) {
			// Nothing is buffered or recorded while recording is off.
			return;
		}
		FieldServer2 fs2 = (FieldServer2) getFieldServer();

		// Schedules are matched by identity, and a measuring event buffers a value only when the
		// last update succeeded.
		if ( e.getSchedule() == fs2.getMeasuringSchedule() && isUpdateSuccesful() ) {
			//測定
			measuringValue.add(getValue());
		} else if ( e.getSchedule() == fs2.getRecordingSchedule() ) {
			//1時間ごとのデータを作成
			createHourlyValueItem(e);
		} else if ( e.getSchedule() == fs2.getDailySchedule() && fs2.isRecordDailyValue() ) {
			//1日の日最高値、日最低値、日平均値、日較差を求めます。
			createDailyValueItem(e);
		}
	}

	@Override
	public void scheduleChanged(ScheduleEvent e) {
		super.scheduleChanged(e);

		// Both buffers are emptied so that values taken under the old intervals do not enter the
		// next averages.
		measuringValue.clear();		//測定値のクリア
		hourlyValue.clear();		//1時間の測定値のクリア
	}

	@Override
	public void updateDefinitionItem() {
		//今回のスケジュールによるOneDayDates
		RecordingSchedule schedule = fs2.getRecordingSchedule();
		Date[] dates = schedule.getOneDayDates();
		//oneDayDatesと対応する、すでに登録済みのDefinitionItem
		DefinitionItem[] hourlyInfoItems = hourlyDataItem.toArray(new DefinitionItem[0]);
		DefinitionItem[] dailyInfoItems = dailyDataItem.toArray(new DefinitionItem[0]);
		getDefinitionItemList().clear();

		if ( fs2.isRecordHourlyValue() ) {
			DataItem item = null;
			// Rebuilds the hourly items by time of day, as the camera does: an unchanged time
			// reuses its old item, and a new time gets a blank one.
			for ( int i=0; i<dates.length; i++ ) {
				//今回のOneDayDatesから時刻を取り出す（日付は取り出さない）
				for ( int j=0; j<oneDayDates.length; j++) {
					if ( isSameTime(dates[i], oneDayDates[j]) ) {
						//時刻が同じならば、すでに登録されている項目をそのまま使う
						item = (DataItem) hourlyInfoItems[j];
						break;
					} else if ( j == oneDayDates.length-1 ) {
						//登録されていないので新規に作成する
						item = new DataItem();
					}
				}
				item.setName(getFormattedRecordingName(dates[i]));
				item.setUnit(getUnit());
				addDefinitionItem(item);
			}
			// Updated only when the hourly part is rebuilt, so while hourly values are off it
			// still matches the held hourly items.
			oneDayDates = dates;
		}
		if ( fs2.isRecordDailyValue() ){
			// The four daily items are renamed in place in max, min, mean, range order and
			// appended after the hourly ones.
			dailyInfoItems[0].setName(getRecordingName() + fs2.getDailyMaxName());
			dailyInfoItems[1].setName(getRecordingName() + fs2.getDailyMinName());
			dailyInfoItems[2].setName(getRecordingName() + fs2.getDailyMeanName());
			dailyInfoItems[3].setName(getRecordingName() + fs2.getDailyRangeName());

			for ( int i=0; i<dailyInfoItems.length; i++ ) {
				((DataItem) dailyInfoItems[i]).setUnit(getUnit());
				addDefinitionItem(dailyInfoItems[i]);
			}
		}
		// A part that is not recorded keeps its items here, out of the list, until it is recorded
		// again.
		int hourly = fs2.isRecordHourlyValue() ? dates.length : 0;
		// Example: with 24 times and both parts on, hourly takes list items 0 to 23 and daily
		// takes the rest. A part that is off keeps its previous items.
		if ( fs2.isRecordHourlyValue() ) {
			// スケジュールによる1時間値
			hourlyDataItem = new ArrayList<DefinitionItem>(getDefinitionItemList().subList(0, hourly));
		}
		if ( fs2.isRecordDailyValue() ) {
			// スケジュールによる1日値の日平均値など
			dailyDataItem = new ArrayList<DefinitionItem>(getDefinitionItemList().subList(hourly, getDefinitionItemList().size()));
		}
	}

	/**
	 * 1時間ごとに記録された測定値のリストを取得します。
	 *
	 * @return 1時間ごとに記録された測定値のリスト
	 */
	public List<Double> getHourlyValue() {
		// Returns the field's own list, so changes made by the caller affect the daily statistics.
		return hourlyValue;
	}

	/**
	 * 1時間ごとに記録された測定値のリストを設定します。
	 *
	 * @param hourlyValue 1時間ごとに記録された測定値のリスト
	 */
	public void setHourlyValue(List<Double> hourlyValue) {
		this.hourlyValue = hourlyValue;
	}

	/**
	 * 1時間ごとの測定値が記録された日付を取得します。
	 *
	 * @return 1時間ごとの測定値が記録された日付
	 */
	public Date getHourlyValueDate() {
		return hourlyValueDate;
	}

	/**
	 * 1時間ごとの測定値が記録された日付を設定します。
	 *
	 * @param hourlyValueDate 1時間ごとの測定値が記録された日付
	 */
	public void setHourlyValueDate(Date hourlyValueDate) {
		this.hourlyValueDate = hourlyValueDate;
	}

	@Override
	public void update() {
		//何もしない
	}

	/**
	 * 1日の日最高値、日最低値、日平均値、日較差をItemに記録します。
	 *
	 * @param e スケジュールイベント
	 */
	private void createDailyValueItem(ScheduleEvent e) {
		Date date = e.getDate();
		BIXppManager manager = getFieldServer().getController().getBixppManager();

		// Only the current day counts: if the last hourly value was stored on a day other than
		// today, nothing is recorded and a warning is logged.
		if ( hourlyValue.size() > 0 && DateUtils.isSameDay(hourlyValueDate, new Date()) ) {
			double max = getDailyMax();
			double min = getDailyMin();
			double mean = getDailyMean();

			// Rejects results left at their starting infinities or made NaN by the values.
			if ( max != Double.NEGATIVE_INFINITY &&
					min != Double.POSITIVE_INFINITY &&
					!Double.isNaN(mean)) {
				Item item = new Item();
				item.setValue(max);
				manager.setItem(date, dailyDataItem.get(0).getIndex(), item);	//日最高値を記録

				item = new Item();
				item.setValue(min);
				manager.setItem(date, dailyDataItem.get(1).getIndex(), item);	//日最低値を記録

				item = new Item();
				item.setValue(mean);
				manager.setItem(date, dailyDataItem.get(2).getIndex(), item);	//日平均値を記録

				item = new Item();
				// The range is max minus min; for example, 25.0 and 15.0 give 10.0.
				item.setValue(max-min);
				manager.setItem(date, dailyDataItem.get(3).getIndex(), item);	//日較差を記録
			} else {
				getFieldServer().
									getController().
									getLogManager().
									getLogger().warn("1日の毎時データが記録されていなかったため、日最高、日最低、日平均、日較差の値が計算できませんでした。");
			}
		} else {
			getFieldServer().
								getController().
								getLogManager().
								getLogger().warn("1日の毎時データが記録されていなかったため、日最高、日最低、日平均、日較差の値が計算できませんでした。");
		}
	}

	/**
	 * measuringValueに記録された測定値の平均を1時間値として記録します。
	 *
	 * @param e スケジュールイベント
	 */
	private void createHourlyValueItem(ScheduleEvent e) {
		BIXppManager bixppManager = getFieldServer().getController().getBixppManager();
		try {
			// With no buffered readings this hour, no hourly value is made and the day's list is
			// unchanged.
			if ( measuringValue.size() <= 0 ) {
				return;
			}
			double hourlyValue = 0;
			for ( double v : measuringValue ) {
				hourlyValue += v;
			}
			// Example: readings 10, 12 and 14 sum to 36, and dividing by 3 gives 12.0.
			hourlyValue /= measuringValue.size();	//平均値を求める
			measuringValue.clear();					//1時間の測定値をクリア
			// The value is kept for the daily statistics even when hourly values are not stored.
			addHourlyValue(hourlyValue);

			if ( !fs2.isRecordHourlyValue() ) {
				return;
			}
			Item item = new Item();
			item.setValue(hourlyValue);

			int index = 0;
			Date[] dates = e.getSchedule().getOneDayDates();
			// Finds this event's time among the schedule times; with no exact match, index stays 0
			// and the first hourly item is used.
			for ( int i=0; i<dates.length; i++ ) {
				if ( DateUtils.isSameInstant(dates[i], e.getDate()) ) {
					index = i;
					break;
				}
			}
			bixppManager.setItem(e.getDate(), hourlyDataItem.get(index).getIndex(), item);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 1時間ごとの計測値をhourlyValue変数に記録します。
	 *
	 * @param value 記録する測定値
	 */
	private void addHourlyValue(double value) {
		Date now = new Date();
		// The first value of a new day drops the previous day's values, so hourlyValue holds
		// values from one day only.
		if ( !DateUtils.isSameDay(hourlyValueDate, now) ) {
			hourlyValue.clear();
		}
		hourlyValueDate = now;
		hourlyValue.add(value);
	}

	/**
	 * 24時間の測定値の平均値を求めます。
	 * @return 24時間の測定値の平均値
	 */
	private double getDailyMean() {
		double mean = 0;
		for ( double value : hourlyValue ) {
			mean += value;
		}
		// With an empty list, 0.0 divided by zero gives NaN; createDailyValueItem checks the size
		// before calling this and also rejects NaN.
		mean /= hourlyValue.size();
		return mean;
	}

	/**
	 * 24時間の測定値のうちの最高値を求めます。
	 * @return 24時間の測定値のうちの最高値
	 */
	private double getDailyMax() {
		// Starts at negative infinity so that any real value replaces it.
		double max = Double.NEGATIVE_INFINITY;
		for ( double value : hourlyValue ) {
			max = max < value ? value : max;
		}
		return max;
	}

	/**
	 * 24時間の測定値のうちの最低値を求めます。
	 * @return 24時間の測定値のうちの最低値
	 */
	private double getDailyMin() {
		// Starts at positive infinity so that any real value replaces it.
		double min = Double.POSITIVE_INFINITY;
		for ( double value : hourlyValue ) {
			min = min > value ? value : min;
		}
		return min;
	}

	/**
	 * Same time-of-day test as the camera's: hour, minute and second in the default time zone.
	 */
	private boolean isSameTime(Date d1, Date d2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(d1);
		cal2.setTime(d2);
		if ( cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY)
				&& cal1.get(Calendar.MINUTE) == cal2.get(Calendar.MINUTE)
				&& cal1.get(Calendar.SECOND) == cal2.get(Calendar.SECOND) ) {
			return true;
		}
 		return false;
	}
}
