/*
 * Exports the project's calendars as a twelve-column table, with one row per calendar, all built
 * inside the constructor. Each row holds the name, UID, base-calendar flag, parent calendar UID,
 * seven per-day cells and one combined week-days cell. These cells follow the order in which the
 * twelve headings are added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarTableWriter extends ExportTable
{
	public CalendarTableWriter(Project project)
	{
		super(project);
		setName(StringDecoder.decode(new byte[] {}));
		setIdentifier(StringDecoder.decode(new byte[] {}));
		// Twelve headings are added here, and writeCalendars must add exactly twelve cells per row
		// in the same order.
		setColumns(new ItemList<String>());
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		getColumns().addItem(StringDecoder.decode(new byte[] {}));
		writeCalendars();
	}

	private void writeCalendars()
	{
		// Replacing the rows list means any earlier output is discarded rather than appended to.
		setRows(new ItemList<ItemList<String>>());
		Iterator<Calendar> calendarIterator = new ItemList<Calendar>(getProject().getCalendars()).iterator();
		try
		{
			while (calendarIterator.hasNext())
			{
				Calendar c = calendarIterator.next();
				setCurrentRow(new ItemList<String>());
				getCurrentRow().addItem(c.getName());
				getCurrentRow().addItem(NumericParser.toText(c.getUid()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(c.isBaseCalendar()));
				// A base calendar gets an empty parent cell; any other calendar must have a
				// non-null base calendar, whose UID is written here.
				getCurrentRow().addItem(c.isBaseCalendar() ? StringUtil.EMPTY : NumericParser.toText(c.getBaseCalendar().getUid()));
				// Indexes 1 through 7 produce seven consecutive cells, one for each value passed
				// to formatWeekDay.
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDay(c.getWeekDays(), 1));
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDay(c.getWeekDays(), 2));
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDay(c.getWeekDays(), 3));
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDay(c.getWeekDays(), 4));
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDay(c.getWeekDays(), 5));
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDay(c.getWeekDays(), 6));
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDay(c.getWeekDays(), 7));
				getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDays(c.getWeekDays()));
				// The current row list itself is stored, so the next iteration's setCurrentRow
				// must supply a new list instead of clearing this one.
				getRows().addItem(getCurrentRow());
			}
		}
		finally
		{
			// The iterator is disposed even when formatting a calendar throws.
			if (TypeUtil.isInstance(calendarIterator, ClosableIterator.class))
			{
				((ClosableIterator)calendarIterator).dispose();
			}
		}
	}
}
