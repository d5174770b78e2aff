/*
 * Keeps one image item for each time of day that its interval schedule yields. initialize builds
 * the schedule and the first items, and updateDefinitionItem rebuilds the items when those times
 * change. oneDayDates records the times the current items match.
 */
package info.bix.tokai.bixpp.bixfrs.webcamera;

import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.bixfrs.AbstractWebCamera;
import info.bix.tokai.bixpp.bixfrs.schedule.IntervalSchedule;

import java.util.Calendar;
import java.util.Date;

public class WebCameraObject extends AbstractWebCamera {
	private IntervalSchedule cameraSchedule;
	private Date[] oneDayDates;

	public WebCameraObject() {
		super();
		setName("Web\u30ab\u30e1\u30e9");
		setRecordingName(getName());
		setRecordable(true);
		setSaveDirectoryName("web-camera");
	}

	public void initialize() {
		// The schedule is created and listened to only once, so later calls keep any schedule that
		// was set.
		if (cameraSchedule == null) {
			cameraSchedule = new IntervalSchedule(0,24,1,0,0);
			cameraSchedule.addScheduleListener(this);
		}
		Date[] dates = cameraSchedule.getOneDayDates();
		// Items are created only when none exist, one for each daily date.
		if (definitionItemSize() <= 0) {
			for (Date date : dates) {
				ImageItem imageItem = new ImageItem();
				imageItem.setName(getFormattedFileName(date));
				addDefinitionItem(imageItem);
			}
		}
		if (oneDayDates == null) {
			oneDayDates = dates;
		}
	}

	public IntervalSchedule getCameraSchedule() { return cameraSchedule; }
	public void setCameraSchedule(IntervalSchedule schedule) {
		// The schedule manager swaps the schedules only when this object has a field server;
		// otherwise only the field changes.
		schedule.addScheduleListener(this);
		if (getFieldServer()!=null) {
			getFieldServer().getController().getScheduleManager().replaceSchedule(cameraSchedule, schedule);
		}
		cameraSchedule = schedule;
	}

	public void update() {
	}

	public void updateDefinitionItem() {
		Date[] dates = cameraSchedule.getOneDayDates();
		DefinitionItem[] defItems = getDefinitionItemList().toArray(new DefinitionItem[0]);
		getDefinitionItemList().clear();
		// Reuse the item of a previous date with the same time of day, otherwise create a new one
		ImageItem imageItem = null;
		for (int i = 0; i < dates.length; i++) {
			// Matches reuse the old item at the same index. If the last old date fails to match, a
			// new item is made. For example, with old times 00:00 and 01:00 and new times 01:00
			// and 02:00, the item for 01:00 is kept and a new item is made for 02:00.
			for (int j = 0; j < oneDayDates.length; j++) {
				if (isSameTime(dates[i], oneDayDates[j])) {
					imageItem = (ImageItem)defItems[j];
					break;
				}
				if (j==oneDayDates.length-1) {
					imageItem = new ImageItem();
				}
			}
			imageItem.setName(getFormattedRecordingName(dates[i]));
			addDefinitionItem(imageItem);
		}
		oneDayDates = dates;
	}

	/**
	 * Compares only the hour, minute and second in the default time zone, ignoring the day and
	 * milliseconds.
	 */
	private boolean isSameTime(Date d1, Date d2) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(d1);
		c2.setTime(d2);
		int h = Calendar.HOUR_OF_DAY;
		int m = Calendar.MINUTE;
		int s = Calendar.SECOND;
		if (c1.get(h)==c2.get(h) && c1.get(m)==c2.get(m) && c1.get(s)==c2.get(s))
			return true;
		else
			return false;
	}
}
