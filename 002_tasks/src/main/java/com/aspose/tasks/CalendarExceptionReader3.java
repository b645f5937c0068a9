package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.util.FieldNameTable;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

class CalendarExceptionReader3 extends ProjectBinding {
    CalendarExceptionReader3(final Project project, final GroupContext context) {
        super(project, context);
    }

    private static final FieldNameTable fieldNames = new FieldNameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    @Override
    void initialize() {
        final int iduid = getContext().indexOfValue(
                StringDecoder.decode(new byte[]{}));
        final Iterator iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                final ItemList row = (ItemList) iterator.next();
                if ((row.size() > 0) && (iduid > -1)) {
                    final int calendarUniqueId = MppExtendedAttributeParser
                            .parseIntValue((String) row.getItem(iduid));

                    final Calendar calendar = getProject().getCalendars()
                            .getByUid(calendarUniqueId);
                    final CalendarException exception = new CalendarException();

                    if (calendar != null) {
                        for (int i = 0; i < getContext().getValueNames().size(); i++) {
                            switch (fieldNames.indexOf((String) getContext().getValueNames().getItem(i))) {
                                case 0:
                                    exception.setName((String) row.getItem(i));
                                    break;
                                case 1:
                                    exception.setFromInternal(
                                            MppExtendedAttributeParser.parseRange((String) row.getItem(i)).copyDate());
                                    break;
                                case 2:
                                    exception.setToInternal(
                                            MppExtendedAttributeParser.parseRange((String) row.getItem(i)).copyDate());
                                    break;
                                case 3:
                                    exception.setWorkingTimes(new WorkingTimeCollection(
                                            MppExtendedAttributeParser.parseWorkingTimes((String) row.getItem(i))));
                                    break;
                                case 4:
                                    exception.setDayTypesInternal(
                                            MppExtendedAttributeParser.parseDayTypes((String) row.getItem(i)));
                                    break;
                                case 5:
                                    exception.setEnteredByOccurrences(MppExtendedAttributeParser
                                            .isEmptyValue((String) row.getItem(i)));
                                    break;
                                case 6:
                                    exception.setOccurrences(MppExtendedAttributeParser
                                            .parseIntValue((String) row.getItem(i)));
                                    break;
                                case 7:
                                    exception.setType(MppExtendedAttributeParser
                                            .parseRelationCode((String) row.getItem(i)));
                                    break;
                                case 8:
                                    exception.setPeriod(MppExtendedAttributeParser
                                            .parseIntValue((String) row.getItem(i)));
                                    break;
                                case 9:
                                    exception.setMonth(MppExtendedAttributeParser
                                            .parseUnitCode((String) row.getItem(i)));
                                    break;
                                case 10:
                                    exception.setMonthDay(MppExtendedAttributeParser
                                            .parseIntValue((String) row.getItem(i)));
                                    break;
                                case 11:
                                    exception.setMonthItem(MppExtendedAttributeParser
                                            .parseDateFormatCode((String) row.getItem(i)));
                                    break;
                                case 12:
                                    exception.setMonthPosition(MppExtendedAttributeParser
                                            .parseWeekdayCode((String) row.getItem(i)));
                                    break;
                                default: {
                                    break;
                                }
                            }
                        }

                        calendar.getExceptions().add(exception);
                    }
                }
            }
        } finally {
            // Release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }
}
