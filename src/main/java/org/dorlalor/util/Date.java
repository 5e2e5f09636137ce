/*
 * Wraps a java.util.Date together with a SimpleDateFormat pattern. The calendar fields (year
 * through week) are filled lazily by setDate on the first field getter, using the default-zone
 * Calendar. Static helpers parse and format text, give month lengths and weekday numbers (0 for
 * Sunday to 6 for Saturday), and count or list the days of one month whose weekday is not
 * excluded. toString and valueOf(String) share a quoted two-part text form, so an instance can be
 * written out and read back.
 */
package org.dorlalor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.dorlalor.exception.DorlalorException;

/**
 * 日期工具类，封装日期对象及其格式。
 */
public class Date {
	
	private static final long serialVersionUID = -6982879824802023343L;
	
	public static final String FORMAT_PLAIN = "yyyy-MM-dd HH:mm:ss";
	
	public static final String FORMAT_ENG = "MM/dd/yyyy HH:mm:ss";
	
	public static final String FORMAT_YEAR = "yyyy";
	
	public static final String FORMAT_MONTH = "MM";
	
	public static final String FORMAT_DAY = "dd";

	public static final String FORMAT_HOUR = "HH";

	public static final String FORMAT_MINUTE = "mm";
	
	public static final String FORMAT_SECOND = "ss";
	
	/**
	 * The wrapped instant. It is never null, because every constructor funnels into the
	 * two-argument one, which rejects null, and nothing reassigns it.
	 */
	private java.util.Date date;
	
	/**
	 * SimpleDateFormat pattern used by getFormatDate and toString. It is only checked when first
	 * used, where a bad pattern makes SimpleDateFormat throw IllegalArgumentException.
	 */
	private String format;
	
	/**
	 * Stays null until the first field getter runs. Its nullness is the sole flag that the cached
	 * fields below have not been filled yet.
	 */
	private Calendar calendar;
	
	private int year;
	
	private int month;
	
	private int day;
	
	private int hour;
	
	private int minute;
	
	private int second;
	
	private int millisecond;

	/**
	 * Day of week, from 0 for Sunday to 6 for Saturday.
	 */
	private int week;
	
	public Date() {
		this(new java.util.Date(), FORMAT_PLAIN);
	}

	public Date(long date) {
		this(new java.util.Date(date), FORMAT_PLAIN);
	}

	public Date(java.util.Date date) {
		this(date, FORMAT_PLAIN);
	}

	public Date(String format) {
		this(new java.util.Date(), format);
	}

	public Date(long date, String format) {
		this(new java.util.Date(date), format);
	}

	public Date(java.util.Date date, String format) {
		if (null == date) {
			throw new DorlalorException("Null 'date' argument.");
		}
		if (null == format) {
			throw new DorlalorException("Null 'format' argument.");
		}
		this.date = date;
		this.format = format;
	}

	/**
	 * Fills every cached field in one pass; since date never changes, one fill serves all later
	 * getters. Calendar.MONTH is 0-based, hence the +1, and DAY_OF_WEEK runs from 1 for Sunday to
	 * 7, hence the -1.
	 */
	private void setDate() {
		this.calendar = Calendar.getInstance();
		this.calendar.setTime(this.date);
		this.year = this.calendar.get(Calendar.YEAR);
		this.month = this.calendar.get(Calendar.MONTH) + 1;
		this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
		this.hour = this.calendar.get(Calendar.HOUR_OF_DAY);
		this.minute = this.calendar.get(Calendar.MINUTE);
		this.second = this.calendar.get(Calendar.SECOND);
		this.millisecond = this.calendar.get(Calendar.MILLISECOND);
		this.week = this.calendar.get(Calendar.DAY_OF_WEEK) - 1; // 周日为第一天
	}

	public String getFormatDate() {
		return parseString(date, format);
	}

