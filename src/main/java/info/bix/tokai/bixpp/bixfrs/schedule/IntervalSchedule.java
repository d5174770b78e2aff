package info.bix.tokai.bixpp.bixfrs.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

public class IntervalSchedule extends RecordingSchedule {

    // スケジュール開始時刻 (時)
    private int startTime;
    
    // スケジュール終了時刻 (時)
    private int endTime;
    
    // 時間間隔 (時)
    private int hourInterval;
    
    // 時間間隔 (分)
    private int minuteInterval;
    
    // 時間間隔 (秒)
    private int secondInterval;

    // 一日分のスケジュール日付の配列
    private Date[] oneDayDates;  

    private int count = 0;
    
    private Calendar calendar = Calendar.getInstance();

    /**
     * @return startTime
     */
    public int getStartTime() {
        return startTime;
    }

    /**
     * @param startTime 設定する startTime
     */
    public void setStartTime(int startTime) {
        // Each setter rebuilds the day's dates and notifies listeners, which also reschedules a
        // running schedule.
        this.startTime = startTime;
        reset();
        fireScheduleChanged();
    }

    /**
     * @return endTime
     */
    public int getEndTime() {
        return endTime;
    }

    /**
     * @param endTime 設定する endTime
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
        reset();
        fireScheduleChanged();
    }

    /**
     * @return hourInterval
     */
    public int getHourInterval() {
        return hourInterval;
    }

    /**
     * @param hourInterval 設定する hourInterval
     */
    public void setHourInterval(int hourInterval) {
        this.hourInterval = hourInterval;
        reset();
        fireScheduleChanged();
    }

    /**
     * @return minuteInterval
     */
    public int getMinuteInterval() {
        return minuteInterval;
    }

    /**
     * @param minuteInterval 設定する minuteInterval
     */
    public void setMinuteInterval(int minuteInterval) {
        this.minuteInterval = minuteInterval;
        reset();
        fireScheduleChanged();
    }

    /**
     * @return secondInterval
     */
    public int getSecondInterval() {
        return secondInterval;
    }

    /**
     * @param secondInterval 設定する secondInterval
     */
    public void setSecondInterval(int secondInterval) {
        this.secondInterval = secondInterval;
        reset();
        fireScheduleChanged();
    }
    
    /**
     * コンストラクターです。0 時から 24 時まで 1 時間間隔のスケジュールを作成します。
     */
    public IntervalSchedule() {
        this(0, 24, 1, 0, 0);
    }

    /**
     * コンストラクターです。
     * @param startTime 開始時刻 (時間)
     * @param endTime 終了時刻 (時間)
     * @param hourInterval 実行時間間隔 (時間)
     * @param minuteInterval 実行時間間隔 (分)
     * @param secondInterval 実行時間間隔 (秒)
     */
    public IntervalSchedule(int startTime, int endTime, int hourInterval, int minuteInterval, int secondInterval) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.hourInterval = hourInterval;
        this.minuteInterval = minuteInterval;
        this.secondInterval = secondInterval;
        reset();
    }

    @Override
    public void reset() {
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, startTime);
        // truncate returns a new Calendar, so the field is replaced. Minutes and seconds become
        // zero.
        calendar = DateUtils.truncate(calendar, Calendar.HOUR_OF_DAY);

        Calendar cursor = (Calendar) calendar.clone();
        List<Date> dateList = new ArrayList<Date>();
        
        // The first date is always added. Stepping continues while the cursor moves on and the hour
        // is at most endTime on the same day. For example, start 9, end 10 and a 30-minute step
        // give 9:00, 9:30, 10:00 and 10:30; a zero step gives 9:00 alone.
        int day;
        do {
            dateList.add(cursor.getTime());
            day = cursor.get(Calendar.DAY_OF_YEAR);
            cursor.add(Calendar.HOUR_OF_DAY, hourInterval);
            cursor.add(Calendar.MINUTE, minuteInterval);
            cursor.add(Calendar.SECOND, secondInterval);
        } while (cursor.getTime().after(dateList.get(dateList.size() - 1))
                && endTime >= cursor.get(Calendar.HOUR_OF_DAY) && day == cursor.get(Calendar.DAY_OF_YEAR));

        oneDayDates = dateList.toArray(new Date[0]);
        // Set to -1 so the first next() returns index 0.
        count = -1;
    }

    @Override
    public Date next() {
        count++;
        // After the last slot, every date moves one day ahead and the cycle restarts from the
        // first.
        if (count >= oneDayDates.length) {
            for (int i = 0; i < oneDayDates.length; i++) {
                calendar.setTime(oneDayDates[i]);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                oneDayDates[i] = calendar.getTime();
            }
            count = 0;
        }
        return oneDayDates[count];
    }

    @Override
    public int getCount() {
        return count;
    }
    
    @Override
    public String toString() {
        return startTime + " 時から " + endTime + " 時まで " + hourInterval + " 時間 " + minuteInterval + " 分 " + secondInterval + " 秒間隔"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ 
    }

    @Override
    public Date[] getOneDayDates() {
        // Returns a copy, so callers cannot alter the stored dates.
        return oneDayDates.clone();
    }

}
