/*
 * Builds a table of text from a project's calendars. The constructor sets a title pair and a
 * twelve-entry header, then calls fillCalendars, which adds one twelve-entry row per calendar to
 * the sections list. Each row holds the calendar's name, its uid, a base-calendar flag and the
 * base calendar's uid. Then come seven per-weekday entries and one combined weekday entry, so the
 * row's cells line up with the header entries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarExporter extends BaseSettingsBlock
{
	public CalendarExporter(Project project)
	{
		super(project);
		setTitleKey(StringDecoder.decode(new byte[]{}));
		setTitleValue(StringDecoder.decode(new byte[]{}));
		setHeader(new ItemList<String>());
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));

		// Rows are filled inside the constructor, so the block holds its data as soon as it is
		// built.
		fillCalendars();
	}

	private void fillCalendars()
	{
		setSections(new ItemList<ItemList<String>>());
		// Iterates a new ItemList built from the project's calendars, not the calendar collection
		// itself.
		Iterator<Calendar> tempVar = (new ItemList<Calendar>(getProject().getCalendars())).iterator();
		try
		{
			while (tempVar.hasNext())
			{
				Calendar calendar = tempVar.next();
				// Each calendar gets a fresh footer list, which becomes that calendar's row. After
				// the loop the footer holds only the last calendar's row. With no calendars,
				// setFooter is never called.
				setFooter(new ItemList<String>());
				getFooter().addItem(calendar.getName());
				getFooter().addItem(NumericParser.toText(Integer.valueOf(calendar.getUid())));
				getFooter().addItem(ProjectFieldFormatter.formatBoolean(calendar.isBaseCalendar()));
				// A base calendar gets an empty cell, and getBaseCalendar is not called for it; a
				// derived calendar gets its base calendar's uid.
				getFooter().addItem((calendar.isBaseCalendar() ? StringUtil.EMPTY : NumericParser.toText(Integer.valueOf(calendar.getBaseCalendar().getUid()))));
				// The second argument picks the weekday, 1 through 7. The first four cells come
				// before these, so formatWeekDay(days, 3) fills the seventh cell.
				getFooter().addItem(ProjectFieldFormatter.formatWeekDay(calendar.getWeekDays(), 1));
				getFooter().addItem(ProjectFieldFormatter.formatWeekDay(calendar.getWeekDays(), 2));
				getFooter().addItem(ProjectFieldFormatter.formatWeekDay(calendar.getWeekDays(), 3));
				getFooter().addItem(ProjectFieldFormatter.formatWeekDay(calendar.getWeekDays(), 4));
				getFooter().addItem(ProjectFieldFormatter.formatWeekDay(calendar.getWeekDays(), 5));
				getFooter().addItem(ProjectFieldFormatter.formatWeekDay(calendar.getWeekDays(), 6));
				getFooter().addItem(ProjectFieldFormatter.formatWeekDay(calendar.getWeekDays(), 7));
				getFooter().addItem(ProjectFieldFormatter.formatWeekDays(calendar.getWeekDays()));

				getSections().addItem(getFooter());
			}
		}
		finally
		{
			// Only iterators that are ClosableIterator are disposed, and this also runs when a
			// formatter throws in the middle of a row.
			if (TypeUtil.isInstance(tempVar, ClosableIterator.class))
			{
				((ClosableIterator)tempVar).dispose();
			}
		}
	}
}