	public java.util.Date getDate() {
		return date;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * Each field getter runs setDate first when needed, so a field is never read at its default 0.
	 */
	public int getYear() {
		if (null == this.calendar) {
			setDate();
		}
		return year;
	}

	public int getMonth() {
		if (null == this.calendar) {
			setDate();
		}
		return month;
	}

	public int getDay() {
		if (null == this.calendar) {
			setDate();
		}
		return day;
	}

	public int getHour() {
		if (null == this.calendar) {
			setDate();
		}
		return hour;
	}

	public int getMinute() {
		if (null == this.calendar) {
			setDate();
		}
		return minute;
	}

	public int getSecond() {
		if (null == this.calendar) {
			setDate();
		}
		return second;
	}

	public int getMillisecond() {
		if (null == this.calendar) {
			setDate();
		}
		return millisecond;
	}

	public int getWeek() {
		if (null == this.calendar) {
			setDate();
		}
		return week;
	}

	/**
	 * Maps week 0 to 6 to the full weekday name with Sunday first, in the same order as
	 * getWeekShortString.
	 */
	public String getWeekString() {
		if (null == this.calendar) {
			setDate();
		}
		switch (week) {
		case 0:
			return "星期日";
		case 1:
			return "星期一";
		case 2:
			return "星期二";
		case 3:
			return "星期三";
		case 4:
			return "星期四";
		case 5:
			return "星期五";
		case 6:
			return "星期六";
		default:
			return null;
		}
	}

	public String getWeekShortString() {
		if (null == this.calendar) {
			setDate();
		}
		switch (week) {
		case 0:
			return "日";
		case 1:
			return "一";
		case 2:
			return "二";
		case 3:
			return "三";
		case 4:
			return "四";
		case 5:
			return "五";
		case 6:
			return "六";
		default:
			return null;
		}
	}

	public String getMondayDate() {
		return getMondayDate(this);
	}

	/**
	 * Returns yyyy-MM-dd for the day reached by stepping back week - 1 days. If that falls before
	 * the 1st, it borrows from the previous month, and January wraps to December of the prior
	 * year. Example: a Wednesday (week 3) on 2 March steps back 2 days, so frontday is 0 and
	 * February gives 28 + 0 = 28 in a common year. A Sunday (week 0) steps forward 1 day, and
	 * past the month's last day that runs into the next month, December into January.
	 */
	public static String getMondayDate(Date date) {
		int week = date.getWeek();
		int year = date.getYear();
		int month = date.getMonth();
		int day = date.getDay();

		int skip = week - 1;
		int frontday = day - skip;
		int frontmonth = month;
		int frontyear = year;
		if (frontday <= 0) {
			if (month == 1) {
				frontmonth = 12;
				frontyear = frontyear - 1;
			} else {
				frontmonth = month - 1;
			}
			frontday = Date.getDaysInMonth(frontyear, frontmonth) + frontday;
		} else if (frontday > Date.getDaysInMonth(year, month)) {
			frontday = frontday - Date.getDaysInMonth(year, month);
			if (month == 12) {
				frontmonth = 1;
				frontyear = frontyear + 1;
			} else {
				frontmonth = month + 1;
			}
		}
		// Zero-pads month and day, e.g. year 2009, month 1, day 5 gives 2009-01-05.
		String mondaydatestring = String.valueOf(frontyear) + "-";
		if (frontmonth < 10) {
			mondaydatestring = mondaydatestring + "0";
		}
		mondaydatestring = mondaydatestring + frontmonth + "-";
		if (frontday < 10) {
			mondaydatestring = mondaydatestring + "0";
		}
		mondaydatestring = mondaydatestring + frontday;
		return mondaydatestring;
	}

	/**
	 * Yields 'formatted','pattern', e.g. '2008-12-06 10:00:00','yyyy-MM-dd HH:mm:ss', which
	 * valueOf(String) splits back on its four quotes. The round trip keeps the time only to the
	 * precision that the pattern prints.
	 */
	public String toString() {
		String strDate = parseString(this.date, this.format);
		StringBuffer sb = new StringBuffer("'").append(strDate).append("','")
				.append(this.format).append("'");
		return sb.toString();
	}

	public int getDaysInMonth() {
		if (null == this.calendar) {
			setDate();
		}
		return getDaysInMonth(this.year, this.month);
	}

	/**
	 * Uses the Gregorian leap rule (divisible by 4 but not by 100, or divisible by 400), so 2008
	 * and 2000 give 29 and 1900 gives 28.
	 */
	public static int getDaysInMonth(int year, int month) {
		if (month < 1 || month > 12) {
			throw new DorlalorException(new StringBuffer("is wrong month=")
					.append(month).toString());
		}

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		case 2:
			return (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) ? 29
					: 28;
		default:
			return -1;
		}
	}

