/*
 * Schedules one event a day at 23:58, starting today; next returns the pending time and then moves
 * it one day forward.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.time.DateUtils;

public class EndOfDaySchedule extends RecordingSchedule {

  private Calendar calendar = new GregorianCalendar();
  
  public EndOfDaySchedule() {
    reset();
  }
  
  public Date next() {
    Date result = calendar.getTime();
    calendar.add(Calendar.DAY_OF_YEAR, 1);
    return result;
  }

  @Override
  public int getCount() {
    return 0;
  }

  @Override
  public Date[] getOneDayDates() {
    Date[] dates = new Date[1];
    dates[0] = calendar.getTime();
    return dates;
  }

  // 当日の 23:58 に設定する
  @Override
  public void reset() {
    calendar.setTime(new Date());
    // The lenient calendar turns hour 24 into midnight of the next day and minute -2 into two
    // minutes earlier, giving 23:58 today; truncating then clears seconds and milliseconds.
    calendar.set(Calendar.HOUR_OF_DAY, 24);
    calendar.set(Calendar.MINUTE, -2);
    calendar = DateUtils.truncate(calendar, Calendar.MINUTE);
  }

}
