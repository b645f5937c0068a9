/*
 * Writes calendar records. serializeWorkingDays packs a project's default week into a 420-byte
 * buffer of seven 60-byte day slots. writeValueBlocks writes the value table through a
 * BinaryTableWriter and then, if the writer has offset streams, writes zero-filled offset blocks
 * of the same count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class CalendarDataWriter extends RowTableWriter {

    protected CalendarDataWriter(Project project, StorageEntry target) {
        super(project, target);
    }

    /**
     * Day i occupies bytes i*60 to i*60+59. Each slot holds the period count, the day kind, each
     * period's start, each period's length and a running total.
     */
    static byte[] serializeWorkingDays(Project project, DataBlock record) {
        byte[] result = new byte[60 * 7];
        for (int i = 0; i < 7; i++) {
            WeekDay day;

            // Falls back to a fresh WeekDay when the project lists fewer than i+1 days. For
            // example, a list of 5 days gives default days for i = 5 and 6, so the buffer always
            // holds seven slots.
            if (project.getDefaultWeekWorkingDays().size() <= i || project.getDefaultWeekWorkingDays().size() == 0) {
                day = new WeekDay(CalendarHelper.getDaysOfWeek()[i]);
            } else {
                day = project.getDefaultWeekWorkingDays().get(i);
            }

            int dayBase = i * 60;

            // The count and the per-period fields are placed through record.getOffset. The day
            // kind at +4 and the running totals at +40 use fixed positions within the slot.
            ByteWriter.writeInt16(day.getWorkingTimes().size(), result, dayBase + record.getOffset(132));
            ByteWriter.writeInt16(day.getDayKind().getValue(), result, dayBase + 4);

            int wtCount = day.getWorkingTimes().size();
            // The running total of the day's working durations restarts from a copy of ZERO for
            // every day.
            ValueAccumulator sharedFrom = ValueAccumulator.ZERO.copy();
            for (int index = 0; index < wtCount; ++index) {
                WorkingTime wt = day.getWorkingTimes().getAt(index);

                // Each period start takes 2 bytes, so the start of period k is at slot + k*2 +
                // getOffset(133).
                ByteWriter.writeInt16(wt.getFrom().getTimeOfDay().getValue(), result, dayBase + index * 2 + record.getOffset(133));

                // accumulate the working durations of the day
                ValueAccumulator.add(sharedFrom, DateTimeValue.subtract(wt.getTo(), wt.getFrom())).copyTo(sharedFrom);

                // Integer division by 60000000 truncates. For example, a period of 90000000 ticks
                // is written as 1.
                ByteWriter.writeInt32((int) (DateTimeValue.subtract(wt.getTo(), wt.getFrom()).getTicks() / 60000000L), result,
                        dayBase + index * 4 + record.getOffset(134));

                // This is the cumulative total after each period. For periods of 120000000 and
                // 60000000 ticks, the values written are 2 and then 3.
                ByteWriter.writeInt32((int) (sharedFrom.getTicks() / 60000000L), result, dayBase + index * 4 + 40);
            }
        }
        return result;
    }

    /**
     * Writes blockCount empty key/value pairs sized by the column and row offsets, matching the
     * number of value blocks just written. It does nothing when there are no offset streams.
     */
    private void fillBlocks(int blockCount) {

        if (!hasOffsetStreams()) {
            return;
        }

        KeyValuePair[] zeroData = createPairArray(blockCount);
        for (int index = 0; index < blockCount; index++) {
            zeroData[index] = new KeyValuePair<byte[], byte[]>(new byte[getColumnOffset()], new byte[getRowOffset()]);
        }

        BinaryTableWriter zeroBlockWriter = new BinaryTableWriter(ArrayHelper.asList(zeroData), getColumnOffset(),
                getRowOffset());
        writeOffsetBlocks(zeroBlockWriter);
    }

    @Override
    protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> blocks) {
        BinaryTableWriter blockWriter = new BinaryTableWriter(blocks, getColumnCount(), -1);
        writeValueTable(blockWriter);
        // The order matters: the value table is written first, then the same number of zero offset
        // blocks.
        fillBlocks(blocks.size());
    }
}
