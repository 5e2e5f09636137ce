/*
 * Holds a duration split into day, hour, minute, second and millisecond parts. When built from raw
 * milliseconds, the parts are normalised by successive division; when built from five values, they
 * are stored as given. getTime re-expresses the same duration, chosen by a TimeMode constant, with
 * the leading unit absorbing all larger ones and smaller units dropped. toString and
 * valueOf(String) share a five-part dash-separated text form.
 */
package org.dorlalor.util;

import org.dorlalor.exception.DorlalorException;

public class Time {

	/**
	 * In the mode codes, the tens digit picks the leading unit (1 day, 2 hour, 3 minute, 4 second)
	 * and the units digit counts how many smaller units follow it. For example, HMS = 22 keeps
	 * hour plus minute and second. Code 0 keeps every part unchanged.
	 */
	private static class TimeMode {

		static final int DHMSS = 0;

		static final int D = 10;

		static final int DH = 11;

		static final int DHM = 12;

		static final int DHMS = 13;

		static final int H = 20;

		static final int HM = 21;

		static final int HMS = 22;

		static final int HMSS = 23;

		static final int M = 30;

		static final int MS = 31;

		static final int MSS = 32;

		static final int S = 40;

		static final int SS = 41;

		int mode;

		public TimeMode(int mode) {
			this.mode = mode;
		}

	};

	/**
	 * getTime compares the mode codes of these constants, not their identity.
	 */
	public static final TimeMode TIMEMODE_DHMSS = new TimeMode(
			TimeMode.DHMSS); // DD HH:MM:SS.mmm

	public static final TimeMode TIMEMODE_D = new TimeMode(TimeMode.D); // DD

	public static final TimeMode TIMEMODE_DH = new TimeMode(TimeMode.DH); // DD HH

	public static final TimeMode TIMEMODE_DHM = new TimeMode(TimeMode.DHM); // DD HH:MM

	public static final TimeMode TIMEMODE_DHMS = new TimeMode(
			TimeMode.DHMS); // DD HH:MM:SS

	public static final TimeMode TIMEMODE_H = new TimeMode(TimeMode.H); // HH

	public static final TimeMode TIMEMODE_HM = new TimeMode(TimeMode.HM); // HH:MM

	public static final TimeMode TIMEMODE_HMS = new TimeMode(TimeMode.HMS); // HH:MM:SS

	public static final TimeMode TIMEMODE_HMSS = new TimeMode(
			TimeMode.HMSS); // HH:MM:SS.mmm

	public static final TimeMode TIMEMODE_M = new TimeMode(TimeMode.M); // MM

	public static final TimeMode TIMEMODE_MS = new TimeMode(TimeMode.MS); // MM:SS

	public static final TimeMode TIMEMODE_MSS = new TimeMode(
			TimeMode.MSS); // MM:SS.mmm

	public static final TimeMode TIMEMODE_S = new TimeMode(TimeMode.S); // SS

	public static final TimeMode TIMEMODE_SS = new TimeMode(TimeMode.SS); // SS.mmm

	/**
	 * Milliseconds per unit. 86400000 fits in int, and the divisions in Time(long) promote it to
	 * long.
	 */
	public static final int MILLIS_DAY = 86400000;

	public static final int MILLIS_HOUR = 3600000;

	public static final int MILLIS_MINUTE = 60000;

	public static final int MILLIS_SECOND = 1000;

	private long day;

	private long hour;

	private long minute;

	private long second;

	private long millisecond;

	/**
	 * Stores the parts unnormalised, so hour 30 stays 30 rather than becoming one day and 6 hours.
	 */
	public Time(long day, long hour, long minute, long second, long millisecond) {
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.millisecond = millisecond;
	}

	/**
	 * Divides down from days and keeps the remainder at each step. Example: 12341234 ms gives 0
	 * days, 3 hours, 25 minutes, 41 seconds and 234 ms. Negative input yields parts that are all
	 * zero or negative, since Java division truncates toward zero: -1500 gives second -1 and
	 * millisecond -500.
	 */
	public Time(long timeMillisecond) {
		this.day = timeMillisecond / MILLIS_DAY;
		timeMillisecond = timeMillisecond % MILLIS_DAY;
		this.hour = timeMillisecond / MILLIS_HOUR;
		timeMillisecond = timeMillisecond % MILLIS_HOUR;
		this.minute = timeMillisecond / MILLIS_MINUTE;
		timeMillisecond = timeMillisecond % MILLIS_MINUTE;
		this.second = timeMillisecond / MILLIS_SECOND;
		this.millisecond = timeMillisecond % MILLIS_SECOND;
	}
	
