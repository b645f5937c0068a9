package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.Predicate;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeChecks;

import java.util.Iterator;

class CalendarTableWriter extends TextTableWriter {

	public CalendarTableWriter(Project project, PrimaveraSaveOptions options) {
		super(project, options);

		setTitle(StringDecoder.decode(new byte[] {}));
		setHeaders(new String[] {});
	}

	@Override
	protected void prepare() {
		final List<Calendar> calendars = new List<Calendar>(getProject().getCalendars().toList());

		calendars.removeAll(new Predicate<Calendar>() {
			@Override
			public boolean match(Calendar cal) {
				return cal.getResource() != null && StringHelper.isNullOrEmpty(cal.getResource().getString(Rsc.NAME.Clone()));
			}
		});

		setRows(new String[calendars.size()][]);

		for (int i = 0; i < calendars.size(); i++) {
			Calendar calendar = calendars.itemAt(i);
			boolean hasResource = calendar.getResource() != null;

			getRows()[i] = new String[getHeaders().length];

			getRows()[i][0] = IntParser.toText(calendar.getUid());
			getRows()[i][1] = FieldMappings.flagToText(this.getProject().get(Prj.CALENDAR.Clone()) != null && calendar.equals(this.getProject().get(Prj.CALENDAR.Clone())));
			String name = calendar.getName();
			if (null == name)
				name = StringDecoder.decode(new byte[] {});
			getRows()[i][2] = name;

			if (!calendar.isBaseCalendar() && !hasResource) {
				String uid = this.getProject().get(Prj.UID.Clone());
				if (null == uid)
					uid = StringDecoder.decode(new byte[] {});
				getRows()[i][3] = uid;
			}
			getRows()[i][4] = calendar.isBaseCalendar() ? StringHelper.EMPTY : IntParser.toText(calendar.getBaseCalendar().getUid());
			getRows()[i][5] = this.getProject().getDateProperty(Prj.LAST_SAVED).format(CultureInfo.getInvariantCulture());

			if (calendar.isBaseCalendar()) {
				getRows()[i][6] = StringDecoder.decode(new byte[] {});
			} else {
				getRows()[i][6] = hasResource ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
			}
			getRows()[i][7] = DoubleUtils.format(this.getProject().hoursPerDay(), CultureInfo.getInvariantCulture());
			getRows()[i][8] = DoubleUtils.format(this.getProject().hoursPerWeek(), CultureInfo.getInvariantCulture());
			getRows()[i][9] = DoubleUtils.format(this.getProject().hoursPerMonth(), CultureInfo.getInvariantCulture());
			getRows()[i][10] = DoubleUtils.format(this.getProject().hoursPerYear(), CultureInfo.getInvariantCulture());
			getRows()[i][11] = FieldMappings.flagToText(hasResource);
			getRows()[i][12] = calendarData(calendar);
		}
	}

	final String calendarData(Calendar calendar) {
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { weekDaysData(calendar), exceptionsData(calendar) });
	}

	private String weekDaysData(Calendar calendar) {
		TextBuilder builder = new TextBuilder();
		Iterator iterator = calendar.getWeekDays().iterator();
		try {
			while (iterator.hasNext()) {
				WeekDay weekDay = (WeekDay) iterator.next();
				builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { weekDay.getDayType(), workingTimesData(weekDay.getWorkingTimes()) });
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { builder });
	}

	private String exceptionsData(Calendar calendar) {
		TextBuilder builder = new TextBuilder();

		Iterator iterator = calendar.getExceptions().iterator();
		try {
			while (iterator.hasNext()) {
				CalendarException exception = (CalendarException) iterator.next();
				builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { formatDuration(exception.getStartRange().copy()), workingTimesData(exception.getWorkingTimes()) });
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { builder });
	}

	private String workingTimesData(Iterable<WorkingTime> timesList) {
		int n = 0;
		TextBuilder res = new TextBuilder();

		Iterator iterator = timesList.iterator();
		try {
			while (iterator.hasNext()) {
				WorkingTime workingTimes = (WorkingTime) iterator.next();
				res.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { n++, workingTimes.getFromValue().copy(), workingTimes.getToValue().copy() });
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { res });
	}

	private String formatDuration(DateTicks dateTime) {
		double duration = dateTime.getDate().subtract(CommonUtils.oleEpochDate().copy()).getTotalDays();

		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { duration });
	}
}
