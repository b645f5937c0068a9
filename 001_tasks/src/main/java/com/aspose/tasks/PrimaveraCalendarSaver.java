/*
 * Builds a calendar table for saving with Primavera save options. prepareData takes the project's
 * calendars, drops those whose resource has a non-empty name, and fills one row per remaining
 * calendar through writeCalendarRow. Each row holds identity and type flags, project-wide hour
 * settings and a nested text block. calendarData assembles that block from weekDaysData and
 * exceptionsData, which both hand each entry's working periods to workingTimesData. Each
 * prepareData call replaces the rows with a new array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class PrimaveraCalendarSaver extends PrimaveraTableWriter
{
	public PrimaveraCalendarSaver(final Project project, final PrimaveraSaveOptions options)
	{
		super(project, options);
		this.setTitle(StringDecoder.decode(new byte[]{}));
		this.setHeaders(new String[0]);
	}
	
	@Override
	protected void prepareData()
	{
		final ItemList<Calendar> calendars = new ItemList<Calendar>(this.getProject().getCalendars().toList());
		// Keeps calendars with no resource, and resource calendars whose resource name is null or
		// empty.
		calendars.removeAll(new Predicate<Calendar>() {
			@Override
			public boolean test(Calendar calendar) {
				return calendar.getResource() != null && StringUtil.isNotEmpty((String) calendar.getResource().getTypedAttribute(String.class, Rsc.NAME.Clone()));
			}
			});
		// Row i matches calendar i of the filtered list, so the table follows the list order.
		this.setRows(new String[calendars.size()][]);
		for (int i = 0; i < calendars.size(); ++i)
		{
			final String[] row = new String[this.getHeaders().length];
			this.getRows()[i] = row;
			this.writeCalendarRow(calendars.get(i), row);
		}
	}
	
	private void writeCalendarRow(final Calendar calendar, final String[] row)
	{
		final boolean isResourceCalendar = calendar.getResource() != null;
		row[0] = IntParser.format(calendar.getUid());
		// The null check comes first, so equals is only evaluated when the project has a calendar
		// set.
		row[1] = FieldTextTables.booleanText(this.getProject().get(Prj.CALENDAR.Clone()) != null && calendar.equals(this.getProject().get(Prj.CALENDAR.Clone())));
		row[2] = ((calendar.getName() != null) ? this.quoteField(calendar.getName()) : StringDecoder.decode(new byte[]{}));
		// Cell 3 is filled only for calendars that are neither base nor resource calendars; for
		// the others it stays null.
		if (!calendar.isBaseCalendar() && !isResourceCalendar)
		{
			String value = this.getProject().get(Prj.UID.Clone());
			// A missing project UID is replaced with a decoded default instead of leaving the cell
			// null.
			if (value == null)
			{
				value = StringDecoder.decode(new byte[]{});
			}
			row[3] = value;
		}
		// getBaseCalendar is called only for non-base calendars; base calendars get an empty cell.
		row[4] = (calendar.isBaseCalendar() ? StringUtil.EMPTY : IntParser.format(calendar.getBaseCalendar().getUid()));
		// The invariant culture keeps the date text the same whatever the machine's locale, as
		// with cells 7 to 10.
		row[5] = this.getProject().getDateValue(Prj.LAST_SAVED).toString(CultureInfo.getInvariantCulture());
		// Cell 6 picks among three decoded values: one for base calendars, and one each for
		// resource and other derived calendars.
		if (calendar.isBaseCalendar())
		{
			row[6] = StringDecoder.decode(new byte[]{});
		}
		else
		{
			row[6] = (isResourceCalendar ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		}
		row[7] = DoubleUtils.format(this.getProject().getMinutesPerDayHours(), CultureInfo.getInvariantCulture());
		row[8] = DoubleUtils.format(this.getProject().getMinutesPerWeekHours(), CultureInfo.getInvariantCulture());
		row[9] = DoubleUtils.format(this.getProject().getDaysPerMonthHours(), CultureInfo.getInvariantCulture());
		row[10] = DoubleUtils.format(this.getProject().getWeeksPerYearHours(), CultureInfo.getInvariantCulture());
		row[11] = FieldTextTables.booleanText(isResourceCalendar);
		row[12] = this.calendarData(calendar);
	}
	
	final String calendarData(final Calendar calendar)
	{
		// Week-day data is placed before exception data in the one formatted string.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { this.weekDaysData(calendar), this.exceptionsData(calendar) });
	}
	
	// Writes the date as the number of days since the epoch date.
	private String formatDuration(final DateTimeValue duration)
	{
		// A start date exactly three days after the epoch gives a total of 3.0 days, which is
		// passed to the format.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Double.valueOf(duration.getDate().subtract(CollectionUtil.getEpochDate().copy()).getTotalDays()) });
	}
	
	private String weekDaysData(final Calendar calendar)
	{
		final TextBuilder stringBuilder = new TextBuilder();
		final Iterator iterator = calendar.getWeekDays().iterator();
		try
		{
			while (iterator.hasNext())
			{
				final WeekDay weekDay = (WeekDay) iterator.next();
				// Each week day contributes its day type as an integer, followed by its working
				// periods.
				stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(weekDay.getDayType()), this.workingTimesData(weekDay.getWorkingTimes()) });
			}
		}
		finally
		{
			// Runs even if formatting throws, so a closable iterator is always disposed once the
			// loop ends.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { stringBuilder });
	}
	
	private String exceptionsData(final Calendar calendar)
	{
		final TextBuilder stringBuilder = new TextBuilder();
		final Iterator iterator = calendar.getExceptions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				final CalendarException ce = (CalendarException) iterator.next();
				// Exceptions are written by their start date only, as a day count from
				// formatDuration, plus their working periods.
				stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { this.formatDuration(ce.getStartRange().copy()), this.workingTimesData(ce.getWorkingTimes()) });
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { stringBuilder });
	}
	
	private String workingTimesData(final Iterable<WorkingTime> workingTimes)
	{
		final TextBuilder stringBuilder = new TextBuilder();
		int index = 0;
		final Iterator iterator = workingTimes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final WorkingTime wt = (WorkingTime) iterator.next();
				// The index counts from 0 within this one list, so two working times are numbered
				// 0 and 1, and numbering restarts for each day or exception.
				stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(index++), wt.getStart().copy(), wt.getEnd().copy() });
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { stringBuilder });
	}
}
