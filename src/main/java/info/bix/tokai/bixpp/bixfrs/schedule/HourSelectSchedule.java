/*
 * Fires once an hour at minute minuteDelay, but only in hours whose flag in the 24-entry
 * hourSelected array is true; all hours start selected. reset puts the cursor at the current hour
 * with the chosen minute, and each next call advances it hour by hour to the next selected hour,
 * wrapping into later days. getOneDayDates lists today's selected hours from midnight, without the
 * minute delay.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

/**
 * 設定してある時をスケジュールとして機能するクラス
 */
public class HourSelectSchedule extends RecordingSchedule {

    private Calendar nextCalendar;
    
    private boolean[] hourSelected;

    private int minuteDelay;
    
    /**
     * Hour of day, 0 to 23, of the last time returned by next.
     */
    private int count;
    
    public HourSelectSchedule() {
        nextCalendar = new GregorianCalendar();
        hourSelected = new boolean[24];
        minuteDelay = 0;
    	count = 0;
        for (int i = 0; i < hourSelected.length; i++) {
            hourSelected[i] = true;
        }
        reset();
    }
    
    public HourSelectSchedule(boolean[] hourSelected) {
        this();
        setHourSelected(hourSelected);
    }
    
    @Override
    public void reset() {
        synchronized (nextCalendar) {
            nextCalendar.setTime(new Date());
            // The current hour is kept, so the first next call returns a later hour, never the
            // current one. For example, at 10:20 with delay 5 the cursor becomes 10:05, and next
            // gives 11:05 if hour 11 is selected.
            nextCalendar.set(Calendar.MINUTE, minuteDelay);
            nextCalendar = DateUtils.truncate(nextCalendar, Calendar.MINUTE);
        }
    }
    
    public Date next() {
        boolean chosen = false;
        // True if any hour is selected; this check keeps the search loop below from running
        // forever.
        for (int i = 0; i < hourSelected.length; i++) {
            chosen = (hourSelected[i]) ? hourSelected[i] : chosen;
        }
        
        if (!chosen) {
            return null;
        }

        int hour = 0;
        do {
            // Stepping one hour at a time rolls into the next day after hour 23, so the search
            // wraps.
            nextCalendar.add(Calendar.HOUR_OF_DAY, 1);
            hour = nextCalendar.get(Calendar.HOUR_OF_DAY);
        } while (!hourSelected[hour]);
        count = hour;
        return nextCalendar.getTime();
    }

    @Override
    public int getCount() {
        return count;
    }
    
    public void setHourSelected(int hour, boolean chosen) {
        // An hour outside 0 to 23 is ignored silently.
        if (hour < 0 || hour >= hourSelected.length) {
            return;
        }
        
        hourSelected[hour] = chosen;    
    }
    
    public boolean isHourSelected(int hour) {
    	synchronized (hourSelected) {
    		if (hour < 0 || hour >= hourSelected.length) {
                return false;
            }
            
            return hourSelected[hour];
    	}
    }
    
    public int getCurrentHour() {
        return nextCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public boolean[] getHourSelected() {
        // Returns the internal array itself, so changes made through it alter the schedule.
        return hourSelected;
    }

    /**
     * 選択している時設定をパラメータで置き換えます。
     * @param selected
     */
    public void setHourSelected(boolean[] selected) {
    	synchronized (hourSelected) {
    		if (selected == null) {
    			return;
    		}
    		
    		// Copies only the overlapping prefix: a shorter array leaves the later hours
    		// unchanged, and entries past the 24th are ignored.
    		int length = hourSelected.length < selected.length ? hourSelected.length : selected.length;
    		for (int i = 0; i < length; i++) {
    			hourSelected[i] = selected[i];
    		}
    	}
    }

    @Override
    public Date[] getOneDayDates() {
        List<Date> dateList = new ArrayList<Date>();
        boolean chosen = false;
        for (int i = 0; i < hourSelected.length; i++) {
            chosen = (hourSelected[i]) ? hourSelected[i] : chosen;
        }
        
        if (!chosen) {
            return dateList.toArray(new Date[0]);
        }
        
        Calendar calendar = new GregorianCalendar();
        // Starts at today's midnight and steps one hour per flag, so selecting hours 0 and 12
        // gives 00:00 and 12:00.
        calendar = DateUtils.truncate(calendar, Calendar.DATE);
        for (int h = 0; h < hourSelected.length; h++) {
            if (hourSelected[h]) {
                dateList.add(calendar.getTime());
            }
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        
        return dateList.toArray(new Date[0]);
    }
    
    /**
     * @return minuteDelay
     */
    public int getMinuteDelay() {
        return minuteDelay;
    }

    /**
     * @param minuteDelay 設定する minuteDelay
     */
    public void setMinuteDelay(int minuteDelay) {
        if (minuteDelay < 0 || minuteDelay > 59) {
            throw new IllegalArgumentException("Please do not set the number of less than 0 and 59 or more."); //$NON-NLS-1$
        }
        
        this.minuteDelay = minuteDelay;
        // Reapplies the new minute to the cursor.
        reset();
    }
}
