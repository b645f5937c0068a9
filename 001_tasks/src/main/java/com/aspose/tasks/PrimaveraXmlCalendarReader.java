/*
 * Builds a Calendar from one calendar XML element: its base calendar reference, name, UID, an
 * optional resource link, its weekly working days and its dated exceptions. readValue fills the
 * passed calendar in place, then calls readWeekDays and readExceptions. Both walk child lists and
 * turn each time period into a WorkingTime whose date part is fixed to 1/1/1, so only the time of
 * day counts. Week day names map through dayNameMap to WeekDay numbers 1 to 7, and names it does
 * not hold are dropped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;

final class PrimaveraXmlCalendarReader extends ProjectValueReader<Calendar>
{
	/**
	 * Order matters: a name's position in this table, 0 to 6, becomes WeekDay number position + 1
	 * in readWeekDay.
	 */
	private final static com.aspose.tasks.private_.util.NameTable dayNameMap = new com.aspose.tasks.private_.util.NameTable(
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { })
	);

	public PrimaveraXmlCalendarReader(Project project, ExpressionBuilder expressionBuilder)
	{
		super(project, expressionBuilder, 32768L);
	}

	@Override
	public Calendar readValue(com.aspose.tasks.private_.xml.XmlNode calendarNode, Calendar calendar)
	{
		com.aspose.tasks.private_.xml.XmlElement xmlCalendar = (com.aspose.tasks.private_.xml.XmlElement) calendarNode;

		final Calendar result = calendar;

		if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(xmlCalendar,
				StringDecoder.decode(new byte[] { }))))
		{
			// Only a placeholder Calendar that carries the base UID is set here; this class never
			// looks up the actual base calendar object.
			result.setBaseCalendar(new Calendar(ProjectAttributeHelper.parseInt(
					ProjectAttributeHelper.getChildText(xmlCalendar, StringDecoder.decode(new byte[] { })))));
		}

		result.setName(ProjectAttributeHelper.getChildText(xmlCalendar, StringDecoder.decode(new byte[] { })));
		result.setUid(this.getInt(xmlCalendar, StringDecoder.decode(new byte[] { })));

		// When the child text equals the expected value, the calendar gets a new Resource of the
		// project; any other value, including a missing one, leaves it without a resource.
		if (StringDecoder.decode(new byte[] { })
				.equals(ProjectAttributeHelper.getChildText(xmlCalendar, StringDecoder.decode(new byte[] { }))))
		{
			result.setResource(new Resource(getProject()));

		}

		readWeekDays(xmlCalendar, result);

		readExceptions(xmlCalendar, result);

		return result;
	}

	/**
	 * Appends one WorkingTime to the exception for each time period. A missing start or end stays
	 * a default DateTimeValue, and temp is reused for both reads.
	 */
	private void readExceptionTimes(CalendarException ce, com.aspose.tasks.private_.xml.XmlElement xmlNodeTimePeriod)
	{
		com.aspose.tasks.private_.runtime.DateTimeValue temp = new com.aspose.tasks.private_.runtime.DateTimeValue();
		com.aspose.tasks.private_.runtime.DateTimeValue from = new com.aspose.tasks.private_.runtime.DateTimeValue();
		if (hasText(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })))
		{
			getDateTime(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })).copyTo(temp);
			// Keeps only hour, minute and second: 08:30 read on any day becomes 08:30 on 1/1/1.
			from = new com.aspose.tasks.private_.runtime.DateTimeValue(1, 1, 1, temp.getHour(), temp.getMinute(), temp.getSecond());
		}

		com.aspose.tasks.private_.runtime.DateTimeValue to = new com.aspose.tasks.private_.runtime.DateTimeValue();
		if (hasText(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })))
		{
			getDateTime(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })).copyTo(temp);
			to = new com.aspose.tasks.private_.runtime.DateTimeValue(1, 1, 1, temp.getHour(), temp.getMinute(), temp.getSecond());
		}

		WorkingTime wt = new WorkingTime(from.copy(), to.copy());

		ce.getWorkingTimes().add(wt);
	}

	private WeekDay readWeekDay(com.aspose.tasks.private_.xml.XmlElement xmlNodeWeekDay)
	{
		final String s = ProjectAttributeHelper.getChildText(xmlNodeWeekDay, StringDecoder.decode(new byte[] { }));
		if (StringUtil.isNullOrEmpty(s))
			return null;

		WeekDay wday;
		// Any index outside 0 to 6 reaches the default branch and returns null, so the caller
		// skips that day.
		switch (dayNameMap.indexOf(s))
		{
		case 0:
			wday = new WeekDay(1);
			break;
		case 1:
			wday = new WeekDay(2);
			break;
		case 2:
			wday = new WeekDay(3);
			break;
		case 3:
			wday = new WeekDay(4);
			break;
		case 4:
			wday = new WeekDay(5);
			break;
		case 5:
			wday = new WeekDay(6);
			break;
		case 6:
			wday = new WeekDay(7);
			break;
		default:
			return null;
		}

		// From and to both start at midnight on 1/1/1, and readDayWorkingTimes then adds the
		// working periods.
		wday.setFromDateValue(new com.aspose.tasks.private_.runtime.DateTimeValue(1, 1, 1, 0, 0, 0));
		wday.setToDateValue(new com.aspose.tasks.private_.runtime.DateTimeValue(1, 1, 1, 0, 0, 0));
		this.readDayWorkingTimes(xmlNodeWeekDay, wday);
		return wday;
	}

	/**
	 * Strips the date the same way readExceptionTimes does, but the end first goes through the
	 * minute-59 rounding, so 16:59 becomes 17:00.
	 */
	private WorkingTime readWorkingTime(com.aspose.tasks.private_.xml.XmlElement xmlNodeTimePeriod)
	{
		com.aspose.tasks.private_.runtime.DateTimeValue from = new com.aspose.tasks.private_.runtime.DateTimeValue();
		if (this.hasText(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })))
		{
			final com.aspose.tasks.private_.runtime.DateTimeValue dt = this
					.getDateTime(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })).copy();
			from = new com.aspose.tasks.private_.runtime.DateTimeValue(1, 1, 1, dt.getHour(), dt.getMinute(), dt.getSecond());
		}

		com.aspose.tasks.private_.runtime.DateTimeValue to = new com.aspose.tasks.private_.runtime.DateTimeValue();
		if (this.hasText(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })))
		{
			com.aspose.tasks.private_.runtime.DateTimeValue dt = this
					.getDateTime(xmlNodeTimePeriod, StringDecoder.decode(new byte[] { })).copy();
			// a period ending at minute 59 is rounded up to the next full hour
			if (dt.getMinute() == 59)
				dt.addMinutes(1d).copyTo(dt);

			to = new com.aspose.tasks.private_.runtime.DateTimeValue(1, 1, 1, dt.getHour(), dt.getMinute(), dt.getSecond());
		}

		return new WorkingTime(from.copy(), to.copy());
	}

	/**
	 * Each exception covers a single day: its start comes from the child date, and its end is the
	 * start's date plus 1439 minutes, so a start of 08:30 gives an end at 23:59.
	 */
	public final void readExceptions(com.aspose.tasks.private_.xml.XmlElement xmlCalendar, Calendar result)
	{
		com.aspose.tasks.private_.collections.ItemList<CalendarException> calExceptions = new com.aspose.tasks.private_.collections.ItemList<CalendarException>();

		final com.aspose.tasks.private_.xml.XmlElement xmlExceptions = ProjectAttributeHelper.getChildByName((com.aspose.tasks.private_.xml.XmlNode) xmlCalendar,
				StringDecoder.decode(new byte[] { }));
		// Without the exceptions container, the calendar's existing exceptions stay untouched;
		// they are cleared and replaced only when the container exists.
		if (xmlExceptions == null)
			return;

		Iterable<com.aspose.tasks.private_.xml.XmlElement> xexceptions = ProjectAttributeHelper.createFieldNode(xmlExceptions,
				StringDecoder.decode(new byte[] { }));

		int i = 1;
		for (com.aspose.tasks.private_.xml.XmlElement xmlNodeListException : xexceptions)
		{
			CalendarException exc = new CalendarException();
			exc.setStartRange(this.getDateTime(xmlNodeListException, StringDecoder.decode(new byte[] { })).copy());
			// the exception ends at the last minute of its start day
			exc.setEndRange(exc.getStartRange().getDate().addMinutes(1439d).copy());
			// The exception is added before DayWorking and Name are set; the list holds the same
			// object, so those later settings still show in it.
			calExceptions.addItem(this.readExceptionDetail(xmlNodeListException, exc));
			// DayWorking is true only when readExceptionDetail added at least one period.
			exc.setDayWorking(exc.getWorkingTimes().size() > 0);
			// Names are 1, 2, 3 and so on in document order, formatted by IntParser.
			exc.setName(IntParser.format(i));
			i++;
		}

		result.getExceptions().clear();
		result.getExceptions().addRange(calExceptions);
	}

	/**
	 * Adds week days to whatever the calendar already holds; nothing is cleared first.
	 */
	public final void readWeekDays(com.aspose.tasks.private_.xml.XmlElement xmlCalendar, Calendar result)
	{
		com.aspose.tasks.private_.xml.XmlElement xmlNodeWeekDays = ProjectAttributeHelper.getChildByName((com.aspose.tasks.private_.xml.XmlNode) xmlCalendar,
				StringDecoder.decode(new byte[] { }));
		if (xmlNodeWeekDays == null)
			return;

		// An empty container text stops reading before any child is visited.
		if (StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(xmlNodeWeekDays, StringDecoder.decode(new byte[] { }))))
			return;

		Iterable<com.aspose.tasks.private_.xml.XmlElement> weekDays = ProjectAttributeHelper.createFieldNode(xmlNodeWeekDays,
				StringDecoder.decode(new byte[] { }));

		for (com.aspose.tasks.private_.xml.XmlElement weekDay : weekDays)
		{

			final WeekDay wday = readWeekDay(weekDay);
			if (wday != null)
				result.getWeekDays().add(wday);
		}
	}

	/**
	 * Every period found marks the day as working; with none, DayWorking keeps its default.
	 */
	private void readDayWorkingTimes(com.aspose.tasks.private_.xml.XmlElement xmlNodeWorkingDay, WeekDay wday)
	{
		if (StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(xmlNodeWorkingDay, StringDecoder.decode(new byte[] { }))))
			return;

		final NamedItemIterator timePeriods = ProjectAttributeHelper.createFieldNode(xmlNodeWorkingDay,
				StringDecoder.decode(new byte[] { }));
		// When wasFound is false there are no period children, so the day keeps only its midnight
		// range.
		if (!timePeriods.wasFound())
			return;

		com.aspose.tasks.private_.xml.XmlElement timePeriod;
		for (Iterator<com.aspose.tasks.private_.xml.XmlElement> it = timePeriods.iterator(); it.hasNext();)
		{

			timePeriod = it.next();
			WorkingTime wt = readWorkingTime(timePeriod);

			wday.getWorkingTimes().add(wt);
			wday.setDayWorking(true);

		}
	}

	/**
	 * Returns the same ce it was given, so readExceptions can add the result directly; with no
	 * periods, the exception gets no working times.
	 */
	private CalendarException readExceptionDetail(com.aspose.tasks.private_.xml.XmlElement xmlNodeListException, CalendarException ce)
	{
		if (StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(xmlNodeListException, StringDecoder.decode(new byte[] { }))))
			return ce;

		final NamedItemIterator timePeriods = ProjectAttributeHelper.createFieldNode(xmlNodeListException,
				StringDecoder.decode(new byte[] { }));
		if (!timePeriods.wasFound())
			return ce;

		com.aspose.tasks.private_.xml.XmlElement timePeriod;

		for (Iterator<com.aspose.tasks.private_.xml.XmlElement> it = timePeriods.iterator(); it.hasNext();)
		{

			timePeriod = it.next();
			this.readExceptionTimes(ce, timePeriod);

		}
		return ce;
	}
}
