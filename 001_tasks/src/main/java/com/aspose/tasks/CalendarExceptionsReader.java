/*
 * Parses calendar exception records from a binary calendar block and adds them to a Calendar's
 * exception list. computeIndex reads a record count at byte 420 and walks the variable-length
 * records that start at byte 424. For each record it reads the date range, occurrence data,
 * recurrence details, working-time intervals and an optional name. The recurrence details come
 * from readExceptionDetails at record offset 72, where a mapped type code chooses which bytes
 * matter. It returns the offset just past the last record, and each record takes 92 bytes plus its
 * name length rounded by roundUpTo4.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class CalendarExceptionsReader implements CalendarIndexFunction
{
    /**
     * Builds a map of raw month-item byte values 0 to 9 onto themselves. Any other byte is absent,
     * so its lookup in readExceptionDetails yields the -1 passed as the default.
     */
    private static GenericDictionary<Integer, Integer> createMonthItemMap()
    {
        GenericDictionary<Integer, Integer> monthItemMap =
                new Dictionary<Integer, Integer>();
        monthItemMap.addItem(0, 0);
        monthItemMap.addItem(1, 1);
        monthItemMap.addItem(2, 2);
        monthItemMap.addItem(3, 3);
        monthItemMap.addItem(4, 4);
        monthItemMap.addItem(5, 5);
        monthItemMap.addItem(6, 6);
        monthItemMap.addItem(7, 7);
        monthItemMap.addItem(8, 8);
        monthItemMap.addItem(9, 9);
        return monthItemMap;
    }

    /**
     * Maps raw month-position byte values 0 to 4 onto themselves. Any other byte is absent and
     * falls back to the -1 default given at the lookup.
     */
    private static GenericDictionary<Integer, Integer> createMonthPositionMap()
    {
        GenericDictionary<Integer, Integer> monthPositionMap =
                new Dictionary<Integer, Integer>();
        monthPositionMap.addItem(0, 0);
        monthPositionMap.addItem(1, 1);
        monthPositionMap.addItem(2, 2);
        monthPositionMap.addItem(3, 3);
        monthPositionMap.addItem(4, 4);
        return monthPositionMap;
    }

    /**
     * Decodes the recurrence part of one record at offset: the 16-bit type word comes first, and
     * the type decides which of the bytes at offset+4 to offset+7 are read.
     */
    private void readExceptionDetails(
            CalendarException calendarException,
            ByteSlice data,
            int offset)
    {
        GenericDictionary<Integer, Integer> monthItemMap =
                createMonthItemMap();
        GenericDictionary<Integer, Integer> monthPositionMap =
                createMonthPositionMap();

        // The word is cast to short and masked back to 0..65535; for example, raw 0xFFFF is -1 as
        // a short and 65535 after the mask. An unmapped code becomes type 0, which reads nothing
        // more.
        short hexType = (short) ByteWriter.readUInt16At(data.copy(), offset);
        calendarException.setType(
                DictionaryUtils.getIntValue(
                        CalendarConverter.getIdMap(),
                        hexType & 65535, 0));

        switch (calendarException.getType())
        {

            // These types carry no further fields, so the method returns before any other byte is
            // read.
            case 0:
            case 7:
            case 8:
                return;

            // Type 1 reads the period at +6, the month at +4 and the day of the month at +5.
            case 1:

                calendarException.setPeriod(ByteWriter.readUInt16At(data.copy(),
                        offset + 6) & 0xFFFF);

                // The stored month is one lower than the lookup key; for example, byte 0 becomes
                // key 1 in the month-number table, and a key missing from that table gives -1.
                int monthValue = (int)(data.byteAt(offset + 4) & 0xFF) + 1;

                calendarException.setMonth(
                        DictionaryUtils.elementOrDefault(
                                DateShiftUtil.getMonthNumbers(),
                                monthValue, -1).intValue());

                calendarException.setMonthDay((int)data.byteAt(offset + 5) & 0xFF);
                break;

            // Type 2 reads the month at +4, the position at +5 and the item at +6, and reads no
            // period.
            case 2:
                monthValue = (int)(data.byteAt(offset + 4) & 0xFF) + 1;

                calendarException.setMonth(
                        DictionaryUtils.elementOrDefault(
                                DateShiftUtil.getMonthNumbers(),
                                monthValue, -1).intValue());

                calendarException.setMonthPosition(
                        DictionaryUtils.getIntValue(
                                monthPositionMap,
                               (int)(data.byteAt(offset + 5)) & 0xFF,
                                -1));

                calendarException.setMonthItem(
                        DictionaryUtils.getIntValue(
                                monthItemMap,
                               (int)(data.byteAt(offset + 6)) & 0xFF,
                                -1));
                break;

            // Type 3 reads the period at +6 and the day of the month at +4.
            case 3:
                calendarException.setPeriod(
                        ByteWriter.readUInt16At(data.copy(), offset + 6) & 0xFFFF);

                calendarException.setMonthDay((int)(data.byteAt(offset + 4)) & 0xFF);
                break;

            // Type 4 reads the period at +6, the position at +4 and the item at +5.
            case 4:
                calendarException.setPeriod(
                        ByteWriter.readUInt16At(data.copy(), offset + 6) & 0xFFFF);

                calendarException.setMonthPosition(
                        DictionaryUtils.getIntValue(
                                monthPositionMap,
                               (int)(data.byteAt(offset + 4)) & 0xFF,
                                -1));

                calendarException.setMonthItem(
                        DictionaryUtils.getIntValue(
                                monthItemMap,
                               (int)(data.byteAt(offset + 5)) & 0xFF,
                                -1));
                break;

            // Type 5 reads the period at +6 and hands the unsigned 16-bit value at +4 to
            // DayTypeCollection.
            case 5:
                calendarException.setPeriod(ByteWriter.readUInt16At(data.copy(),
                        offset + 6) & 0xFFFF);

                int dayCount = (ByteWriter.readUInt16At(data.copy(),
                        offset + 4) & 0xFFFF);
                calendarException.setDaysOfWeek(new DayTypeCollection(dayCount));
                break;

            // Type 6 reads only the period, taken from +4 rather than +6.
            case 6:
                calendarException.setPeriod(ByteWriter.readUInt16At(data.copy(),
                        offset + 4) & 0xFFFF);
                break;

            default:
                break;
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.aspose.tasks.CalendarIndexFunction#computeIndex(com.aspose.tasks.Calendar
     * , com.aspose.tasks.ByteSlice)
     */
    @Override
    public final int computeIndex(Calendar calendar, ByteSlice data)
    {
        // The exception count is an unsigned 16-bit value; the first record begins four bytes
        // after it.
        int exceptionCount = ByteWriter.readUInt16At(data.copy(), 420) & 0xFFFF;
        int offset = 424;
        for (int number = 0; number < exceptionCount; number++)
        {
            // The start and end dates sit at record offsets 0 and 2.
            DateTimeValue startDate = ByteWriter.readDate(
                    data.copy(), offset).copy();
            DateTimeValue endDate = ByteWriter.readDate(
                    data.copy(), offset + 2).copy();
            CalendarException calendarException = new CalendarException();
            // The start is cut to its date, and the end is pushed forward 1439 minutes (23 h 59
            // min) so the range covers the whole last day.
            calendarException.setStartRange(
                    startDate.getDate().copy());
            calendarException.setEndRange(
                    endDate.addMinutes(1439.0).copy());
            calendarException.setOccurrences(
                    ByteWriter.readUInt16At(data.copy(), offset + 4) & 0xFFFF);
            // Only bit 0 of the flags word at offset+8 sets this flag.
            calendarException.setEnteredByOccurrences(
                    (ByteWriter.readUInt16At(data.copy(), offset + 8) & 0xFFFF & 1) == 1);
            readExceptionDetails(
                    calendarException,
                    data.copy(),
                    offset + 72);

            // A count of zero marks a non-working day. Start times are 2-byte values from +20 and
            // spans are 4-byte values from +32; with two intervals the starts are at +20 and +22,
            // the spans at +32 and +36, and each end is start plus span.
            int workingTimeCount =
                    ByteWriter.readUInt16At(data.copy(), offset + 14) & 0xFFFF;
            calendarException.setDayWorking(workingTimeCount != 0);
            for (int workingTimeNumber = 0; workingTimeNumber < workingTimeCount; workingTimeNumber++)
            {
                DateTimeValue startTime = ByteWriter.readTimeValue(
                        data.copy(),
                        offset + 20 + workingTimeNumber * 2).copy();
                DateTimeValue endTime = DateTimeValue.add(startTime,
                        ByteWriter.readSpan(
                                data.copy(),
                                offset + 32 + workingTimeNumber * 4)).copy();
                WorkingTime workingTime = new WorkingTime(
                        startTime.copy(),
                        endTime.copy());
                calendarException.getWorkingTimes().addNotify(workingTime);
            }

            // The exception joins the calendar before its name is set; the name is then written to
            // the same object.
            calendar.getExceptions().add(calendarException);

            // The name length is a signed 32-bit value at +88, and the text follows at +92; zero
            // or a negative value leaves the name unset.
            int nameLength = ByteWriter.readInt32At(data.copy(), offset + 88);
            if (nameLength > 0)
            {
                calendarException.setName(
                        ByteWriter.readStringRange(
                                data.copy(),
                                offset + 88 + 4,
                                nameLength));
            }

            // The record size is 92 plus the rounded name length; for example, a length of 5
            // rounds to 8, so the next record starts 100 bytes on, and a length of 0 advances
            // exactly 92.
            nameLength = ByteWriter.roundUpTo4(nameLength);
            offset += 88 + 4 + nameLength;
        }
        // The offset past the last record lets the caller continue reading the block from there.
        return offset;
    }
}
