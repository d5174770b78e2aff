/*
 * Counts whole calendar days between two Calendars using only the year and the day of year.
 */
package info.bix.tokai.bixpp.bixfrs;

import java.util.Calendar;

public class CalendarCalc
{
	/**
	 * 引数で与えられたCalendarオブジェクト同士を日単位で比較する．
	 * 第1引数のCalendarが第2引数のCalendarよりも以前であれば正，同じ日の場合0，
	 * 以後の場合は負の値を返す．比較はYearとDay_of_Year(通算日数)のみ使用する.
	 * @param ca Calendar
	 * @param cb Calendar
	 * @return int
	 */
	public static int compare(Calendar ca, Calendar cb)
	{
		int result = 0;
		if (ca.after(cb))
		{
			// Swapping keeps comp's second argument the later one, and negating makes the result
			// negative when ca is later.
			result = -comp(cb, ca);
		}
		else
		{
			result = comp(ca, cb);
		}
		return result;
	}

	private static int comp(Calendar oldCal, Calendar newCal)
	{
		int oldYear = oldCal.get(Calendar.YEAR);
		int newYear = newCal.get(Calendar.YEAR);

		int oldDOY = oldCal.get(Calendar.DAY_OF_YEAR);
		int newDOY = newCal.get(Calendar.DAY_OF_YEAR);

		int count = 0;

		for (int year = oldYear; year < newYear; year++)
		{
			if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0))
			{
				count += 366;
			}
			else
			{
				count += 365;
			}
		}

		// Full year lengths follow Gregorian leap rules; a non-leap year's last day to the next
		// year's first gives 365 - 365 + 1 = 1.
		return count - oldDOY + newDOY;
	}
}
