/*
 * Builds a table listing every exception of every calendar in a project. The constructor sets the
 * title, the subtitle and a fifteen-column header, then fills the rows at once by walking each
 * calendar and, inside it, each of that calendar's exceptions. Each exception becomes one row of
 * strings whose cell order must match the header order: the owning calendar's name and UID come
 * first, then the exception's own fields. The header, values and rows are state inherited from the
 * base table record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Write calendar exceptions as table.
*/
class CalendarExceptionWriter extends TableRecord {
	/**
	 Creates calendar exceptions table.
	 
	 @param project Project to read data from.
	*/
	public CalendarExceptionWriter(Project project) {
		super(project);
		setTitle(StringDecoder.decode(new byte[] {}));
		setSubtitle(StringDecoder.decode(new byte[] {}));
		setHeader(new ItemList<String>());
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		// Rows are built during construction, so the table is complete when the constructor
		// returns; this step relies on the project already being set by the super call.
		exportExceptions();
	}
	/**
	 Export exceptions.
	*/
	final void exportExceptions() {
		// Rows are replaced, not appended, so a repeat call rebuilds the table; a project with no
		// calendars or no exceptions leaves an empty row list.
		setRows(new ItemList<ItemList<String>>());
		Iterator calendars = getProject().getCalendars().iterator();
		try {
			while (calendars.hasNext()) {
				Calendar calendar = (Calendar) calendars.next();
				Iterator exceptions = calendar.getExceptions().iterator();
				try {
					while (exceptions.hasNext()) {
						CalendarException exception = (CalendarException) exceptions.next();
						// A fresh value list per exception is needed because each list is stored
						// in rows by reference; reusing one list would make every row share the
						// same cells.
						setValues(new ItemList<String>());
						getValues().addItem(calendar.getName());
						// The integer UID is boxed and turned into text so that every cell of the
						// row is a string.
						getValues().addItem(NumericParser.toText(Integer.valueOf(calendar.getUid())));
						getValues().addItem(exception.getName());
						getValues().addItem(ValueFormatter.formatDate(exception.getStartRange().copy()));
						getValues().addItem(ValueFormatter.formatDate(exception.getEndRange().copy()));
						getValues().addItem(ValueFormatter.formatWorkingTimes(exception.getWorkingTimes()));
						getValues().addItem(ValueFormatter.formatDayTypes(exception.getDaysOfWeek()));
						getValues().addItem(ValueFormatter.formatBoolean(exception.getEnteredByOccurrences()));
						getValues().addItem(NumericParser.toText(Integer.valueOf(exception.getOccurrences())));
						// Enum-valued fields are rendered by EnumHelper.format, given the enum
						// class, the value and a decoded format argument.
						getValues()
								.addItem(
										EnumHelper.format(CalendarExceptionType.class, exception.getType(),
												StringDecoder.decode(new byte[] {})));
						getValues().addItem(NumericParser.toText(Integer.valueOf(exception.getPeriod())));
						getValues().addItem(EnumHelper.format(Month.class, exception.getMonth(),
								StringDecoder.decode(new byte[] {})));
						getValues().addItem(NumericParser.toText(Integer.valueOf(exception.getMonthDay())));
						getValues().addItem(
								EnumHelper.format(MonthItemType.class, exception.getMonthItem(),
										StringDecoder.decode(new byte[] {})));
						getValues().addItem(EnumHelper.format(MonthPosition.class,
								exception.getMonthPosition(), StringDecoder.decode(new byte[] {})));
						// The row is added only after all fifteen cells are filled, which keeps
						// its cell count equal to the header's column count.
						getRows().addItem(getValues());
					}
				} finally {
					// Iterators that are closable are disposed in finally blocks, so they are
					// released even if formatting throws; the inner iterator is released for each
					// calendar before the outer loop moves on.
					if (TypeUtil.isInstance(exceptions, ClosableIterator.class)) {
						((ClosableIterator) exceptions).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(calendars, ClosableIterator.class)) {
				((ClosableIterator) calendars).dispose();
			}
		}
	}
}
