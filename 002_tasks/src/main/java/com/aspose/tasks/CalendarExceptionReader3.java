/*
 * Turns the rows of a localized string table into calendar exceptions attached to the project's
 * calendars. initialize finds the column that holds a calendar unique id, then walks every row
 * group, resolves the calendar for that row and fills a new CalendarException. Each column is
 * routed to a setter by matching the column's token against the fieldNames table and using its
 * position there. A row is used only when it is non-empty, the id column exists and the calendar
 * is found. The group iterator is released in a finally block, so it is freed even when parsing
 * throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class CalendarExceptionReader3 extends ProjectContextBase {
    /**
     * Stores the project and the string table in the base class; initialize reads them back
     * through getProject and getContext.
     */
    CalendarExceptionReader3(final Project project, final LocalizedStringTable context) {
        super(project, context);
    }

    /**
     * Thirteen decoded column names. A token's position in this table, 0 to 12, selects the switch
     * case in initialize, so reordering the entries changes which setter receives which column.
     */
    private static final NameTable fieldNames = new NameTable(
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
        // Position of the calendar id column among the context's tokens; when it is -1 the check
        // below fails for every row and nothing is read.
        final int iduid = getContext().indexOf(
                StringDecoder.decode(new byte[]{}));
        // Each group is one row, whose items line up by position with the context's tokens.
        final Iterator iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                final ItemList row = (ItemList) iterator.next();
                // Empty rows are skipped, as are all rows when the id column is absent.
                if ((row.size() > 0) && (iduid > -1)) {
                    final int calendarUniqueId = MppExtendedAttributeParser
                            .parseIntValue((String) row.get(iduid));

                    // When no calendar has this uid, the exception built below is discarded and
                    // the row has no effect.
                    final Calendar calendar = getProject().getCalendars()
                            .getByUid(calendarUniqueId);
                    // A fresh exception per row, so values from one row never carry over into the
                    // next.
                    final CalendarException exception = new CalendarException();

                    if (calendar != null) {
                        // Token i names the column whose value is row item i, so tokens and row
                        // items must be in the same order.
                        for (int i = 0; i < getContext().getTokens().size(); i++) {
                            // Tokens that do not resolve to a position from 0 to 12 fall through
                            // to the default case and their column is ignored.
                            switch (fieldNames.indexOf((String) getContext().getTokens().get(i))) {
                                case 0:
                                    exception.setName((String) row.get(i));
                                    break;
                                case 1:
                                    // The range parsed from the text is copied before it is stored
                                    // on the exception.
                                    exception.setStartRange(
                                            MppExtendedAttributeParser.parseRange((String) row.get(i)).copy());
                                    break;
                                case 2:
                                    exception.setEndRange(
                                            MppExtendedAttributeParser.parseRange((String) row.get(i)).copy());
                                    break;
                                case 3:
                                    // The parsed working times are wrapped in a new collection
                                    // before being set.
                                    exception.setWorkingTimes(new WorkingTimeCollection(
                                            MppExtendedAttributeParser.parseWorkingTimes((String) row.get(i))));
                                    break;
                                case 4:
                                    exception.setDaysOfWeek(
                                            MppExtendedAttributeParser.parseDayTypes((String) row.get(i)));
                                    break;
                                case 5:
                                    exception.setEnteredByOccurrences(MppExtendedAttributeParser
                                            .isEmptyValue((String) row.get(i)));
                                    break;
                                case 6:
                                    exception.setOccurrences(MppExtendedAttributeParser
                                            .parseIntValue((String) row.get(i)));
                                    break;
                                case 7:
                                    exception.setType(MppExtendedAttributeParser
                                            .parseRelationCode((String) row.get(i)));
                                    break;
                                case 8:
                                    exception.setPeriod(MppExtendedAttributeParser
                                            .parseIntValue((String) row.get(i)));
                                    break;
                                case 9:
                                    exception.setMonth(MppExtendedAttributeParser
                                            .parseUnitCode((String) row.get(i)));
                                    break;
                                case 10:
                                    exception.setMonthDay(MppExtendedAttributeParser
                                            .parseIntValue((String) row.get(i)));
                                    break;
                                case 11:
                                    exception.setMonthItem(MppExtendedAttributeParser
                                            .parseDateFormatCode((String) row.get(i)));
                                    break;
                                case 12:
                                    exception.setMonthPosition(MppExtendedAttributeParser
                                            .parseWeekdayCode((String) row.get(i)));
                                    break;
                                default: {
                                    break;
                                }
                            }
                        }

                        // The exception is added only after every column of the row has been
                        // applied.
                        calendar.getExceptions().add(exception);
                    }
                }
            }
        } finally {
            // Release the iterator if it holds resources
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
