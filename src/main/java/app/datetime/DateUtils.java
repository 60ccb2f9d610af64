/*
 * Static date and time helpers built on java.util.Calendar in the default time zone and locale.
 * They build format patterns from an int date-format code, compute day, week and month boundaries
 * as epoch milliseconds, compare dates, count day streaks and format weekday and month names. Most
 * methods create a fresh Calendar through getCalendar and read its fields through the small get
 * helpers. End-of-period values are derived from the start of the next period minus one
 * millisecond. The only instance state is the weekday-name cache, reached through the lazily
 * created singleton.
 */
package app.datetime;

import java.time.DayOfWeek;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.intent.StringUtils;

public class DateUtils {
	/**
	 * Locale string (Locale.toString) that weekdayNamesCache was built for; a different default
	 * locale empties the cache.
	 */
	public String cachedLocale;
	/**
	 * Maps a SimpleDateFormat pattern to a String[7] of weekday names, where index 0 is Sunday.
	 */
	public HashMap weekdayNamesCache = new HashMap<>();
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
	 */
	public static volatile DateUtils instance;
	/**
	 * Indexed by Calendar.MONTH (0 to 11); formatDate uses it only for the "MMMM" pattern under a
	 * Polish default locale.
	 */
	public static final String[] MONTHS_PL = {"STYCZEŃ","LUTY","MARZEC","KWIECIEŃ","MAJ","CZERWIEC","LIPIEC","SIERPIEŃ","WRZESIEŃ","PAŹDZIERNIK","LISTOPAD","GRUDZIEŃ"};

	public static String getDatePattern(int dateFormat) {
		return getDatePattern(dateFormat, "/");
	}

	/**
	 * Code 3 gives day-month-year, code 2 gives month-day-year, and any other value falls back to
	 * year-month-day; for example, code 3 with "-" gives "dd-MM-yyyy".
	 */
	public static String getDatePattern(int dateFormat, String separator) {
		if (dateFormat == 3) {
			return "dd" + separator + "MM" + separator + "yyyy";
		}
		return dateFormat == 2 ? "MM" + separator + "dd" + separator + "yyyy" : "yyyy" + separator + "MM" + separator + "dd";
	}

	public static String getDayMonthPattern(int dateFormat) {
		return getDayMonthPattern(dateFormat, "/");
	}

	/**
	 * Only code 3 puts the day first; every other code, including 2, gives month then day.
	 */
	public static String getDayMonthPattern(int dateFormat, String separator) {
		return dateFormat == 3 ? "dd" + separator + "MM" : dateFormat == 2 ? "MM" + separator + "dd" : "MM" + separator + "dd";
	}

	public static String getShortDayMonthPattern(int dateFormat) {
		return getShortDayMonthPattern(dateFormat, "/");
	}

	/**
	 * Single-letter fields drop zero padding, so 7 March with code 3 formats as "7/3".
	 */
	public static String getShortDayMonthPattern(int dateFormat, String separator) {
		return dateFormat == 3 ? "d" + separator + "M" : dateFormat == 2 ? "M" + separator + "d" : "M" + separator + "d";
	}

	public static String getTimePattern(boolean is24Hour) {
		// The 12-hour form adds the AM/PM marker through "a".
		return is24Hour ? "HH:mm" : "hh:mm a";
	}

	public static boolean isSameDay(long time1, long time2) {
		return isSameDay(getCalendar(time1), getCalendar(time2));
	}

	public static boolean isSameDay(Calendar calendar, Calendar calendar2) {
		// Matching the year and the day of year identifies the calendar day in the default time
		// zone.
		return isSameYear(calendar, calendar2) && getDayOfYear(calendar) == getDayOfYear(calendar2);
	}

	public static boolean isSameYear(Calendar calendar, Calendar calendar2) {
		return getYear(calendar) == getYear(calendar2);
	}

	public static boolean isToday(long time) {
		return isSameDay(time, System.currentTimeMillis());
	}

	/**
	 * Both bounds are inclusive.
	 */
	public static boolean isCurrentTimeBetween(long start, long end) {
		long now = System.currentTimeMillis();
		return now >= start && now <= end;
	}

