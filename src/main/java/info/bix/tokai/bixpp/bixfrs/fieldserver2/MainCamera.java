/*
 * Registers the field server 2 camera as a recordable JPEG source and keeps one image definition
 * item for each time of day in the camera schedule. initialize must run first, because it sets fs2
 * and oneDayDates, and it builds the items only when none are loaded. After a schedule change,
 * updateDefinitionItem rebuilds the list and reuses each item whose time of day is unchanged, so
 * those items keep their positions.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.bixfrs.AbstractWebCamera;
import info.bix.tokai.bixpp.bixfrs.schedule.RecordingSchedule;

import java.util.Calendar;
import java.util.Date;

/**
 * 観測地点にあるフィールドサーバ2に設置されているカメラを管理します。
 */
public class MainCamera extends AbstractWebCamera {

	/** 画像項目 */
	private ImageItem[] imageItems = new ImageItem[24];
	/** 1日中の撮影、更新が行われる時刻 */
	private Date[] oneDayDates;
	/** 観測地点のフィールドサーバ2 */
	private FieldServer2 fs2;

	/**
	 * インスタンスを生成します。
	 */
	public MainCamera() {
		setName("フィールドサーバカメラ");
		// Must follow setName, since the recording name is copied from the name set just before.
		setRecordingName(getName());
		setExtention("jpeg");
		setSaveDirectoryName("fs-camera");
		setRecordable(true);

		for ( int i=0; i<imageItems.length; i++ ) {
			// The constructor fills all 24 slots with fresh items.
			imageItems[i] = new ImageItem();
		}
	}

	@Override
	public void initialize() {
		fs2 = (FieldServer2) getFieldServer();
		RecordingSchedule schedule = fs2.getCameraSchedule();
		Date[] dates = schedule.getOneDayDates();

		// ファイル名の登録
		// スケジュールの更新によって、撮影、更新の間隔が変わったり撮影時刻が変わった場合は
		// updateDefinitionItemを呼ぶ必要があります。
		// また、スケジュールが変わった場合の前後で、定義項目リストの項目位置が変わらないように
		// する必要があります。
		if ( definitionItemSize() <= 0) {
			for ( Date d : dates ) {
				ImageItem imgItem = new ImageItem();
				imgItem.setName(getFormattedFileName(d));
				addDefinitionItem(imgItem);
			}
		}
		// Set only on the first call, so it keeps the times that the loaded items were made for.
		if ( oneDayDates == null ) {
			oneDayDates = dates;
		}
	}

	@Override
	public void update() {
		// 何もしない
	}

	@Override
	public void updateDefinitionItem() {
		//今回のスケジュールによるOneDayDates
		RecordingSchedule schedule = fs2.getCameraSchedule();
		Date[] dates = schedule.getOneDayDates();
		//oneDayDatesと対応する、すでに登録済みのDefinitionItem
		DefinitionItem[] defItems = getDefinitionItemList().toArray(new DefinitionItem[0]);

		getDefinitionItemList().clear();
		ImageItem item = null;
		// Example: old times 00:00 and 01:00 and new times 00:00 and 00:30 give this result: 00:00
		// reuses old item 0, 00:30 gets a new item, and the 01:00 item leaves the list.
		for ( int i=0; i<dates.length; i++ ) {
			//今回のOneDayDatesから時刻を取り出す（日付は取り出さない）
			for ( int j=0; j<oneDayDates.length; j++) {
				if ( isSameTime(dates[i], oneDayDates[j]) ) {
					//時刻が同じならば、すでに登録されている項目をそのまま使う
					item = (ImageItem) defItems[j];
					break;
				} else if ( j == oneDayDates.length-1 ) {
					//登録されていないので新規に作成する
					item = new ImageItem();
				}
			}
			item.setName(getFormattedRecordingName(dates[i]));
			addDefinitionItem(item);
		}
		oneDayDates = dates;
	}

	/**
	 * Compares hour, minute and second in the default time zone, ignoring the date and
	 * milliseconds.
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
