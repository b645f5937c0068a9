/*
 * Builds a settings table that lists the exceptions of every project calendar, one row per
 * exception. The constructor sets the title pair and fifteen header labels, then calls
 * populateRows. populateRows walks each calendar's exceptions and turns each one into a
 * fifteen-cell row that matches the header column for column. Rows are collected in the sections
 * list, and the footer slot only holds the row being filled.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarExceptionExport extends BaseSettingsBlock {
    public CalendarExceptionExport(Project project) {
        super(project);
        setTitleKey(StringDecoder.decode(new byte[]{}));
        setTitleValue(StringDecoder.decode(new byte[]{}));
        // Header labels are added in the same order as the cells populateRows writes for each row,
        // so adding or moving a column means changing both places.
        setHeader(new ItemList<>());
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
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        getHeader().addItem(StringDecoder.decode(new byte[]{}));
        // Rows are built last, after the title and header are set.
        populateRows();
    }

    final void populateRows() {
        // A fresh sections list means a repeat call rebuilds the rows from the current calendars
        // instead of appending to earlier ones. With no calendars or no exceptions the list stays
        // empty and the footer is left untouched.
        setSections(new ItemList<>());
        Iterator calendarClosableIterator = getProject().getCalendars().iterator();
        try {
            while (calendarClosableIterator.hasNext()) {
                Calendar current = (Calendar) calendarClosableIterator.next();
                Iterator calendarExceptionClosableIterator = current.getExceptions().iterator();
                try {
                    while (calendarExceptionClosableIterator.hasNext()) {
                        CalendarException currentException = (CalendarException) calendarExceptionClosableIterator.next();

                        // Each exception gets a new list assigned to the footer and then added to
                        // sections, so each row is a distinct object. After the loop the footer
                        // and the last section are the same list.
                        setFooter(new ItemList<>());
                        getFooter().addItem(current.getName());
                        // The first two cells name the owning calendar and give its UID, so rows
                        // from different calendars can be told apart.
                        getFooter().addItem(NumericParser.toText(current.getUid()));
                        getFooter().addItem(currentException.getName());
                        getFooter().addItem(ProjectFieldFormatter.formatNullableTime(currentException.getStartRange()
                                .copy()));
                        getFooter().addItem(ProjectFieldFormatter.formatNullableTime(currentException.getEndRange().copy()));
                        getFooter().addItem(ProjectFieldFormatter.formatWorkingTimeList(currentException.getWorkingTimes()));
                        getFooter().addItem(ProjectFieldFormatter.formatDayTypes(currentException.getDaysOfWeek()));
                        getFooter().addItem(ProjectFieldFormatter.formatBoolean(currentException.getEnteredByOccurrences()));
                        getFooter().addItem(NumericParser.toText(currentException.getOccurrences()));
                        // The four enum columns all go through EnumHelper.format with the same
                        // decoded format string.
                        getFooter().addItem(EnumHelper.format(CalendarExceptionType.class, currentException.getType(), StringDecoder.decode(new byte[]{})));
                        getFooter().addItem(NumericParser.toText(currentException.getPeriod()));
                        getFooter().addItem(EnumHelper.format(Month.class, currentException.getMonth(), StringDecoder.decode(new byte[]{})));
                        getFooter().addItem(NumericParser.toText(currentException.getMonthDay()));
                        getFooter().addItem(EnumHelper.format(MonthItemType.class, currentException.getMonthItem(), StringDecoder.decode(new byte[]{})));
                        getFooter().addItem(EnumHelper.format(MonthPosition.class, currentException.getMonthPosition(), StringDecoder.decode(new byte[]{})));
                        getSections().addItem(getFooter());
                    }
                } finally {
                    // Each iterator is disposed in a finally block when it is a ClosableIterator,
                    // so an exception thrown while a row is formatted still releases it before
                    // propagating.
                    if (TypeUtil.isInstance(calendarExceptionClosableIterator, ClosableIterator.class)) {
                        ((ClosableIterator) calendarExceptionClosableIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(calendarClosableIterator, ClosableIterator.class)) {
                ((ClosableIterator) calendarClosableIterator).dispose();
            }
        }
    }
}
