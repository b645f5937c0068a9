/*
 * Builds a tabular view of every calendar exception in the project. The constructor sets title
 * strings and fifteen column headers, then collects one fifteen-cell row per exception. Rows
 * follow calendar order and, within each calendar, exception order. Each cell is the text form of
 * one exception property, next to its calendar's name and uid.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ExceptionTableBuilder extends BaseSettingsBlock {
	public ExceptionTableBuilder(Project project) {
		super(project);
		setTitleKey(StringDecoder.decode(new byte[] {}));
		setTitleValue(StringDecoder.decode(new byte[] {}));
		setHeader(new com.aspose.tasks.private_.collections.ItemList<String>());
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		getHeader().addItem(
				StringDecoder.decode(new byte[] {}));
		// Rows are collected during construction, so the table is complete once the object exists.
		collectExceptionRows();
	}

	final void collectExceptionRows() {
		// Each call replaces the section list, so rows from an earlier call are dropped.
		setSections(new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.collections.ItemList<String>>());
		Iterator<Calendar> iterator = getProject()
				.getCalendars().iterator();
		try {
			while (iterator.hasNext()) {
				Calendar calendar = iterator.next();
				Iterator<CalendarException> iterator1 = calendar
						.getExceptions().iterator();
				try {
					while (iterator1.hasNext()) {
						CalendarException exception = iterator1.next();
						// A new list is made for each exception and added to the sections. After
						// the loop, the footer refers to the last exception's row, or to no new
						// list when the project has no exceptions.
						setFooter(new com.aspose.tasks.private_.collections.ItemList<String>());
						// The cells are added in the same order as the fifteen headers set in the
						// constructor.
						getFooter().addItem(calendar.getName());
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.NumericParser
												.toText(Integer
														.valueOf(calendar
																.getUid())));
						getFooter().addItem(exception.getName());
						getFooter().addItem(
								ProjectFieldFormatter.formatNullableTime(exception.getStartRange().copy()));
						getFooter().addItem(
								ProjectFieldFormatter.formatNullableTime(exception.getEndRange().copy()));
						getFooter().addItem(
								ProjectFieldFormatter
										.formatWorkingTimeList(exception.getWorkingTimes()));
						getFooter().addItem(
								ProjectFieldFormatter
										.formatDayTypes(exception.getDaysOfWeek()));
						getFooter().addItem(
								ProjectFieldFormatter.formatBoolean(exception
										.getEnteredByOccurrences()));
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.NumericParser
												.toText(Integer
														.valueOf(exception
																.getOccurrences())));
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.EnumHelper
												.format(CalendarExceptionType.class,
														exception.getType(),
														StringDecoder
																.decode(new byte[] {})));
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.NumericParser
												.toText(Integer
														.valueOf(exception
																.getPeriod())));
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.EnumHelper
												.format(Month.class,
														exception.getMonth(),
														StringDecoder
																.decode(new byte[] {})));
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.NumericParser
												.toText(Integer
														.valueOf(exception
																.getMonthDay())));
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.EnumHelper
												.format(MonthItemType.class,
														exception
																.getMonthItem(),
														StringDecoder
																.decode(new byte[] {})));
						getFooter()
								.addItem(
										com.aspose.tasks.private_.Exceptions.EnumHelper
												.format(MonthPosition.class,
														exception
																.getMonthPosition(),
														StringDecoder
																.decode(new byte[] {})));
						getSections().addItem(getFooter());
					}
				} finally {
					// The inner iterator is disposed even when building a row throws. The outer
					// finally does the same for the calendar iterator.
					if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
						((ClosableIterator) iterator1).dispose();
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}
}
