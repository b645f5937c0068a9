/*
 * Builds a 424-byte week-day block from the project's default week days once, in the constructor.
 * Each of the seven 60-byte slots gets a false flag, an interval count, the work duration, start
 * times, interval lengths and running totals, at offsets held in DayOffsets. Days beyond the
 * default list come from new WeekDay with CalendarHelper's day number. getData returns the buffer
 * itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class WeekDayDataBuilder {
    private byte[] weekDayData;
    private final Project project;

    /**
     * Within a slot, the count sits at +2, the starts at +8, the interval lengths at +20 and the
     * running totals at +40.
     */
    private final ItemValueMap offsets =
            new WeekDayDataBuilder.DayOffsets();

    WeekDayDataBuilder(Project p) {
        this.project = p;
        buildData();
    }

    /**
     * Day 0 starts at 4 and day 6 at 364, ending at 424, the size returned by getDataSize. Both
     * methods are called from the constructor, so overrides run before subclass fields are set.
     */
    protected int getDayOffset(int dayIndex) {
        return (60 * dayIndex) + 4;
    }

    protected int getDataSize() {
        return 0x1A8;
    }

    private void buildData() {
        WeekDay cur;
        this.weekDayData = new byte[getDataSize()];
        for (int num = 0; num < 7; num++) {
            // A fresh WeekDay from getWeekDayValues is used when the default list is empty or its
            // size is at most num.
            if ((this.project.getDefaultWeekWorkingDays().size() <= num)
                    || (this.project.getDefaultWeekWorkingDays().size() == 0)) {
               cur = new WeekDay(
                        CalendarHelper.getWeekDayNumbers()[num]);
            } else {
                cur = this.project.getDefaultWeekWorkingDays().get(
                        num);
            }

            int n = getDayOffset(num);
            BinaryConverter.copyBytes(
                    BinaryConverter.encodeBool(false),
                    this.weekDayData,
                    n);

            BinaryConverter.writeInt16(
                    cur.getWorkingTimes().size(),
                    this.weekDayData,
                    n + this.offsets.getCount(35));

            // The work duration is added to a default DateTimeValue and encoded at slot offset 4;
            // a null encoding becomes two zero bytes.
            byte[] hoursData = BinaryConverter.encodeDateWord(
                    new DateTimeValue().add(cur.getWorkDuration().copy()).copy());

            if (hoursData == null) {
                hoursData = new byte[2];
            }
            ArrayHelper.copy(
                    ArrayHelper.wrap(hoursData),
                    0,
                    ArrayHelper.wrap(this.weekDayData),
                    n + 4,
                    hoursData.length);
            int count = cur.getWorkingTimes().size();
            ValueAccumulator total = ValueAccumulator.ZERO.copy();
            // Each start takes 2 bytes; each length and total takes 4, computed as ticks divided
            // by 60000000 and truncated. Two 4-hour intervals give totals of 4h and then 8h in
            // those units.
            for (int j = 0; j < count; j++) {
                WorkingTime time = cur.getWorkingTimes().get(j);
                hoursData = BinaryConverter.encodeDateWord(time.getStart().copy());

                if (hoursData == null)
                    hoursData = new byte[2];

                ArrayHelper.copy(
                        ArrayHelper.wrap(hoursData),
                        0,
                        ArrayHelper.wrap(this.weekDayData),
                        n + (j * 2) + this.offsets.getCount(36),
                        hoursData.length);

                // running sum of the working time of the day
                ValueAccumulator.add(
                        total,
                        DateTimeValue.subtract(time.getEnd(),
                                time.getStart())).copyTo(total);

                BinaryConverter.writeInt32(
                                (int) (DateTimeValue
                                        .subtract(time.getEnd(),
                                                time.getStart()).getTicks() / 60000000L), this.weekDayData,
                                n + (j * 4) + this.offsets.getCount(37));

                BinaryConverter.writeInt32(
                        (int) (total.getTicks() / 60000000L),
                        this.weekDayData,
                        n + (j * 4) + this.offsets.getCount(38));
            }
        }
    }

    final byte[] getData() {
        return weekDayData;
    }

    private static final class DayOffsets
            extends ItemValueMap {
        public DayOffsets() {
            setCount(35, 2);
            setCount(36, 8);
            setCount(37, 20);
            setCount(38, 40);
        }
    }
}
