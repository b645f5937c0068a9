package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarExceptionExport extends ExportTable {
    public CalendarExceptionExport(Project project) {
        super(project);
        setTitle(StringDecoder.decode(new byte[]{}));
        setSubtitle(StringDecoder.decode(new byte[]{}));
        setHeaders(new ItemList<>());
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        getHeaders().addItem(StringDecoder.decode(new byte[]{}));
        populateRows();
    }

    final void populateRows() {
        setRows(new ItemList<>());
        Iterator calendarClosableIterator = getProject().getCalendars().iterator();
        try {
            while (calendarClosableIterator.hasNext()) {
                Calendar current = (Calendar) calendarClosableIterator.next();
                Iterator calendarExceptionClosableIterator = current.getExceptions().iterator();
                try {
                    while (calendarExceptionClosableIterator.hasNext()) {
                        CalendarException currentException = (CalendarException) calendarExceptionClosableIterator.next();

                        setCurrentRow(new ItemList<>());
                        getCurrentRow().addItem(current.getName());
                        getCurrentRow().addItem(NumericParser.toText(current.getUid()));
                        getCurrentRow().addItem(currentException.getName());
                        getCurrentRow().addItem(ProjectFieldFormatter.formatDate(currentException.getStartRange()
                                .copy()));
                        getCurrentRow().addItem(ProjectFieldFormatter.formatDate(currentException.getEndRange().copy()));
                        getCurrentRow().addItem(ProjectFieldFormatter.formatWorkingTimeList(currentException.getWorkingTimes()));
                        getCurrentRow().addItem(ProjectFieldFormatter.formatWeekDays(currentException.getDaysOfWeek()));
                        getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(currentException.getEnteredByOccurrences()));
                        getCurrentRow().addItem(NumericParser.toText(currentException.getOccurrences()));
                        getCurrentRow().addItem(EnumHelper.format(CalendarExceptionType.class, currentException.getType(), StringDecoder.decode(new byte[]{})));
                        getCurrentRow().addItem(NumericParser.toText(currentException.getPeriod()));
                        getCurrentRow().addItem(EnumHelper.format(Month.class, currentException.getMonth(), StringDecoder.decode(new byte[]{})));
                        getCurrentRow().addItem(NumericParser.toText(currentException.getMonthDay()));
                        getCurrentRow().addItem(EnumHelper.format(MonthItemType.class, currentException.getMonthItem(), StringDecoder.decode(new byte[]{})));
                        getCurrentRow().addItem(EnumHelper.format(MonthPosition.class, currentException.getMonthPosition(), StringDecoder.decode(new byte[]{})));
                        getRows().addItem(getCurrentRow());
                    }
                } finally {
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
