package dordeto.fromTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dordeto.Controller;
import dordeto.util.DialogUtils;
import dordeto.util.Timestamps;

/**
 * Stand-in, written from its callers: the one date helper of the program. Dates are stored as
 * text "yyyy-MM-dd" (timestamps "yyyy-MM-dd HH:mm:ss.S", whose date part parses the same); the
 * screen shows them in the user's date format ({@link Controller#getDateFormat()}). Forms without
 * a Controller work on the stored format. DateFormatter, DateParser, DateParser2, DateShifter,
 * and DateUtil are other names for this class.
 */
public class DateFormatter2 {

	/** stored date format */
	public static final String DB_FORMAT = "yyyy-MM-dd";

	/**
	 * Protected rather than private so the alias classes can extend it; all members are static.
	 */
	protected DateFormatter2() {
	}

	// ---- parsing

	/** Parses text in the given pattern; null for empty or invalid text. */
	public static Date parse(String text, String pattern) {
		// Blank text gives null without parsing; other text is trimmed first.
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		// SimpleDateFormat is not thread-safe, so each call makes its own.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Not lenient: "2024-02-30" gives null instead of rolling over to March 1.
		sdf.setLenient(false);
		try {
			// Parsing stops after the pattern, so "2024-01-31 14:25:01.0" gives 2024-01-31 00:00
			// and the time is ignored.
			return sdf.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** Parses a stored date (or timestamp); null for empty or invalid text. */
	public static Date parse(String dbText) {
		return parse(dbText, DB_FORMAT);
	}

	/** Parses a date typed in the user's date format; null for empty or invalid text. */
	public static Date parse(Controller c, String guiText) {
		return parse(guiText, c.getDateFormat());
	}

	public static Date parseDate(String dbText) {
		return parse(dbText);
	}

	/** Date from day, month and year texts, e.g. ("31", "12", "2023"). */
	public static Date createDate(String day, String month, String year) {
		// ("31", "12", "2023") becomes "2023-12-31"; an impossible day such as ("30", "2", "2024")
		// gives null.
		return parse(year + "-" + month + "-" + day);
	}

	public static Date parseDate(String day, String month, String year) {
		return createDate(day, month, year);
	}

	// ---- screen text to stored text

	/** Typed date to stored text; null for empty or invalid text. */
	public static String normalize(Controller c, String guiText) {
		Date d = parse(c, guiText);
		// Null for bad input, whereas toDb gives "" instead.
		return d == null ? null : format(d);
	}

	public static String normalizeDate(Controller c, String guiText) {
		return normalize(c, guiText);
	}

	/** Typed date to stored text; "" for empty or invalid text. */
	public static String toDb(Controller c, String guiText) {
		String s = normalize(c, guiText);
		return s == null ? "" : s;
	}

	public static String guiToDb(Controller c, String guiText) {
		return toDb(c, guiText);
	}

	public static String parseDate(Controller c, String guiText) {
		return toDb(c, guiText);
	}

	// ---- formatting

	/** Date in the stored format; "" for null. */
	public static String format(Date d) {
		return d == null ? "" : new SimpleDateFormat(DB_FORMAT).format(d);
	}

	/** Date in the user's date format; "" for null. */
	public static String format(Controller c, Date d) {
		return d == null ? "" : new SimpleDateFormat(c.getDateFormat()).format(d);
	}

	/** Stored date (or timestamp) in the user's date format; unparseable text is shown as it is. */
	public static String format(Controller c, String dbText) {
		if (dbText == null) {
			return "";
		}
		Date d = parse(dbText);
		return d == null ? dbText : format(c, d);
	}

	/** Time of a stored timestamp in the given pattern, "" if there is none. */
	public static String format(String pattern, String dbTimestamp) {
		// A date without a time does not match this pattern and gives "".
		Date d = parse(dbTimestamp, "yyyy-MM-dd HH:mm:ss");
		return d == null ? "" : new SimpleDateFormat(pattern).format(d);
	}

	public static String formatTime(String pattern, String dbTimestamp) {
		return format(pattern, dbTimestamp);
	}

	public static String formatDate(Controller c, Date d) {
		return format(c, d);
	}

	public static String formatDate(Controller c, String dbText) {
		return format(c, dbText);
	}

	public static String formatDateString(Controller c, String dbText) {
		return format(c, dbText);
	}

	public static String formatDbDate(Controller c, String dbText) {
		return format(c, dbText);
	}

	public static String formatDateTime(Controller c, String dbTimestamp) {
		// Parsed with the date pattern, so only the date is shown and the time is dropped.
		return format(c, dbTimestamp);
	}

	public static String toGui(Controller c, String dbText) {
		return format(c, dbText);
	}

	public static String dbToGui(Controller c, String dbText) {
		return format(c, dbText);
	}

	/** "yyyy" of the date */
	public static String formatYear(Date d) {
		// d must not be null, unlike format(Date).
		return new SimpleDateFormat("yyyy").format(d);
	}

	/** "MM" of the date */
	public static String formatMonth(Date d) {
		return new SimpleDateFormat("MM").format(d);
	}

	/** Month name (program texts) and year, e.g. "Januar 2024". */
	public static String formatMonth(Controller c, Date d) {
		// monthOf gives 1..12, the range monthName expects.
		return DialogUtils.monthName(c, monthOf(d)) + " " + formatYear(d);
	}

	/** Name of month 1..12 from the program texts; "" for other numbers. */
	public static String formatMonth(Controller c, int month) {
		return DialogUtils.monthName(c, month);
	}

	/** Month period label "MM/yyyy". */
	public static String formatPeriod(Date d) {
		return new SimpleDateFormat("MM/yyyy").format(d);
	}

	// ---- today and now

	/** Today at 00:00. */
	public static Date today() {
		Calendar cal = Calendar.getInstance();
		// HOUR_OF_DAY, not HOUR: HOUR is the 12-hour field and would leave 12 hours on afternoon
		// times.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * Keeps the time of day, unlike today().
	 */
	public static Date now() {
		return new Date();
	}

	/** Today in the user's date format. */
	public static String today(Controller c) {
		return format(c, today());
	}

	public static String formatToday(Controller c) {
		return today(c);
	}

	public static String currentDate(Controller c) {
		return today(c);
	}

	/**
	 * Despite its name, this gives only today's date without a time.
	 */
	public static String formatNow(Controller c) {
		return today(c);
	}

	public static String formatDate(Controller c) {
		return today(c);
	}

	/** Today in the stored format. */
	public static String todayText() {
		return format(today());
	}

	public static String todayAsString() {
		return todayText();
	}

	public static String formatToday() {
		return todayText();
	}

	/** Timestamp "yyyy-MM-dd HH:mm:ss.S" as stored in the create/update columns. */
	public static String currentTimestamp() {
		return Timestamps.currentTimestamp();
	}

	/** Timestamp for file names, e.g. "20240131_142501". */
	public static String currentDateForFileName() {
		return DialogUtils.timestampForFile();
	}

	public static String formatNowForFileName() {
		return currentDateForFileName();
	}

	/** True once today is on or after the stored date given. */
	public static boolean isDateReached(String dbDate) {
		Date d = parse(dbDate);
		// Both dates are at 00:00, so the stored date itself already counts: "2024-03-01" is false
		// on Feb 29 and true from Mar 1. Empty or invalid text gives false.
		return d != null && !today().before(d);
	}

	// ---- arithmetic

	/** Date moved by n units of the Calendar field; null stays null. */
	public static Date shift(Date d, int field, int n) {
		if (d == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// Calendar.add clamps to the month's length: 2024-01-31 plus one MONTH gives 2024-02-29.
		cal.add(field, n);
		return cal.getTime();
	}

	public static Date add(Date d, int field, int n) {
		return shift(d, field, n);
	}

	public static Date shiftDate(Date d, int field, int n) {
		return shift(d, field, n);
	}

	/**
	 * d must not be null.
	 */
	public static int getYear(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		return cal.get(Calendar.YEAR);
	}

	public static int yearOf(Date d) {
		return getYear(d);
	}

	/** Month 1..12 */
	public static int monthOf(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// Calendar.MONTH counts from 0, so January becomes 1.
		return cal.get(Calendar.MONTH) + 1;
	}

	public static int getDaysInMonth(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** Last day of the date's month (same time of day). */
	public static Date endOfMonth(Date d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// The time of day is kept: 2024-02-10 09:30 becomes 2024-02-29 09:30.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}

	public static Date lastDay(Date d) {
		return endOfMonth(d);
	}

	public static Date getMonthEnd(Date d) {
		return endOfMonth(d);
	}

	public static Date toPeriodEnd(Date d) {
		return endOfMonth(d);
	}

	/** Whole days from a to b (negative when b is before a). */
	public static int daysBetween(Date a, Date b) {
		// Rounded, not cut off, because a daylight-saving change makes a day 23 or 25 hours long:
		// 23 / 24 = 0.96 rounds to 1 day.
		return (int) Math.round((b.getTime() - a.getTime()) / 86400000.0);
	}
}
