/*
 * Builds Calendar objects from calendar rows and keeps each calendar's minute settings for later
 * use. readCalendar, also reached through convert, walks a row's fields by the column names given
 * to the constructor and matches each name against fieldTypes to choose a setter. The
 * calendar-data column goes to readWorkingDays, which parses parenthesised text into week days and
 * exceptions with hand-written scans. Minutes per day, week and month are kept in calendarHours by
 * calendar UID, and applyHoursInfo later copies them onto the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class PrimaveraXerCalendarReader implements Converter2
{

	/**
	 * Minute settings per calendar UID: filled by readCalendar and read by applyHoursInfo.
	 */
	private final Dictionary<Integer, CalendarMinutes> calendarHours;

	/**
	 * Calendar-to-integer map exposed through getCalendarHours; readCalendar adds an entry when
	 * the case-8 column parses as an integer.
	 */
	private Dictionary<Calendar, Integer> baseCalendarIds;

	private String[] fieldNames;

	/**
	 * Minutes per day, week and month for one calendar. copyTo copies all three fields, and copy
	 * and both clone methods return such a copy.
	 */
	private static class CalendarMinutes extends StructBase
	{
		private static final NameTable calendarFieldTypes = new NameTable(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

		public CalendarMinutes(){
			
		}

		public CalendarMinutes copy()
		{
			CalendarMinutes result = new CalendarMinutes();
			copyTo(result);
			return result;
		}

		public void copyTo(CalendarMinutes obj)
		{
			obj.minutesPerDay = getMinutesPerDay();
			obj.minutesPerWeek = getMinutesPerWeek();
			obj.minutesPerMonth = getMinutesPerMonth();
		}

		private boolean sameAs(CalendarMinutes obj)
		{
			return true;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectEquality.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectEquality.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof CalendarMinutes))
			{
				return false;
			}
			return sameAs((CalendarMinutes)obj);
		}

		/**
		 * True when TaskHelper2.isZero flags any of the three values. readCalendar stores a
		 * calendar's minutes only when this is false, so applyHoursInfo never divides by a
		 * minutes-per-day that isZero flags.
		 */
		public final boolean hasInvalidValue()
		{
			return TaskHelper2.isZero(getMinutesPerDay())
				|| TaskHelper2.isZero(getMinutesPerWeek())
				|| TaskHelper2.isZero(getMinutesPerMonth());
		}

		private double minutesPerMonth;

		public final double getMinutesPerMonth()
		{
			return minutesPerMonth;
		}

		public final void setMinutesPerMonth(double value)
		{
			minutesPerMonth = value;
		}

		private double minutesPerDay;

		public final double getMinutesPerDay()
		{
			return minutesPerDay;
		}

		public final void setMinutesPerDay(double value)
		{
			minutesPerDay = value;
		}

		private double minutesPerWeek;

		public final double getMinutesPerWeek()
		{
			return minutesPerWeek;
		}

		public final void setMinutesPerWeek(double value)
		{
			minutesPerWeek = value;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object objTo)
		{
			copyTo((CalendarMinutes)objTo);
		}

	}

	/**
	 * Column names in switch order: a name's position here is the case that readCalendar runs for
	 * it, and a name not found gives -1 and falls to default.
	 */
	private static final NameTable fieldTypes = new NameTable(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	private Project project;

	/**
	 * Scans from startIndex + 1 for the ')' that closes the parenthesis at startIndex, counting
	 * nested pairs. For "a(b(c))" with startIndex 1 it returns 6; it returns -1 when there is no
	 * such ')'.
	 */
	private static int findClosingParen(String str, int startIndex)
	{
		int parenCounter = 0;
		for (int j = startIndex + 1; j < str.length(); j++)
		{
			if (str.charAt(j) == '(')
			{
				parenCounter++;
			}
			else if (str.charAt(j) == ')')
			{
				parenCounter--;
				if (parenCounter < 0)
				{
					return j;
				}
			}
		}
		return -1;
	}

	/**
	 * baseCalendarIds starts as an empty map set through the setter; the project and the column
	 * names are kept for every later read.
	 */
	PrimaveraXerCalendarReader(Project project, String[] fieldNames)
	{
		this.setCalendarHours(new Dictionary<Calendar, Integer>());
		calendarHours = new Dictionary<Integer, CalendarMinutes>();
		this.project = project;
		this.fieldNames = fieldNames;
	}

	final Dictionary<Calendar, Integer> getCalendarHours()
	{
		return baseCalendarIds;
	}

	private void setCalendarHours(Dictionary<Calendar, Integer> value)
	{
		baseCalendarIds = value;
	}

	/**
	 * Finds a fixed marker, moves 12 characters past its start, and splits the parenthesised text
	 * that follows into entries. No marker, or two or fewer characters between that point and its
	 * closing parenthesis, gives an empty list. A missing closing parenthesis falls back to the
	 * last character.
	 */
	private static AssignmentList<String> splitParenthesized(String value)
	{
		int index = StringUtil.indexOf(value, StringDecoder.decode(new byte[]{}), (short)4);
		if (index == -1)
		{
			return new ItemList<String>();
		}

		index += 12;
		int endIndex = findClosingParen(value, index);
		if (endIndex == -1)
		{
			endIndex = value.length() - 1;
		}

		if (endIndex - index <= 2)
		{
			return new ItemList<String>();
		}

		return splitEntries(value, index + 1, endIndex - 1);
	}

	/**
	 * Reads the characters between the first one and the first ')' as an integer and adds that
	 * many days to a copy of TaskHelper2.getOleEpoch(). "x45)" gives the epoch plus 45 days. Null,
	 * empty or unparsable text gives a default DateTimeValue, and the text must hold a ')' after
	 * its first character.
	 */
	private static DateTimeValue parseNumber(String value)
	{
		TextBuilder numString = new TextBuilder();

		int i = 1;
		if (StringUtil.isNullOrEmpty(value))
		{
			return new DateTimeValue();
		}

		while (value.charAt(i) != ')')
		{
			numString.append(value.charAt(i));
			i++;
		}

		String str = numString.toString();
		DateTimeValue dateTime = TaskHelper2.getOleEpoch().copy();
		int[] valRef = new int[] { 0, };
		boolean containsKey = IntParser.tryParse(str, valRef);
		int val = valRef[0];
		if (!containsKey)
		{
			return new DateTimeValue();
		}

		return dateTime.addDays((double)val);
	}

	/**
	 * Collects entries from startIdx with readEntry until the position reaches endIdx or seven
	 * entries are held. endIdx is checked only between entries, so the last entry may run past it.
	 */
	private static ItemList<String> splitEntries(String buf, int startIdx, int endIdx)
	{
		ItemList<String> entries = new ItemList<String>();
		int k = startIdx;

		while (k < endIdx)
		{
			if (entries.size() >= 7)
			{
				break;
			}
			k = readEntry(buf, k, entries);
		}

		return entries;
	}

	/**
	 * Returns the text starting two characters after the first occurrence of sect, up to the next
	 * '|', ')' or the end. For "s|8:00|f|17:00" with 's' it gives "8:00". Only the first
	 * occurrence counts, and no occurrence gives an empty string.
	 */
	private static String extractSection(String s, char sect)
	{
		TextBuilder result = new TextBuilder();

		int index = StringUtil.indexOf(s, sect);
		if (index != -1)
		{
			index += 2;
			while ((index < s.length()) && s.charAt(index) != '|' && s.charAt(index) != ')')
			{
				result.append(s.charAt(index));
				index++;
			}
		}

		return result.toString();
	}

	/**
	 * Strings of 10 characters or fewer leave the day unchanged. Otherwise the entries between
	 * position 8 and three characters before the end are each read as a range. Only ranges whose
	 * 's' and 'f' parts both parse become working times, added in order.
	 */
	private static WeekDay parseWorkingTimes(WeekDay day, String c)
	{
		if (c.length() <= 10)
		{
			return day;
		}

		AssignmentList<String> times = splitEntries(c, 8, c.length() - 3);

		Iterator<String> iterator = times.iterator();
		try
		{
			while (iterator.hasNext())
			{
				String time = iterator.next();
				DateTimeValue[] startRef = new DateTimeValue[] { new DateTimeValue(), };
				DateTimeValue start = startRef[0];
				DateTimeValue[] finishRef = new DateTimeValue[] { new DateTimeValue(), };
				DateTimeValue finish = finishRef[0];
				if (!parseTimeRange(time, 's', startRef) || !parseTimeRange(time, 'f', finishRef))
				{
					continue;
				}

				start = startRef[0];
				finish = finishRef[0];

				WorkingTime w = new WorkingTime(start.copy(), finish.copy());
				day.getWorkingTimes().add(w);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return day;
	}

	/**
	 * Copies the stored minutes for the calendar's UID onto the project; a calendar with no entry
	 * changes nothing. Days per month is minutes per month divided by minutes per day over 60, so
	 * 9600 and 480 give 9600 / 8 = 1200.
	 */
	final void applyHoursInfo(Calendar calendar)
	{
		CalendarMinutes[] calMinRef = new CalendarMinutes[] { new CalendarMinutes(), };
		CalendarMinutes calMin = calMinRef[0];
		boolean containsKey = calendarHours.tryGetValue(calendar.getUid(), calMinRef);
		// tryGetValue fills calMinRef[0]; copying it into calMin is what carries the found values
		// to the reads below.
		calMinRef[0].copyTo(calMin);
		if (!containsKey)
		{
			return;
		}
		project.set(
			Prj.MINUTES_PER_DAY.Clone(),
			TypeUtil.toInt(calMin.getMinutesPerDay(), 14));
		project.set(
			Prj.MINUTES_PER_WEEK.Clone(),
			TypeUtil.toInt(calMin.getMinutesPerWeek(), 14));
		project.set(
			Prj.DAYS_PER_MONTH.Clone(),
			TypeUtil.toInt(
				calMin.getMinutesPerMonth()
				/ (calMin.getMinutesPerDay() / 60.0), 14));

	}

	/**
	 * Fields are read from index 1, so column 0 is never used. Each recognised column sets one
	 * part of the calendar, of the project or of calMin. The minutes are stored only after the
	 * whole row is read, keyed by the UID set in case 0.
	 */
	public final Calendar readCalendar(FieldValueReader fieldRead)
	{
		Calendar calendar = new Calendar();
		CalendarMinutes calMin = new CalendarMinutes();

		for (int i = 1; i < fieldNames.length; i++)
		{
			switch (fieldTypes.indexOf(fieldNames[i]))
			{
				case 0:
					calendar.setUid(fieldRead.getInteger(i));
					break;
				case 1:
					// Any value in this column makes this calendar the project's calendar, even
					// while later columns are still filling it in.
					if (fieldRead.hasValue(i))
					{
						project.set(Prj.CALENDAR.Clone(), calendar);
					}

					break;
				case 2:

					calendar.setName(fieldRead.getString(i));
					break;
				case 3:

					// The base calendar is a new Calendar built from the column's integer, created
					// only when the column text is non-empty.
					if (!StringUtil.isNullOrEmpty(fieldRead.getString(i)))
					{
						calendar.setBaseCalendar(new Calendar(fieldRead.getInteger(i)));
					}

					break;
				case 4:
					project.setDateAttribute(Prj.LAST_SAVED.Clone(), fieldRead.getDate(i).copy());
					break;
				case 5:
					calMin.setMinutesPerDay(fieldRead.getShort(i));
					break;
				case 6:
					calMin.setMinutesPerWeek(fieldRead.getShort(i));
					break;
				case 7:
					calMin.setMinutesPerMonth(fieldRead.getNumber(i));
					break;
				case 8:
					// Adds this calendar with the parsed integer to getCalendarHours; text that
					// fails to parse adds nothing.
					int[] hoursRef = new int[] { 0, };
					boolean containsKey = fieldRead.parseIntValue(i, hoursRef);
					int hours = hoursRef[0];
					if (containsKey)
					{
						getCalendarHours().addItem(calendar, hours);
					}

					break;

				case 9:
					readWorkingDays(calendar, fieldRead.getString(i));
					break;
				default:
					break;

			}
		}

		// Stores a copy, so the map doesn't share calMin.
		if (!calMin.hasInvalidValue())
		{
			calendarHours.addItem(calendar.getUid(), calMin.copy());
		}

		return calendar;
	}

	/**
	 * Removes a fixed token from the text, then reads week days and exceptions from the same
	 * string; each parser looks for its own marker.
	 */
	private static void readWorkingDays(Calendar calendar, String daysCString)
	{
		if (StringUtil.isNullOrEmpty(daysCString))
		{
			return;
		}

		String daysStr = StringUtil.replace(
			StringUtil.replace(daysCString, StringDecoder.decode(new byte[]{}), StringUtil.EMPTY),
			"",
			StringUtil.EMPTY);

		readWeekDays(calendar, daysStr);
		readExceptions(calendar, daysStr);
	}

	/**
	 * Builds one exception named after its 1-based position. It starts at parseNumber's date and
	 * ends 1439 (24 × 60 − 1) minutes after that date. Times come from the first parenthesised
	 * group, and an empty group "()" leaves the exception with no times. A missing ')' makes
	 * findClosingParen return -1, so splitEntries gets a negative end and returns nothing.
	 */
	private static CalendarException parseException(String line, int exceptionIndex)
	{
		CalendarException exception = new CalendarException();

		if (StringUtil.isNullOrEmpty(line))
		{
			return exception;
		}

		DateTimeValue d = parseNumber(line);
		exception.setName(IntParser.format(exceptionIndex));
		exception.setStartRange(d.copy());
		exception.setEndRange(exception.getStartRange().getDate().addMinutes(1439.0).copy());

		int startCurlyIdx = StringUtil.indexOf(line, '(');
		if (startCurlyIdx == -1)
		{
			return exception;
		}

		int endCurlyIdx = findClosingParen(line, startCurlyIdx);
		if (endCurlyIdx == startCurlyIdx + 1)
		{
			return exception;
		}

		ItemList<String> times = splitEntries(line, startCurlyIdx + 1, endCurlyIdx - 1);

		for (int i = 0; i < times.size(); i++)
		{
			DateTimeValue[] startRef = new DateTimeValue[] { new DateTimeValue(), };
			DateTimeValue start = startRef[0];
			DateTimeValue[] finishRef = new DateTimeValue[] { new DateTimeValue(), };
			DateTimeValue finish = finishRef[0];
			boolean parsed = parseTimeRange(times.get(i), 's', startRef) && parseTimeRange(times.get(i), 'f', finishRef);

			start = startRef[0].copy();
			finish = finishRef[0].copy();

			// A time is added only when both its 's' and 'f' parts parse, and each added time
			// marks the exception as a working day.
			if (!parsed)
			{
				continue;
			}

			WorkingTime time = new WorkingTime(start.copy(), finish.copy());
			exception.getWorkingTimes().add(time);
			exception.setDayWorking(true);
		}

		return exception;
	}

	/**
	 * Moves past the fixed marker plus 12 characters and splits the substring taken there on 'd'.
	 * Piece 0 comes before the first 'd' and is skipped, so "xdAdB" yields exceptions from "A" and
	 * "B", named from positions 1 and 2. Text with no marker or no 'd' adds nothing.
	 */
	static void readExceptions(Calendar calendar, String value)
	{
		int index = StringUtil.indexOf(value, StringDecoder.decode(new byte[]{}), (short)4);
		if (index == -1)
		{
			return;
		}

		index += 12;
		value = StringUtil.substring(value, index, value.length() - index - 3);
		if (StringUtil.indexOf(value, 'd') == -1)
		{
			return;
		}

		String[] exceptionStrings = StringUtil.split(value, 'd');
		for (int i = 1; i < exceptionStrings.length; i++)
		{
			calendar.getExceptions().add(parseException(exceptionStrings[i], i));
		}
	}

	// Reads one entry, up to the parenthesis that balances its first one.
	private static int readEntry(String buf, int index, ItemList<String> result)
	{
		// Leading spaces are skipped first, and the entry ends after any character that leaves the
		// parenthesis depth at zero. Read from 0, "(a(b)) (c)" yields "(a(b))" and returns 6, and
		// an entry that doesn't start with '(' is a single character. The returned index is where
		// the next read starts.
		char b;
		TextBuilder str = new TextBuilder();
		boolean readMore = true;
		int level = 0;
		while (buf.charAt(index) == ' ')
		{
			index++;
		}
		while (readMore && index != buf.length())
		{
			b = buf.charAt(index);
			if (b == '(')
			{
				level++;
			}
			if (b == ')')
			{
				level--;
			}
			str.append(b);
			index++;

			if (level == 0)
			{
				readMore = false;
			}
		}
		result.addItem(str.toString());
		return index;
	}

	/**
	 * Each entry's character at index 4 is read as a one-digit day number; entries that are too
	 * short, or that have no digit there, are skipped. A day is marked working only when at least
	 * one time range was parsed.
	 */
	static void readWeekDays(Calendar calendar, String daysCsv)
	{
		AssignmentList<String> days = splitParenthesized(daysCsv);
		Iterator<String> iterator = days.iterator();
		try
		{
			while (iterator.hasNext())
			{
				String daysCSV = iterator.next();
				int[] dayNumRef = new int[] { 0, };
				boolean containInt32 = daysCSV.length() > 4
					&& IntParser.tryParse(
						CharUtil.toString(daysCSV.charAt(4)),
						dayNumRef);
				int dayNum = dayNumRef[0];
				if (!containInt32)
				{
					continue;
				}

				WeekDay d = parseWorkingTimes(new WeekDay(dayNum), daysCSV);
				d.setDayWorking(d.getWorkingTimes().size() > 0);
				calendar.getWeekDays().add(d);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * dateTime[0] is set to DateTimeValue.MIN_VALUE first, so a false return leaves that value in
	 * place. The section for rangeType is split on ':' and ' '. The first part becomes the fourth
	 * constructor argument and the second part the fifth.
	 */
	private static boolean parseTimeRange(String str, char rangeType, DateTimeValue[] dateTime)
	{
		String dt = extractSection(str, rangeType);
		dateTime[0] = DateTimeValue.MIN_VALUE.copy();
		if (StringUtil.isNullOrEmpty(dt))
		{
			return false;
		}

		String[] hourMin = StringUtil.split(dt, ':', ' ');

		if (hourMin.length < 2)
		{
			return false;
		}

		String finishMinuteString = hourMin[1];
		String startMinuteString = hourMin[0];

		int[] finishRef = new int[] { 0, };
		int finishMinute = finishRef[0];
		int[] startRef = new int[] { 0, };
		int startMinute = startRef[0];
		boolean parsed = IntParser.tryParse(finishMinuteString, finishRef)
			&& IntParser.tryParse(startMinuteString, startRef);
		finishMinute = finishRef[0];
		startMinute = startRef[0];
		if (!parsed)
		{
			return false;
		}

		boolean matchesFirstMarker = hourMin.length > 2
			&& StringUtil.startsWith(
				hourMin[2],
				StringDecoder.decode(new byte[]{}),
				(short)3);
		boolean matchesSecondMarker = hourMin.length > 2
			&& StringUtil.startsWith(
				hourMin[2],
				StringDecoder.decode(new byte[]{}),
				(short)3);

		// A third part starting with the second marker adds 12 to a first part below 12, so 5
		// becomes 17; with the first marker, 12 becomes 0; all other values stay as they are.
		if (startMinute < 12 && matchesSecondMarker)
		{
			startMinute += 12;
		}
		else if (startMinute == 12 && matchesFirstMarker)
		{
			startMinute = 0;
		}

		// The first three arguments are fixed at 1, so only the two parsed numbers differ between
		// results.
		dateTime[0] = new DateTimeValue(1, 1, 1, startMinute, finishMinute, 0);

		return true;
	}

	/**
	 * Converter2 entry point; each call reads one calendar row.
	 */
	@Override
	public Object convert(FieldValueReader read)
	{
		return this.readCalendar(read);
	}

}
