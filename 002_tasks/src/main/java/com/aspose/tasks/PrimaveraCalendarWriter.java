/*
 * Builds a text table with one row per project calendar. prepareData drops some calendars,
 * allocates one header-sized row for each remaining calendar and fills it column by column. The
 * last column packs the week days, the exceptions and their working times into one formatted
 * string. Each nested list is walked with an iterator that is disposed in a finally block when it
 * is closable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraCalendarWriter extends PrimaveraTableWriter
{
	public PrimaveraCalendarWriter(Project project, PrimaveraSaveOptions pso)
	{
		super(project, pso);
		setTitle(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[]{});
	}

	@Override
	protected void prepareData()
	{
		ItemList<Calendar> calendars = new ItemList<Calendar>(getProject().getCalendars().toList());
		// Removes calendars that belong to a resource whose NAME attribute is null or empty.
		// Calendars with no resource, and resource calendars that have a name, are kept.
		calendars.removeAll(new Predicate<Calendar>()
		{
			@Override
			public boolean test(Calendar calendar)
			{
				return calendar.getResource() != null && StringUtil.isNullOrEmpty((String)calendar.getResource().getTypedAttribute(String.class, Rsc.NAME.Clone()));
			}
		});
		// Allocates one slot per remaining calendar, and each row's width follows the header
		// count, so the headers must be set before this runs.
		setRows(new String[calendars.size()][]);
		for (int i = 0; i < calendars.size(); i++)
		{
			String[] row = new String[getHeaders().length];
			getRows()[i] = row;
			fillCalendarRow(calendars.get(i), row);
		}
	}

	private void fillCalendarRow(Calendar calendar, String[] row)
	{
		boolean hasResource = calendar.getResource() != null;
		row[0] = IntParser.format(calendar.getUid());
		// Marked true only when the project has a default calendar and this calendar equals it.
		row[1] = ProjectTextHelper.getBooleanLabel(getProject().<Calendar>get(Prj.CALENDAR.Clone()) != null && calendar.equals(getProject().get(Prj.CALENDAR.Clone())));
		row[2] = calendar.getName() != null ? quoteField(calendar.getName()) : StringDecoder.decode(new byte[]{});
		// Column 3 holds the project UID only for non-base calendars without a resource. In every
		// other case the column stays null.
		if (!calendar.isBaseCalendar() && !hasResource)
		{
			String projectUid = getProject().<String>get(Prj.UID.Clone());
			if (projectUid == null)
			{
				projectUid = StringDecoder.decode(new byte[]{});
			}
			row[3] = projectUid;
		}
		// Base calendars leave the parent UID empty. Any other calendar must have a base calendar,
		// because getUid is called on it directly.
		row[4] = calendar.isBaseCalendar() ? StringUtil.EMPTY : IntParser.format(calendar.getBaseCalendar().getUid());
		row[5] = getProject().getDateValue(Prj.LAST_SAVED).toString(CultureInfo.getInvariantCulture());
		// The type label in column 6 comes from three cases: base calendar, resource calendar, or
		// any other calendar.
		if (calendar.isBaseCalendar())
		{
			row[6] = StringDecoder.decode(new byte[]{});
		}
		else
		{
			row[6] = hasResource ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
		}
		// Columns 7 to 10 copy the project's time-unit settings, formatted with the invariant
		// culture so that the decimal separator does not depend on the machine's locale.
		row[7] = DoubleUtils.format(getProject().getMinutesPerDayHours(), CultureInfo.getInvariantCulture());
		row[8] = DoubleUtils.format(getProject().getMinutesPerWeekHours(), CultureInfo.getInvariantCulture());
		row[9] = DoubleUtils.format(getProject().getDaysPerMonthHours(), CultureInfo.getInvariantCulture());
		row[10] = DoubleUtils.format(getProject().getWeeksPerYearHours(), CultureInfo.getInvariantCulture());
		row[11] = ProjectTextHelper.getBooleanLabel(hasResource);
		row[12] = formatCalendar(calendar);
	}

	final String formatCalendar(Calendar calendar)
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { formatWeekDays(calendar), formatExceptions(calendar) });
	}

	/**
	 * Expresses a date as a fractional day count since the epoch that getOleEpoch returns, so a
	 * start one and a half days after it becomes 1.5.
	 */
	private String formatOffset(DateTimeValue offset)
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Double.valueOf(offset.getDate().subtract(TaskHelper2.getOleEpoch().copy()).getTotalDays()) });
	}

	private String formatWeekDays(Calendar calendar)
	{
		TextBuilder builder = new TextBuilder();
		Iterator iterator = calendar.getWeekDays().iterator();
		try
		{
			while (iterator.hasNext())
			{
				WeekDay day = (WeekDay)iterator.next();
				// Each week day contributes its numeric day type followed by its own formatted
				// list of working times.
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(day.getDayType()), formatWorkingTimes(day.getWorkingTimes()) });
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { builder });
	}

	private String formatExceptions(Calendar calendar)
	{
		TextBuilder builder = new TextBuilder();
		Iterator iterator = calendar.getExceptions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CalendarException exception = (CalendarException)iterator.next();
				// Each exception is keyed by the day offset of its start range instead of by a
				// calendar date.
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { formatOffset(exception.getStartRange().copy()), formatWorkingTimes(exception.getWorkingTimes()) });
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { builder });
	}

	/**
	 * The counter i restarts at 0 for every list, so a day with two working periods numbers them 0
	 * and 1.
	 */
	private String formatWorkingTimes(Iterable<WorkingTime> iterable)
	{
		TextBuilder builder = new TextBuilder();
		int i = 0;
		Iterator iterator = iterable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				WorkingTime time = (WorkingTime)iterator.next();
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(i++), time.getStart().copy(), time.getEnd().copy() });
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { builder });
	}
}