	/**
	 * Returns dataCel's time of day moved onto dataZrodlo's calendar date. Calendar.set(year,
	 * month, day) leaves hour, minute, second and millisecond as they came from dataCel.
	 */
	public static long copyDate(long dataCel, long dataZrodlo) {
		Calendar calendar = getCalendar(dataZrodlo);
		int year = getYear(calendar);
		int month = getMonth(calendar);
		int day = getDayOfMonth(calendar);
		calendar.setTimeInMillis(dataCel);
		calendar.set(year, month, day);
		return calendar.getTimeInMillis();
	}

	public static long getNowWithDateOf(long date) {
		return copyDate(System.currentTimeMillis(), date);
	}

	/**
	 * Keeps the date of dateTimestamp and replaces its time of day with hourOfDay:minute:00.000.
	 */
	public static long withTime(long dateTimestamp, int hourOfDay, int minute) {
		Calendar calendar = Calendar.getInstance();
		// Integer division drops the sub-second part, so the millisecond field is already 0 when
		// set() zeroes the seconds; for example, 12:34:56.789 becomes the same day at
		// hourOfDay:minute:00.000.
		calendar.setTime(new Date((dateTimestamp / 1000) * 1000));
		calendar.set(getYear(calendar), getMonth(calendar), getDayOfMonth(calendar), hourOfDay, minute, 0);
		return calendar.getTimeInMillis();
	}

	public static Date parseDate(String text, String pattern) {
		return parseDate(text, pattern, Locale.getDefault());
	}