	/**
	 * Joins the parts with dashes, e.g. 0-3-25-41-234. A negative part shows as a double dash,
	 * which valueOf(String) reads back.
	 */
	public String toString() {
		return new StringBuffer(String.valueOf(day)).append("-").append(hour).append("-").append(minute).append("-")
				.append(second).append("-").append(millisecond).toString();
	}

	public long getDay() {
		return day;
	}

	public long getHour() {
		return hour;
	}

	public long getMinute() {
		return minute;
	}

	public long getSecond() {
		return second;
	}

	public long getMillisecond() {
		return millisecond;
	}
	
	/**
	 * d-h-m-s-ss
	 */
	public static Time valueOf(String timeStr) {
		// Needs exactly five dash-separated parts; a dash that follows a dash is a minus sign, so
		// "0--3-0-0-0" reads back. A non-numeric part throws NumberFormatException, and a null
		// timeStr throws NullPointerException.
		String[] ts = timeStr.split("(?<=[0-9])-");
		if(5 != ts.length) {
			throw new DorlalorException(new StringBuffer("无效数据timeStr:").append(timeStr).toString());
		}
		return new Time(Long.parseLong(ts[0]), Long.parseLong(ts[1]), Long.parseLong(ts[2]), Long.parseLong(ts[3]), Long.parseLong(ts[4]));
	}
	
	public static Time valueOf(long day, long hour, long minute, long second, long millisecond) {
		return new Time(day, hour, minute, second, millisecond);
	}

	/**
	 * Returns this for DHMSS and a new Time for every other mode. Units above the mode's leading
	 * unit are folded into it, and units below its kept set are dropped without rounding: 1 day, 2
	 * hours and 30 minutes under H gives 26 hours. A mode code outside the listed ones returns
	 * null.
	 */
	public Time getTime(TimeMode tm) {
		switch (tm.mode) {
			case TimeMode.DHMSS:
				return this;

			case TimeMode.D:
				return new Time(day, 0, 0, 0, 0);

			case TimeMode.DH:
				return new Time(day, hour, 0, 0, 0);

			case TimeMode.DHM:
				return new Time(day, hour, minute, 0, 0);

			case TimeMode.DHMS:
				return new Time(day, hour, minute, second, 0);

			case TimeMode.H:
				return new Time(0, day * 24 + hour, 0, 0, 0);

			case TimeMode.HM:
				return new Time(0, day * 24 + hour, minute, 0, 0);

			case TimeMode.HMS:
				return new Time(0, day * 24 + hour, minute, second, 0);

			case TimeMode.HMSS:
				return new Time(0, day * 24 + hour, minute, second, millisecond);

			case TimeMode.M:
				return new Time(0, 0, day * 24 * 60 + hour * 60 + minute, 0, 0);

			case TimeMode.MS:
				return new Time(0, 0, day * 24 * 60 + hour * 60 + minute,
						second, 0);

			case TimeMode.MSS:
				return new Time(0, 0, day * 24 * 60 + hour * 60 + minute,
						second, millisecond);

			case TimeMode.S:
				return new Time(0, 0, 0, day * 24 * 60 * 60 + hour * 60 * 60
						+ minute * 60 + second, 0);

			case TimeMode.SS:
				return new Time(0, 0, 0, day * 24 * 60 * 60 + hour * 60 * 60
						+ minute * 60 + second, millisecond);

		}
		return null;
	}
	
	public static Time valueOf(long timeMillisecond) {
		return valueOf(timeMillisecond, TIMEMODE_DHMSS);
	}

	/**
	 * Normalises first, then re-expresses. main traces 12341234 ms under SS to 12341 seconds and
	 * 234 ms, printed as 0-0-0-12341-234.
	 */
	public static Time valueOf(long timeMillisecond, TimeMode tm) {
		Time time = new Time(timeMillisecond);
		return time.getTime(tm);
	}

	public static void main(String[] args) throws Exception {
		long t = 12341234;
		Time time = Time.valueOf(t, Time.TIMEMODE_SS);
		System.out.println(time.toString());
	}

}