	/**
	 * Counts the days from the 1st through this date's day of its month whose weekday is not in
	 * filterdays.
	 */
	public int getWorkDays(int[] filterdays) {
		return getWorkDays(getYear(), getMonth(), 1, getDay(), filterdays);
	}

	/**
	 * Covers the same range as getWorkDays(int[]) but returns the kept dates as strings.
	 */
	public String[] get(int[] filterdays) {
		return getWorkDates(getYear(), getMonth(), 1, getDay(), filterdays);
	}

	/**
	 * Builds an unpadded y-M-d string, e.g. 2008-12-6, which the yyyy-MM-dd pattern still parses.
	 * Returns 0 for Sunday to 6 for Saturday.
	 */
	public static int getWeek(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.setTime(parseDate(new StringBuffer(String.valueOf(year)).append("-")
				.append(month).append("-").append(day).toString(), "yyyy-MM-dd"));
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	public static Date valueOf(java.util.Date date) {
		return new Date(date);
	}

	public static Date valueOf(java.util.Date date, String format) {
		return new Date(date, format);
	}

	public static Date valueOf(long date) {
		return new Date(date);
	}

	public static Date valueOf(long date, String format) {
		return new Date(date, format);
	}

	/**
	 * Parses strDate with format and keeps the same pattern for later formatting; a ParseException
	 * arrives wrapped in DorlalorException.
	 */
	public static Date valueOf(String strDate, String format) {
		return new Date(parseDate(strDate, format), format);
	}

	public static Date valueOf(String dateString) {
		if (null == dateString) {
			throw new DorlalorException("Null 'dateString' argument.");
		}
		StringBuffer sb = new StringBuffer(dateString);
		int[] indexs = new int[4];
		int index = 0;
		char c;
		// Needs exactly four single quotes. Fewer throw DorlalorException below, and a fifth
		// makes this loop throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < sb.length(); i++) {
			c = sb.charAt(i);
			if (c == '\'') {
				indexs[index] = i;
				index++;
			}
		}

		if (index < 4) {
			throw new DorlalorException(new StringBuffer("无效数据:").append(
					dateString).toString());
		} else {
			// The text between the first two quotes is the date, and the text between the third
			// and fourth quotes is the pattern.
			String strDate = sb.substring(indexs[0] + 1, indexs[1]);
			String format = sb.substring(indexs[2] + 1, indexs[3]);
			return Date.valueOf(strDate, format);
		}
	}

	public static String getIntraDate() {
		return getIntraDate(FORMAT_PLAIN);
	}

	/**
	 * Formats the current instant; getIntraDate() passes FORMAT_PLAIN.
	 */
	public static String getIntraDate(String format) {
		return parseString(new java.util.Date(), format);
	}