	/**
	 * Returns null for null text and for any parse failure; callers must check for null rather
	 * than catch an exception.
	 */
	public static Date parseDate(String text, String pattern, Locale locale) {
		if (text != null) {
			try {
				return new SimpleDateFormat(pattern, locale).parse(text);
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Orders by year first and then by day of year, returning -1, 0 or 1; the time of day is
	 * ignored.
	 */
	public static int compareDates(Calendar calendar, Calendar calendar2) {
		int compareYears = compareYears(calendar, calendar2);
		if (compareYears != 0) {
			return compareYears;
		}
		int dayOfYear = getDayOfYear(calendar);
		int dayOfYear2 = getDayOfYear(calendar2);
		if (dayOfYear == dayOfYear2) {
			return 0;
		}
		return dayOfYear > dayOfYear2 ? 1 : -1;
	}

	public static int compareYears(Calendar calendar, Calendar calendar2) {
		int year = getYear(calendar);
		int year2 = getYear(calendar2);
		if (year == year2) {
			return 0;
		}
		return year > year2 ? 1 : -1;
	}

	/**
	 * Converts Calendar.DAY_OF_WEEK numbering (1 is Sunday) to java.time.DayOfWeek; values outside
	 * 1 to 7 give null.
	 */
	public static DayOfWeek getWeekDay(int dayOfWeek) {
		switch (dayOfWeek) {
            case 1:
				return DayOfWeek.SUNDAY;
			case 2:
				return DayOfWeek.MONDAY;
			case 3:
				return DayOfWeek.TUESDAY;
			case 4:
				return DayOfWeek.WEDNESDAY;
			case 5:
				return DayOfWeek.THURSDAY;
			case 6:
				return DayOfWeek.FRIDAY;
			case 7:
				return DayOfWeek.SATURDAY;
			default:
				return null;
		}
	}

	public static long getTodayStart() {
		return getStartOfDay(System.currentTimeMillis());
	}

	public static long getEndOfDay(long time) {
		return getEndOfDay(time, 0);
	}

	/**
	 * Returns the last millisecond before the start of day dayOffset + 1. With dayOffset = 0 this is 23:59:59.999
	 * of the same day.
	 */
	public static long getEndOfDay(long time, int dayOffset) {
		return getStartOfDay(time, dayOffset + 1) - 1;
	}

	public static long getStartOfDay(long time) {
		return getStartOfDay(time, 0);
	}

	/**
	 * Zeroes hour, minute, second and millisecond, then shifts by dayOffset whole days. Adding to
	 * DAY_OF_YEAR carries across month and year ends, so 31 December plus 1 gives 1 January 00:00.
	 */
	public static long getStartOfDay(long time, int dayOffset) {
		Calendar calendar = getCalendar(time);
		calendar.set(getYear(calendar), getMonth(calendar), getDayOfMonth(calendar), 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
		return calendar.getTimeInMillis();
	}

	/**
	 * One millisecond before the next month starts, for example 31 January 23:59:59.999.
	 */
	public static long getEndOfMonth(long time) {
		return getStartOfNextMonth(time) - 1;
	}

	public static long getStartOfMonth(long time) {
		Calendar calendar = getCalendar(time);
		calendar.set(getYear(calendar), getMonth(calendar), 1, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public static long getStartOfNextMonth(long time) {
		Calendar calendar = getCalendar(time);
		int year = getYear(calendar);
		int month = getMonth(calendar) + 1;
		// Only December reaches this branch, where month 11 + 1 = 12 becomes month 0 of year + 1.
		if (month >= 12) {
			year += month / 12;
			month %= 12;
		}
		calendar.set(year, month, 1, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public static long getStartOfPreviousMonth(long time) {
		Calendar calendar = getCalendar(time);
		int year = getYear(calendar);
		// For January, month is -1; the lenient default Calendar resolves month -1 to December of
		// the previous year.
		int month = getMonth(calendar) - 1;
		if (month >= 12) {
			year += month / 12;
			month %= 12;
		}
		calendar.set(year, month, 1, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public static long getEndOfPreviousMonth(long time) {
		return getStartOfMonth(time) - 1;
	}

	/**
	 * The week start plus six days gives the last millisecond of the seventh day.
	 */
	public static long getEndOfWeek(Date date, int dayOfWeek) {
		return getEndOfDay(getStartOfWeek(date, dayOfWeek), 6);
	}

	public static long getStartOfWeek(long time, int dayOfWeek) {
		return getStartOfWeek(new Date(time), dayOfWeek);
	}

	/**
	 * dayOfWeek uses Calendar numbering and is both the week's first day and the day returned, so
	 * a Wednesday with MONDAY gives the Monday two days earlier at 00:00.
	 */
	public static long getStartOfWeek(Date date, int dayOfWeek) {
		Calendar calendar = getCalendar(date);
		calendar.setFirstDayOfWeek(dayOfWeek);
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		// Reading year, month and day makes the calendar resolve the DAY_OF_WEEK change before the
		// time is zeroed; getStartOfDay then also clears the milliseconds.
		calendar.set(getYear(calendar), getMonth(calendar), getDayOfMonth(calendar), 0, 0, 0);
		return getStartOfDay(calendar.getTimeInMillis());
	}

	public static int countStreakDays(List list) {
		return countStreakDays(list, null);
	}

	// Counts consecutive days (newest first) ending today or yesterday
	public static int countStreakDays(List list, String str) {
		int streak = 0;
		// Sorts the caller's list in place, newest first; the elements must be Long epoch
		// milliseconds.
		Collections.sort(list);
		Collections.reverse(list);
		long currentTimeMillis = System.currentTimeMillis();
		Calendar instance = Calendar.getInstance();
		Calendar instance2 = Calendar.getInstance();
		long lastDay = -1;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			long longValue = (Long) it.next();
			// The newest entry starts the streak only if it is in the future or falls on today or
			// yesterday; otherwise the result is 0.
			if (lastDay == -1) {
				if (longValue > currentTimeMillis) {
					lastDay = longValue;
				} else {
					instance2.setTimeInMillis(longValue);
					if (isSameDay(instance, instance2)) {
						lastDay = longValue;
					} else {
						// 86400000 ms is one day, so this check tests for yesterday.
						instance.setTimeInMillis(currentTimeMillis - 86400000);
						if (!isSameDay(instance, instance2)) {
							break;
						}
						lastDay = longValue;
					}
				}
			} else {
				instance.setTimeInMillis(lastDay);
				instance2.setTimeInMillis(longValue);
				// Several entries on the same day count once, because continue skips the
				// increment.
				if (isSameDay(instance, instance2)) {
					continue;
				} else {
					// Each further day must be exactly the calendar day before lastDay; for today,
					// yesterday, yesterday and three days ago, the count stops at 2.
					instance.setTimeInMillis(lastDay - 86400000);
					if (!isSameDay(instance, instance2)) {
						break;
					}
					lastDay = longValue;
				}
			}
			streak++;
		}
		return streak;
	}

	/**
	 * month is zero-based, and the time of day is kept from the moment of the call.
	 */
	public static Calendar createCalendar(int year, int month, int day) {
		Calendar instance = Calendar.getInstance();
		instance.set(year, month, day);
		return instance;
	}

	public static int getDayOfMonth(Calendar calendar) {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfWeek(Calendar calendar) {
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	public static int getDayOfWeek(long timestamp) {
		Calendar instance = Calendar.getInstance();
		instance.setTime(new Date(timestamp));
		return getDayOfWeek(instance);
	}

	public static int getDayOfYear(Calendar calendar) {
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	public static int getHour(Calendar calendar) {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(Calendar calendar) {
		return calendar.get(Calendar.MINUTE);
	}

	public static int getDaysBetween(long time1, long time2) {
		// Both ends are cut to midnight first. Rounding absorbs days that are not exactly 86400000
		// ms long, such as daylight-saving changes, so the result is a whole count of calendar
		// days.
		return (int) Math.round(Math.abs(getStartOfDay(time2) - getStartOfDay(time1)) / 86400000.0);
	}

	public static int getSecond(Calendar calendar) {
		return calendar.get(Calendar.SECOND);
	}

	public static int getMonth(Calendar calendar) {
		return calendar.get(Calendar.MONTH);
	}

	public static int getYear(Calendar calendar) {
		return calendar.get(Calendar.YEAR);
	}

	public static Calendar getCalendar(long time) {
		Calendar instance = Calendar.getInstance();
		instance.setTime(new Date(time));
		return instance;
	}

	public static Calendar getCalendar(Date date) {
		Calendar instance = Calendar.getInstance();
		instance.setTime(date);
		return instance;
	}

	public static String getWeekdayName(int dayOfWeek) {
		return getInstance().formatWeekdayName(dayOfWeek, "EEEE");
	}

	/**
	 * day uses Calendar numbering 1 to 7; any other value throws ArrayIndexOutOfBoundsException at
	 * the final lookup.
	 */
	public String formatWeekdayName(int day, String pattern) {
		Locale locale = Locale.getDefault();
		String locStr = locale.toString();
		// Names depend on the locale, so a change of the default locale invalidates every cached
		// pattern.
		if (!StringUtils.equalsSafe(cachedLocale, locStr)) {
			weekdayNamesCache.clear();
			cachedLocale = locStr;
		}
		// Each pattern is formatted once per locale and then served from the cache.
		String[] names = (String[]) weekdayNamesCache.get(pattern);
		if (names == null) {
			names = new String[7];
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
			// 6 March 2022 is a Sunday, so index 0 matches Calendar.SUNDAY
			for (int i = 0; i < 7; i++) {
				names[i] = sdf.format(createCalendar(2022, Calendar.MARCH, i + 6).getTime());
			}
			weekdayNamesCache.put(pattern, names);
		}
		return names[day - 1];
	}

	public static String formatDate(long timestamp, String pattern) {
		Date date = new Date(timestamp);
		Locale locale = Locale.getDefault();
		try {
			// The Polish full month name comes from the fixed table; every other pattern or
			// language, and any exception in this check, falls through to SimpleDateFormat.
			if(StringUtils.equalsSafe("MMMM", pattern) && StringUtils.equalsIgnoreCaseSafe(locale.getLanguage(), "pl")) {
				return MONTHS_PL[getMonth(getCalendar(date))];
			}
		} catch(Exception e) {
		}
		return new SimpleDateFormat(pattern, locale).format(date);
	}

	/**
	 * Lazily creates the single instance; the synchronized second check stops two threads from
	 * each creating one.
	 */
	public static DateUtils getInstance() {
		if(instance == null) {
			synchronized(DateUtils.class) {
				if(instance == null) {
					instance = new DateUtils();
				}
			}
		}
		return instance;
	}
}
