/*
 * Reads calendar exception rows from the context and adds each one as a CalendarException to the
 * calendar whose UID the row names. The context supplies a header row of tokens and groups of row
 * values. Each token's position in EXCEPTION_FIELDS picks which exception property the value in
 * the same column sets. Rows with no values are skipped, every row is skipped when the calendar id
 * column is absent, and a row that names no known calendar builds an exception that is then
 * dropped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class MpxCalendarExceptionReader extends ProjectContextBase {
    
    MpxCalendarExceptionReader(Project project, LocalizedStringTable map) {
        super(project, map);
    }
    
    /**
     * Order matters: a token's index in this table is the case number in the switch in initialize.
     */
    private static final NameTable EXCEPTION_FIELDS = new NameTable(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
   
    @Override
    void initialize() {
        // uid is a column index into each row, not a calendar UID; at -1 no row is read.
        int uid = getContext().indexOf(StringDecoder.decode(new byte[]{}));
       
        // Each group is one row of string values, aligned by column with getTokens().
        Iterator iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList<String> exceptionData = (ItemList<String>) iterator.next();
                if (exceptionData.size() > 0 && uid > -1) {
                    // getByUid may return null for an unknown id, which is handled below.
                    int calendarID = ExtendedAttributeParser.parseInt(exceptionData.get(uid));
                    Calendar calendar = getProject().getCalendars().getByUid(calendarID);
                    // A new exception is made for each row, so no property carries over from the
                    // previous row.
                    CalendarException exception = new CalendarException();
                    
                    if (calendar != null) {
                        int counter = 0;
                        while (true) {
                            // The row is read at every token index, so it is expected to hold a
                            // value for each header column.
                            if (!(counter < getContext().getTokens().size())) {
                                break;
                            }
                            
                            // A token whose index in EXCEPTION_FIELDS is outside 0 to 12 goes to
                            // the default case, and its column is ignored.
                            switch (EXCEPTION_FIELDS.indexOf((String) getContext().getTokens().get(counter))) {
                                case 0:
                                    exception.setName(exceptionData.get(counter));
                                    break;
                                case 1:
                                    exception.setStartRange(ExtendedAttributeParser.parseRateSchedule(exceptionData.get(counter)).copy());
                                    break;
                                case 2:
                                    exception.setEndRange(ExtendedAttributeParser.parseRateSchedule(exceptionData.get(counter)).copy());
                                    break;
                                case 3:
                                    exception.setWorkingTimes(new WorkingTimeCollection(ExtendedAttributeParser.parseWorkingTimes(exceptionData.get(counter))));
                                    break;
                                case 4:
                                    exception.setDaysOfWeek(ExtendedAttributeParser.parseDayTypes(exceptionData.get(counter)));
                                    break;
                                case 5:
                                    exception.setEnteredByOccurrences(ExtendedAttributeParser.isNullValue(exceptionData.get(counter)));
                                    break;
                                case 6:
                                    exception.setOccurrences(ExtendedAttributeParser.parseInt(exceptionData.get(counter)));
                                    break;
                                case 7:
                                    exception.setType(ExtendedAttributeParser.parseAccrueCode(exceptionData.get(counter)));
                                    break;
                                case 8:
                                    exception.setPeriod(ExtendedAttributeParser.parseInt(exceptionData.get(counter)));
                                    break;
                                case 9:
                                    exception.setMonth(ExtendedAttributeParser.parseFrequencyCode(exceptionData.get(counter)));
                                    break;
                                case 10:
                                    exception.setMonthDay(ExtendedAttributeParser.parseInt(exceptionData.get(counter)));
                                    break;
                                case 11:
                                    exception.setMonthItem(ExtendedAttributeParser.parseDurationUnitCode(exceptionData.get(counter)));
                                    break;
                                case 12:
                                    exception.setMonthPosition(ExtendedAttributeParser.parseAccrualCode(exceptionData.get(counter)));
                                    break;
                                default:
                                    break;
                            }
                            
                            counter++;
                        }
                        // Added only after every column has been applied; a row whose calendar is
                        // null never reaches here.
                        calendar.getExceptions().add(exception);
                    }
                }
            }
        } finally {
            // The iterator is disposed even when parsing a row throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

}
