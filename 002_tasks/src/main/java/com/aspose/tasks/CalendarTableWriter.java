/*
 * Builds a text table with one row per project calendar for the save output. The constructor sets
 * the title and headers, and prepare fills the rows. Each row holds the calendar's uid, whether it
 * is the project's default calendar, its name, its parent calendar uid, and project-wide values
 * such as the last saved date and time conversion figures. The final cell comes from calendarData,
 * which joins weekDaysData and exceptionsData. Both of those use workingTimesData for the
 * intervals, and exception start dates go through formatDuration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarTableWriter extends TextTableWriter {

	public CalendarTableWriter(Project project, PrimaveraSaveOptions options) {
		super(project, options);

		setTitle(StringDecoder.decode(new byte[] {}));
		setHeaders(new String[] {});
	}

	@Override
	protected void prepare() {
		final ItemList<Calendar> calendars = new ItemList<Calendar>(getProject().getCalendars().toList());

		// Drops calendars tied to a resource whose name is null or empty, so resource calendars
		// are written only when the resource is named; calendars with no resource are all kept.
		calendars.removeAll(new Predicate<Calendar>() {
			@Override
			public boolean test(Calendar cal) {
				return cal.getResource() != null && StringUtil.isNullOrEmpty(cal.getResource().getStringValue(Rsc.NAME.Clone()));
			}
		});

		// The row array is sized after filtering, so row i matches calendar i of the filtered
		// list.
		setRows(new String[calendars.size()][]);

		for (int i = 0; i < calendars.size(); i++) {
			Calendar calendar = calendars.get(i);
			boolean hasResource = calendar.getResource() != null;

			getRows()[i] = new String[getHeaders().length];

			getRows()[i][0] = IntParser.format(calendar.getUid());
			// The default flag is true only when the project has a calendar set and it equals this
			// calendar.
			getRows()[i][1] = FieldMappings.flagToText(this.getProject().get(Prj.CALENDAR.Clone()) != null && calendar.equals(this.getProject().get(Prj.CALENDAR.Clone())));
			String name = calendar.getName();
			if (null == name)
				name = StringDecoder.decode(new byte[] {});
			getRows()[i][2] = name;

			// Column 3 receives the project UID only for derived calendars without a resource; in
			// every other case that cell stays null.
			if (!calendar.isBaseCalendar() && !hasResource) {
				String uid = this.getProject().get(Prj.UID.Clone());
				if (null == uid)
					uid = StringDecoder.decode(new byte[] {});
				getRows()[i][3] = uid;
			}
			// Base calendars have no parent, so the cell is empty; otherwise the parent calendar's
			// uid is written.
			getRows()[i][4] = calendar.isBaseCalendar() ? StringUtil.EMPTY : IntParser.format(calendar.getBaseCalendar().getUid());
			getRows()[i][5] = this.getProject().getDateValue(Prj.LAST_SAVED).toString(CultureInfo.getInvariantCulture());

			if (calendar.isBaseCalendar()) {
				getRows()[i][6] = StringDecoder.decode(new byte[] {});
			} else {
				// Derived calendars get one of two decoded strings, chosen by whether a resource
				// is attached.
				getRows()[i][6] = hasResource ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
			}
			// These conversion values are project-wide and repeat in every row; the invariant
			// culture keeps the decimal separator independent of the machine locale.
			getRows()[i][7] = DoubleUtils.format(this.getProject().getMinutesPerDayHours(), CultureInfo.getInvariantCulture());
			getRows()[i][8] = DoubleUtils.format(this.getProject().getMinutesPerWeekHours(), CultureInfo.getInvariantCulture());
			getRows()[i][9] = DoubleUtils.format(this.getProject().getDaysPerMonthHours(), CultureInfo.getInvariantCulture());
			getRows()[i][10] = DoubleUtils.format(this.getProject().getWeeksPerYearHours(), CultureInfo.getInvariantCulture());
			getRows()[i][11] = FieldMappings.flagToText(hasResource);
			getRows()[i][12] = calendarData(calendar);
		}
	}

	final String calendarData(Calendar calendar) {
		// Inserts the week-day block and the exception block into one decoded format string to
		// form the data cell.
		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { weekDaysData(calendar), exceptionsData(calendar) });
	}

	private String weekDaysData(Calendar calendar) {
		TextBuilder builder = new TextBuilder();
		Iterator iterator = calendar.getWeekDays().iterator();
		try {
			while (iterator.hasNext()) {
				WeekDay weekDay = (WeekDay) iterator.next();
				// Adds one entry per week day, holding its day type and its formatted working
				// intervals.
				builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { weekDay.getDayType(), workingTimesData(weekDay.getWorkingTimes()) });
			}
		} finally {
			// The iterator may be closable, so the finally block disposes it even when formatting
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { builder });
	}

	private String exceptionsData(Calendar calendar) {
		TextBuilder builder = new TextBuilder();

		Iterator iterator = calendar.getExceptions().iterator();
		try {
			while (iterator.hasNext()) {
				CalendarException exception = (CalendarException) iterator.next();
				// Each exception is keyed by its start date, expressed as a day count by
				// formatDuration.
				builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { formatDuration(exception.getStartRange().copy()), workingTimesData(exception.getWorkingTimes()) });
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { builder });
	}

	private String workingTimesData(Iterable<WorkingTime> timesList) {
		// The counter numbers intervals from zero in iteration order, so the first gets 0 and the
		// second 1.
		int n = 0;
		TextBuilder res = new TextBuilder();

		Iterator iterator = timesList.iterator();
		try {
			while (iterator.hasNext()) {
				WorkingTime workingTimes = (WorkingTime) iterator.next();
				res.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { n++, workingTimes.getStart().copy(), workingTimes.getEnd().copy() });
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { res });
	}

	private String formatDuration(DateTimeValue dateTime) {
		// Counts days from the OLE epoch as a double; a date two days after the epoch yields 2.0.
		double duration = dateTime.getDate().subtract(CommonUtils.oleEpochDate().copy()).getTotalDays();

		return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { duration });
	}
}
