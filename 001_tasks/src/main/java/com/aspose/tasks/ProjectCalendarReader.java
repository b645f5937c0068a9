/*
 * Converts one row of named values into a Calendar. Each name in fieldNames is matched against the
 * fieldTypes table and sent to uid, name, base calendar, project properties, time-unit totals, an
 * index entry or a week-day text. That text is parsed by hand: readWeekDays turns bracketed day
 * groups into WeekDays whose start and finish attributes become WorkingTimes, and readExceptions
 * splits the rest on 'd' into CalendarExceptions. Time units are kept per calendar uid in
 * calendarTimes until applyTimeUnits copies them into project settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ProjectCalendarReader implements ItemConverter
{
	/**
	 * Holds time units keyed by calendar uid. readCalendar fills it only when all three totals are
	 * non-zero, and applyTimeUnits reads it back.
	 */
	private final Dictionary<Integer, TimeUnits> calendarTimes;
	/**
	 * Maps each calendar to the integer parsed from its field-type-8 column.
	 */
	private Dictionary<Calendar, Integer> calendarIndex;
	/**
	 * Column names of incoming rows, where position i names values at position i. The field stays
	 * null with the no-argument constructor, so readCalendar needs the two-argument one.
	 */
	private String[] fieldNames;
	/**
	 * A name's position in this table selects the case in readCalendar's switch.
	 */
	private static final NameTable fieldTypes = new NameTable(
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	private Project project;

	ProjectCalendarReader()
	{
		setCalendarIndex(new Dictionary<Calendar, Integer>());
		calendarTimes = new Dictionary<Integer, TimeUnits>();
	}

	ProjectCalendarReader(Project project, String[] nativeFieldNames)
	{
		this();
		this.project = project;
		fieldNames = nativeFieldNames;
	}

	final Dictionary<Calendar, Integer> getCalendarIndex()
	{
		return calendarIndex;
	}

	private void setCalendarIndex(Dictionary<Calendar, Integer> value)
	{
		calendarIndex = value;
	}

	/**
	 * Finds a start and an end marker. It moves 12 characters past the start and 5 back from the
	 * end, and if more than two characters lie between, it drops the first and last one. It then
	 * splits the trimmed rest into at most seven tokens. When either marker is missing, the result
	 * is an empty list.
	 */
	private AssignmentList<String> parseExtendedDays(String str)
	{
		int index = StringUtil.indexOf(str, StringDecoder.decode(new byte[] {}), (short)4);
		int endIndex = StringUtil.indexOf(str, StringDecoder.decode(new byte[] {}), (short)4);
		AssignmentList<String> exceptions = new ItemList<String>();
		if (index != -1 && endIndex != -1)
		{
			index = index + 12;
			endIndex = endIndex - 5;
			if ((endIndex - index) > 2)
			{
				// strip the enclosing brackets before splitting
				String substring = StringUtil.remove(StringUtil.substring(str, index, endIndex - index), 0, 1);
				substring = StringUtil.remove(substring, substring.length() - 1, 1);
				exceptions = splitTokens(StringUtil.trim(substring));
			}
		}
		return exceptions;
	}

	/**
	 * Character 0 is always skipped; characters from index 1 up to the first ')' are parsed as a
	 * day count. For "(3)" the result is the epoch date plus 3 days. Empty or non-numeric input
	 * gives a default DateTimeValue.
	 */
	private DateTimeValue parseDuration(String value)
	{
		TextBuilder sb = new TextBuilder();
		int i = 1;
		if (!StringUtil.isNullOrEmpty(value))
		{
			while (value.charAt(i) != ')')
			{
				sb.append(value.charAt(i));
				i++;
			}
			String str = sb.toString();
			DateTimeValue epochDate = CollectionUtil.getEpochDate().copy();

			int tempResult0 = 0;
			int[] result = {tempResult0};
			boolean tempReturnValue0 = IntParser.tryParse(str, result);

			if (tempReturnValue0)
			{
				return epochDate.addDays((double)result[0]);
			}
		}
		return new DateTimeValue();
	}

	/**
	 * Calls readToken until the string is used up or seven tokens are collected; any text after
	 * the seventh token is ignored.
	 */
	private static ItemList<String> splitTokens(String value)
	{
		int j = 0;
		ItemList<String> list = new ItemList<String>();
		while (!(j == value.length()) && list.size() < 7)
		{
			j = readToken(value, j, list);
		}
		return list;
	}

	/**
	 * Copies characters until bracket depth returns to zero, so "(a(b))c" gives "(a(b))". When the
	 * first character is not '(', depth is already zero after it, so only that character is
	 * returned.
	 */
	private String extractBracketed(String str)
	{
		TextBuilder sb = new TextBuilder();
		int i = 0;
		int j = 0;
		boolean flag = true;
		while (flag && !(j == str.length()))
		{
			if (str.charAt(j) == '(')
			{
				i++;
			}
			if (str.charAt(j) == ')')
			{
				i--;
			}
			sb.append(str.charAt(j));
			j++;
			if (i == 0)
			{
				flag = false;
			}
		}
		return sb.toString();
	}

	/**
	 * Skips the first occurrence of startDelim and the character after it, then copies until '|'
	 * or ')'. For "xs=9:30|y" with 's' it returns "9:30". The result is empty when the delimiter
	 * is absent.
	 */
	private String extractAttribute(String str, char startDelim)
	{
		TextBuilder sb = new TextBuilder();
		int pos = StringUtil.indexOf(str, startDelim);
		if (pos != -1)
		{
			pos += 2;
			while (str.charAt(pos) != '|' && str.charAt(pos) != ')' && pos < str.length())
			{
				sb.append(str.charAt(pos));
				pos++;
			}
		}
		return sb.toString();
	}

	private WeekDay addWorkingTimes(WeekDay day, String str)
	{
		// A string of 10 characters or fewer adds no working times. Otherwise the first 8 and last
		// 2 characters are dropped, and the middle is split into tokens.
		if (str.length() > 10)
		{
			int idx = 8;
			int amount = str.length() - idx - 2;
			String substring = StringUtil.substring(str, idx, amount);
			ItemList<String> times = splitTokens(substring);
			Iterator<String> iter$ = times.iterator();
			try
			{
				while (iter$.hasNext())
				{
					String timeText = (String)iter$.next();
					DateTimeValue startTime = new DateTimeValue();
					DateTimeValue FinishTime = new DateTimeValue();

					DateTimeValue[] tempOut_startTime0 = {startTime};
					DateTimeValue[] tempOut_FinishTime1 = {FinishTime};
					boolean hasError = (!parseTimeRange(timeText, 's', tempOut_startTime0) || !parseTimeRange(timeText, 'f', tempOut_FinishTime1));
					startTime = tempOut_startTime0[0];
					FinishTime = tempOut_FinishTime1[0];

					// A token is skipped when either its 's' or its 'f' time fails to parse, so
					// only complete ranges are added.
					if (hasError)
					{
						continue;
					}
					WorkingTime time = new WorkingTime(startTime.copy(), FinishTime.copy());
					day.getWorkingTimes().add(time);
				}
			}
			finally
			{
				// The iterator is disposed even if parsing throws, whenever it is closable.
				if (TypeUtil.isInstance(iter$, ClosableIterator.class))
				{
					((ClosableIterator)iter$).dispose();
				}
			}
		}

		return day;
	}

	/**
	 * Does nothing for a uid with no stored units. Otherwise it writes minutes per day and per
	 * week, and divides the month value by hours per day: 160 / (480 / 60.0) = 20.
	 */
	final void applyTimeUnits(Calendar calendar)
	{
		TimeUnits tu = new TimeUnits();

		TimeUnits[] tempOut_tu0 = {tu};
		boolean noData = !calendarTimes.tryGetValue(Integer.valueOf(calendar.getUid()), tempOut_tu0);
		// tryGetValue writes into the array slot, and its contents are copied back into tu.
		tempOut_tu0[0].copyTo(tu);

		if (noData)
		{
			return;
		}
		project.set(Prj.MINUTES_PER_DAY.Clone(), Integer.valueOf(TypeUtil.toInt(Double.valueOf(tu.getMinutesPerDay()), 14)));
		project.set(Prj.MINUTES_PER_WEEK.Clone(), Integer.valueOf(TypeUtil.toInt(Double.valueOf(tu.getMinutesPerWeek()), 14)));
		project.set(Prj.DAYS_PER_MONTH.Clone(), Integer.valueOf(TypeUtil.toInt(Double.valueOf((tu.getDaysPerMonth() /(tu.getMinutesPerDay() / 60.0))), 14)));
	}

	public final Calendar readCalendar(ValueList values)
	{
		Calendar calendar = new Calendar();
		TimeUnits timeUnits = new TimeUnits();
		int i = 1;
		// The loop starts at column 1, so column 0 is never read.
		for (; i < fieldNames.length; i++)
		{
			switch (fieldTypes.indexOf(fieldNames[i]))
			{
				case 0:
					calendar.setUid(values.getCountValue(i));
					break;
				case 1:
					if (values.hasValue(i))
					{
						// Any value in this column makes the calendar being built the project
						// calendar.
						project.set(Prj.CALENDAR.Clone(), calendar);
					}
					break;
				case 2:
					calendar.setName(values.getStringValue(i));
					break;
				case 3:
					// The base uid comes from the same column as its string, and is used only when
					// that string is non-empty.
					if (!StringUtil.isNullOrEmpty(values.getStringValue(i)))
					{
						calendar.setBaseCalendar(new Calendar(values.getCountValue(i)));
					}
					break;
				case 4:
					project.setDateAttribute(Prj.LAST_SAVED.Clone(), values.getEncodedValue(i).copy());
					break;
				case 5:
					timeUnits.setMinutesPerDay(values.getLongValue(i));
					break;
				case 6:
					timeUnits.setMinutesPerWeek(values.getLongValue(i));
					break;
				case 7:
					timeUnits.setDaysPerMonth(values.getDoubleValue(i));
					break;
				case 8:

					int tempResult3 = 0;
					int[] result = {tempResult3};
					boolean tempReturnValue3 = values.parseInt(i, result);

					// A value that does not parse as an integer adds no index entry.
					if (tempReturnValue3)
					{
						getCalendarIndex().addItem(calendar, Integer.valueOf(result[0]));
					}
					break;
				case 9:
					String weekDaysStr = values.getStringValue(i);
					if (!StringUtil.isNullOrEmpty(weekDaysStr))
					{
						// Week days and exceptions are both read from the same cleaned text.
						weekDaysStr = StringUtil.replace(weekDaysStr, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);
						weekDaysStr = StringUtil.replace(weekDaysStr, "", StringUtil.EMPTY);
						readWeekDays(calendar, weekDaysStr);
						readExceptions(calendar, weekDaysStr);
					}
					break;
				default:
					break;
			}
		}

		// Units with any zero total are not stored, so applyTimeUnits later skips this calendar.
		if (!(timeUnits.hasInvalidValue()))
		{
			calendarTimes.addItem(Integer.valueOf(calendar.getUid()), timeUnits.copy());
		}

		return calendar;
	}

	/**
	 * Builds an exception named after its position, covering one day from the date in the leading
	 * bracket. An empty str gives a bare exception. Without '(' the exception keeps only its date
	 * range.
	 */
	private CalendarException parseException(String str, int index)
	{
		CalendarException exception = new CalendarException();
		if (StringUtil.isNullOrEmpty(str))
		{
			return exception;
		}
		DateTimeValue date = parseDuration(str).copy();
		exception.setName(IntParser.format(index));
		exception.setStartRange(date.copy());
		// the exception covers the whole day: start plus 1439 minutes
		exception.setEndRange(exception.getStartRange().getDate().addMinutes(1439.0).copy());
		String tempStr = str;

		int bracketStart = StringUtil.indexOf(tempStr, '(');
		if (bracketStart == -1)
		{
			return exception;
		}
		String workingTimes = extractBracketed(StringUtil.remove(tempStr, 0, bracketStart));
		// Each later return leaves the date range set but adds no working times.
		if (StringDecoder.decode(new byte[] {}).equals(workingTimes))
		{
			return exception;
		}
		if (StringUtil.startsWith(workingTimes, StringDecoder.decode(new byte[] {})) && StringUtil.endsWith(workingTimes, StringDecoder.decode(new byte[] {})))
		{
			// Takes length-2 characters from index 1, dropping the first and last character of the
			// group.
			workingTimes = StringUtil.substring(workingTimes, 1, workingTimes.length() - 2);
		}
		ItemList<String> times = splitTokens(workingTimes);
		for (int i = 0; i < times.size(); i++)
		{
			DateTimeValue startTime = new DateTimeValue();
			DateTimeValue FinishTime = new DateTimeValue();

			DateTimeValue[] tempOut_startTime0 = {startTime};
			DateTimeValue[] tempOut_FinishTime1 = {FinishTime};
			boolean tempReturnValue1 = (!parseTimeRange((String)times.get(i), 's', tempOut_startTime0) || !parseTimeRange((String)times.get(i), 'f', tempOut_FinishTime1));
			startTime = tempOut_startTime0[0];
			FinishTime = tempOut_FinishTime1[0];
			boolean isInvalid = tempReturnValue1;

			// Each valid 's'/'f' pair adds a WorkingTime and marks the day as working; if no pair
			// is valid, the day stays non-working.
			if (!isInvalid)
			{
				WorkingTime time = new WorkingTime(startTime.copy(), FinishTime.copy());
				exception.getWorkingTimes().add(time);
				exception.setDayWorking(true);
			}
		}
		return exception;
	}

	final void readExceptions(Calendar calendar, String text)
	{
		// Skips 12 characters past the marker and drops the last 3 characters of the text before
		// splitting on 'd'.
		int weekDayStart = StringUtil.indexOf(text, StringDecoder.decode(new byte[] {}), (short)4);
		if (weekDayStart != -1)
		{
			weekDayStart = weekDayStart + 12;
			String exceptionString = StringUtil.substring(text, weekDayStart, text.length() - weekDayStart - 3);
			if (StringUtil.indexOf(exceptionString, 'd') != -1)
			{
				String[] tokens = StringUtil.split(exceptionString, 'd');
				// Token 0, the text before the first 'd', is skipped, so exceptions are numbered
				// from 1.
				for (int i = 1; i < tokens.length; i++)
				{
					CalendarException exception = parseException(tokens[i], i);
					calendar.getExceptions().add(exception);
				}
			}
		}
	}

	/**
	 * Skips leading spaces, then appends characters until bracket depth returns to zero. It
	 * returns the index just past the token. A token that does not start with '(' is a single
	 * character.
	 */
	private static int readToken(String str, int i, ItemList<String> timeItems)
	{
		TextBuilder sb = new TextBuilder();
		int level = 0;
		boolean isMark = true;
		while (str.charAt(i) == ' ')
		{
			i += 1;
		}

		// read up to the bracket that closes the first opened one
		while (isMark && !(i == str.length()))
		{
			if (str.charAt(i) == '(')
			{
				level++;
			}

			if (str.charAt(i) == ')')
			{
				level--;
			}
			sb.append(str.charAt(i));
			i++;
			if (level == 0)
			{
				isMark = false;
			}
		}

		timeItems.addItem(sb.toString());
		return i;
	}

	final void readWeekDays(Calendar calendar, String str)
	{
		AssignmentList<String> weekDayDefs = parseExtendedDays(str);
		Iterator<String> iter$ = weekDayDefs.iterator();
		try
		{
			while (iter$.hasNext())
			{
				String weekDayDef = (String)iter$.next();

				int tempResult6 = 0;
				int[] result = {tempResult6};
				// The character at index 4 must parse as an integer, which becomes the WeekDay
				// number: '3' there gives WeekDay(3).
				boolean tempReturnValue6 = weekDayDef.length() > 4 && IntParser.tryParse(CharUtil.toString(weekDayDef.charAt(4)), result);

				if (tempReturnValue6)
				{
					WeekDay day = addWorkingTimes(new WeekDay(result[0]), weekDayDef);
					// Days are added even without times; they are then marked non-working.
					boolean isWorking = day.getWorkingTimes().size() > 0;

					day.setDayWorking(isWorking);
					calendar.getWeekDays().add(day);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iter$, ClosableIterator.class))
			{
				((ClosableIterator)iter$).dispose();
			}
		}
	}

	private boolean parseTimeRange(String source, char timeIdentifier, DateTimeValue[] time)
	{
		String timeString = extractAttribute(source, timeIdentifier);
		// time[0] is set to MIN_VALUE first, so every failed parse still leaves a defined value.
		DateTimeValue.MIN_VALUE.copyTo(time[0]);
		if (StringUtil.isNullOrEmpty(timeString))
		{
			return false;
		}
		// Splits on ':' and ' ' into hour, minute and an optional suffix. Both numbers must parse,
		// or the method returns false.
		String[] splitString = StringUtil.split(timeString, ':', ' ');
		if (splitString.length < 2)
		{
			return false;
		}
		String minuteString = splitString[1];
		String hourString = splitString[0];

		int tempResult7 = 0;
		int tempResult8 = 0;
		int[] minute = {tempResult7};
		int[] hour = {tempResult8};
		boolean tempReturnValue4 = (!IntParser.tryParse(minuteString, minute) || !IntParser.tryParse(hourString, hour));
		boolean isInvalid = tempReturnValue4;

		if (isInvalid)
		{
			return false;
		}
		boolean toMidnight = (splitString.length > 2) && StringUtil.areEqual(splitString[2], StringDecoder.decode(new byte[] {}), (short)3);
		boolean addHalfDay = (splitString.length > 2) && StringUtil.areEqual(splitString[2], StringDecoder.decode(new byte[] {}), (short)3);
		// convert the 12-hour clock value to a 24-hour one
		if (hour[0] < 12 && addHalfDay)
		{
			hour[0] += 12;
		}
		else if (hour[0] == 12 && toMidnight)
		{
			hour[0] = 0;
		}

		// Only the time of day matters on date 1/1/1. For example, hour 3 with the half-day suffix
		// becomes 15:00.
		time[0] = new DateTimeValue(1, 1, 1, hour[0], minute[0], 0);
		return true;
	}

	@Override
	public Object convert(ValueList values)
	{
		// This is the ItemConverter entry point, and it hands each row to readCalendar.
		return readCalendar(values);
	}

	/**
	 * A value holder for the three totals. copy and copyTo duplicate all fields, so stored entries
	 * do not share state with readCalendar's local instance.
	 */
	private static class TimeUnits extends StructBase
	{
		private double daysPerMonth;
		private double minutesPerDay;
		private double minutesPerWeek;

		private static final NameTable nameTable = new NameTable(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		public TimeUnits()
		{
		}

		public TimeUnits copy()
		{
			TimeUnits other = new TimeUnits();
			copyTo(other);
			return other;
		}

		public void copyTo(TimeUnits other)
		{
			other.minutesPerDay = minutesPerDay;
			other.minutesPerWeek = minutesPerWeek;
			other.daysPerMonth = daysPerMonth;
		}

		private boolean isSameAs(TimeUnits att)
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
			if (!(obj instanceof TimeUnits))
			{
				return false;
			}
			return isSameAs((TimeUnits) obj);
		}


		/**
		 * Uses TaskHelper2.isZero for each total; any single zero makes the whole set invalid.
		 */
		public final boolean hasInvalidValue()
		{
			return TaskHelper2.isZero(getMinutesPerDay()) || TaskHelper2.isZero(getMinutesPerWeek()) || TaskHelper2.isZero(getDaysPerMonth());
		}

		public final double getDaysPerMonth()
		{
			return daysPerMonth;
		}

		public final void setDaysPerMonth(double value)
		{
			daysPerMonth = value;
		}

		public final double getMinutesPerDay()
		{
			return minutesPerDay;
		}

		public final void setMinutesPerDay(double value)
		{
			minutesPerDay = value;
		}

		public final double getMinutesPerWeek()
		{
			return minutesPerWeek;
		}

		public final void setMinutesPerWeek(double value)
		{
			minutesPerWeek = value;
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((TimeUnits) target);
		}
	}
}