	public static java.util.Date parseDate(String strDate, String format) {
		if (null == strDate) {
			throw new DorlalorException("Null 'strDate' argument.");
		}
		if (null == format) {
			throw new DorlalorException("Null 'format' argument.");
		}
		// A new SimpleDateFormat is built on each call because instances are not thread-safe.
		// ParseException is rethrown wrapped in DorlalorException.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.parse(strDate);
		} catch (ParseException e) {
			throw new DorlalorException(e);
		}
	}

	public static java.util.Date parseDate(String strDate) {
		return parseDate(strDate, FORMAT_PLAIN);
	}

	/**
	 * Formats date into text, building a new SimpleDateFormat per call as parseDate does.
	 */
	public static String parseString(java.util.Date date, String format) {
		if (null == date) {
			throw new DorlalorException("Null 'date' argument.");
		}
		if (null == format) {
			throw new DorlalorException("Null 'format' argument.");
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	public static String parseString(java.util.Date date) {
		return parseString(date, Date.FORMAT_PLAIN);
	}

	/**
	 * Walks startday through endday inclusive, all within one month. The first day's weekday comes
	 * from parsing that date, and each later weekday is (startweek + i) % 7. Example: December
	 * 2008 starts on Monday (1), so days 1 to 7 with filterdays {0, 6} count 5. Duplicate entries
	 * change nothing, values outside 0 to 6 never match, and an empty array counts every day.
	 */
	public static int getWorkDays(int year, int month, int startday,
			int endday, int[] filterdays) {
		if (month < 1 || month > 12) {
			throw new DorlalorException(new StringBuffer("is wrong month=")
					.append(month).append("!").toString());
		}

		// The bounds are checked against the month's real length, so day 30 of February is
		// rejected before any parsing.
		int monthdays = getDaysInMonth(year, month);
		if (startday < 1 || startday > monthdays) {
			throw new DorlalorException(new StringBuffer("is wrong startday=")
					.append(startday).append("!").toString());
		}

		if (endday < startday || endday > monthdays) {
			throw new DorlalorException(new StringBuffer("is wrong endday=")
					.append(endday).append("!").toString());
		}

		if (null == filterdays) {
			throw new DorlalorException("Null 'filterdays' argument.");
		}

		// The count is inclusive, e.g. 6 to 6 gives 1.
		int totaldays = endday - startday + 1;
		Date date = Date
				.valueOf(new StringBuffer(String.valueOf(year)).append("-")
						.append(month).append("-").append(startday).toString(),
						"yyyy-MM-dd");
		int startweek = date.getWeek();
		int week = 0;
		int workdays = 0;
		for (int i = 0; i < totaldays; i++) {
			week = (startweek + i) % 7;
			// 仅统计不在过滤列表中的星期
			boolean filtered = false;
			for (int j = 0; j < filterdays.length; j++) {
				if (week == filterdays[j]) {
					filtered = true;
					break;
				}
			}
			if (!filtered) {
				workdays++;
			}
			startday++;
		}
		return workdays;
	}

	/**
	 * Uses the same checks and walk as getWorkDays and collects each kept day as an unpadded y-M-d
	 * string such as 2008-12-8. startday advances in step with i, so each string names the day
	 * whose weekday was tested.
	 */
	public static String[] getWorkDates(int year, int month, int startday,
			int endday, int[] filterdays) {
		if (month < 1 || month > 12) {
			throw new DorlalorException(new StringBuffer("is wrong month=")
					.append(month).append("!").toString());
		}

		int monthdays = getDaysInMonth(year, month);
		if (startday < 1 || startday > monthdays) {
			throw new DorlalorException(new StringBuffer("is wrong startday=")
					.append(startday).append("!").toString());
		}

		if (endday < startday || endday > monthdays) {
			throw new DorlalorException(new StringBuffer("is wrong endday=")
					.append(endday).append("!").toString());
		}

		if (null == filterdays) {
			throw new DorlalorException("Null 'filterdays' argument.");
		}

		int totaldays = endday - startday + 1;
		Date date = Date
				.valueOf(new StringBuffer(String.valueOf(year)).append("-")
						.append(month).append("-").append(startday).toString(),
						"yyyy-MM-dd");
		int startweek = date.getWeek();
		int week = 0;
		List dates = new ArrayList();
		for (int i = 0; i < totaldays; i++) {
			week = (startweek + i) % 7;
			// 仅收集不在过滤列表中的日期
			boolean filtered = false;
			for (int j = 0; j < filterdays.length; j++) {
				if (week == filterdays[j]) {
					filtered = true;
					break;
				}
			}
			if (!filtered) {
				dates.add(new StringBuffer(String.valueOf(year)).append("-")
						.append(month).append("-").append(startday)
						.toString());
			}
			startday++;
		}
		// Copies into an exactly sized array; if no day is kept, the result is a zero-length
		// array, not null.
		String[] arr = new String[dates.size()];
		dates.toArray(arr);
		return arr;
	}
	/**
	 * The second slot keeps its default 0, so Saturday and Sunday are both filtered. 6 December
	 * 2008 is a Saturday, so nothing is printed.
	 */
	public static void main(String[] args) throws Exception {
		int[] i = new int[2];
		i[0] = 6; // 过滤周六和周日，0为周日
		String[] dates = getWorkDates(2008, 12, 6, 6, i);
		for (int j = 0; j < dates.length; j++) {
			System.out.println(dates[j]);
		}
	}
}
