/*
 * Serializes a resource assignment's timephased intervals into a byte array made of a 44-byte
 * header followed by 28-byte records. serialize checks the list. buildTimephasedBytes then turns
 * calendar caching on and has writeIntervals add a record whenever the rate changes between
 * neighbouring intervals. writeEntry folds in the last interval, and writeSummary writes the
 * totals into the header and the final record slot. The running value, duration and work
 * accumulators are passed between these steps in one-element arrays, so the calls must run in this
 * order.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.Collection2;

final class TimephasedDataWriter3 {
    private final ResourceAssignment assignment;

    TimephasedDataWriter3(ResourceAssignment assignment) {
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.assignment = assignment;
    }

    /**
     * For a type-0 resource, a modified interval gives 20 minutes per unit of getValueToUnits, and
     * an unmodified one gives the average from computeAverageWork. Any other resource gets ratio
     * times duration times units: ratio 0.5 over 480 minutes with units 1 gives 240 minutes in
     * ticks. Contour 8 with zero units counts as units 1.
     */
    private ValueAccumulator computeWorkValue(ResourceAssignment assignment, IGenericCollection<TimephasedData> subList, TimephasedData interval, ValueAccumulator currentDuration, double normalizedRatio) {
        if (isMaterialResource()) {
            if (interval.isModified()) {
                return ValueAccumulator.fromMinutes(20.0 * interval.getValueToUnits());
            } else {
                return computeAverageWork(assignment, subList);
            }
        }
        double units = assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone());
        if (assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8 &&
                MathHelper.abs(units) < Double.MIN_VALUE) {
            units = 1.0;
        }
        return ValueAccumulator.fromTicks(TypeUtil.toLong(Double.valueOf(normalizedRatio * currentDuration.getTicks() * units), 14));
    }

    /**
     * Counts entries whose raw value differs from ZERO; null or empty input gives 0.
     */
    private int countNonZeroEntries(IGenericCollection<TimephasedData> collection) {
        if (collection == null || collection.size() == 0) {
            return 0;
        }
        int count = 0;
        Iterator<TimephasedData> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                if (!ValueAccumulator.areEqual(iterator.next().getValueRaw(), ValueAccumulator.ZERO)) {
                    count++;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return count;
    }

    /**
     * Work for a resource that is not type 0 is cut to a third, so 240 minutes becomes 80; type-0
     * work passes through unchanged.
     */
    private ValueAccumulator adjustForUnits(ValueAccumulator workUnits) {
        return isMaterialResource() ? workUnits : ValueAccumulator.fromMinutes(workUnits.getTotalMinutes() / 3.0);
    }

    /**
     * Calendar working time between copies of the interval's start and finish, using the
     * assignment's calendar or its default.
     */
    private ValueAccumulator calculateInterval(TimephasedData interval) {
        WorkUnit range = assignment.getCalendarOrDefault().getWorkUnitBetween(interval.getStartRaw().copy(), interval.getFinishRaw().copy());
        return range.getWork();
    }

    /**
     * Spreads the assignment's units evenly over the non-zero entries at 20 minutes per unit:
     * units 6 over 3 entries gives 40 minutes. With no non-zero entry it returns ZERO instead of
     * dividing.
     */
    private ValueAccumulator computeAverageWork(ResourceAssignment assignment, IGenericCollection<TimephasedData> allIntervals) {
        int nonZeroCount = countNonZeroEntries(allIntervals);
        if (nonZeroCount != 0) {
            return ValueAccumulator.fromMinutes((assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()) / nonZeroCount) * 20.0);
        } else {
            return ValueAccumulator.ZERO;
        }
    }

    /**
     * Sets the header size to 44 through the array and allocates 72 bytes: the header plus one
     * 28-byte record slot at offset 44. Offset 2 holds 32 and offset 4 holds the header size.
     */
    private byte[] createHeader(int[] intAsRef0) {
        intAsRef0[0] = 44;


        byte[] buffer = new byte[intAsRef0[0] + 28];
        BinaryConverter.writeInt16(32, buffer, 2);
        BinaryConverter.writeInt16(intAsRef0[0], buffer, 4);
        return buffer;
    }

    private boolean isMaterialResource() {
        return assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()) != null && assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone()).getTypedAttribute(Integer.class, Rsc.TYPE.Clone())
                .intValue() == 0;
    }

    /**
     * Null input throws ArgumentNullException and an empty list throws ArgumentException, so the
     * helpers can rely on at least one interval. A single interval produces no records, because
     * writeIntervals skips the last entry and writeEntry writes nothing while the size stays 44.
     */
    final byte[] serialize(Collection2<TimephasedData> intervals) {
        if (intervals == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (intervals.size() < 1) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return buildTimephasedBytes(intervals);
    }

    private void applyWorkContour(byte[] buffer) {
        int contourType = assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone());
        // Contour 8 leaves offset 28 at the zero it had when the buffer was allocated.
        if (contourType != 8) {
            BinaryConverter.writeInt16(contourType, buffer, 28);
        }
    }

    private byte[] buildTimephasedBytes(Collection2<TimephasedData> list) {
        // Fresh copies of ZERO, because each accumulator is later overwritten in place with
        // copyTo.
        ValueAccumulator cumulative = ValueAccumulator.ZERO.copy();
        ValueAccumulator actualDuration = ValueAccumulator.ZERO.copy();
        ValueAccumulator unsummarized = ValueAccumulator.ZERO.copy();
        int count = 0;

        int[] headerSizeAsRef = {0};
        byte[] summary = createHeader(headerSizeAsRef);
        int headerSize = headerSizeAsRef[0];

        // Caching stays on for the many calendar queries made by the helpers and is switched off
        // just before the method returns.
        this.assignment.getCalendarOrDefault().setCaching(true);

        ValueAccumulator[] unsummarizedAsRef = {unsummarized};
        ValueAccumulator[] cumulativeAsRef = {cumulative};
        ValueAccumulator[] actualDurationAsRef = {actualDuration};
        int[] countAsRef = {count};
        byte[][] summaryAsRef = {summary};
        headerSizeAsRef[0] = headerSize;
        // writeIntervals moves headerSizeAsRef[0] past each record it keeps and resizes the buffer
        // through summaryAsRef, so all results are read back from the arrays afterwards.
        int intervalsEnd = writeIntervals(list, unsummarizedAsRef, cumulativeAsRef,
                actualDurationAsRef, countAsRef, summaryAsRef, headerSizeAsRef);
        unsummarizedAsRef[0].copyTo(unsummarized);
        cumulativeAsRef[0].copyTo(cumulative);
        actualDurationAsRef[0].copyTo(actualDuration);

        int intervalCount = countAsRef[0];
        byte[] intervalBytes = summaryAsRef[0];
        int summaryOffset = headerSizeAsRef[0];

        cumulativeAsRef[0] = cumulative;
        actualDurationAsRef[0] = actualDuration;
        unsummarizedAsRef[0] = unsummarized;
        countAsRef[0] = intervalCount;
        writeEntry(list, cumulativeAsRef, intervalBytes, intervalsEnd, actualDurationAsRef,
                unsummarizedAsRef, countAsRef);
        cumulativeAsRef[0].copyTo(cumulative);
        actualDurationAsRef[0].copyTo(actualDuration);
        unsummarizedAsRef[0].copyTo(unsummarized);

        int entryCount = countAsRef[0];
        summaryAsRef[0] = intervalBytes;
        // summaryOffset is the open record slot where writeSummary puts the final totals.
        writeSummary(entryCount, list, summaryAsRef, cumulative.copy(),
            summaryOffset, actualDuration.copy(), unsummarized.copy());

        byte[] result = summaryAsRef[0];

        // The count is written last because writeEntry may have raised it.
        writeCount(entryCount, result);
        applyWorkContour(result);
        this.assignment.getCalendarOrDefault().setCaching(false);

        return result;
    }

    /**
     * Writes the final record at contourSize only when at least one record was counted, then the
     * header totals: work at offset 8, cumulative value at 16 and duration at 24. Each duration is
     * stored as its ticks times 8 through encodeMinutesDuration4.
     */
    private void writeSummary(int intvCount, Collection2<TimephasedData> intervals, byte[][] result, ValueAccumulator localCumulative, int contourSize, ValueAccumulator localActualDuration, ValueAccumulator actualWork) {
        if (intvCount > 0) {
            BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(localCumulative.copy()), result[0], contourSize);
            ValueAccumulator durationUnit = new ValueAccumulator(localActualDuration.getTicks() * 8L);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(durationUnit), result[0], contourSize + 24);
        }

        BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(actualWork.copy()), result[0], 8);

        BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(localCumulative.copy()), result[0], 16);

        // For a type-0 resource, the header duration is replaced by the calendar work from the
        // first interval's start to the last interval's finish; the record written above keeps the
        // summed duration.
        if (isMaterialResource()) {

            TimephasedData firstInterval = intervals.get(0);
            TimephasedData lastInterval = intervals.get(intervals.size() - 1);

            assignment.getCalendarOrDefault()
                .getWorkBetween(firstInterval.getStartRaw().copy(), lastInterval.getFinishRaw().copy(), null)
                .copyTo(localActualDuration);
        }

        {
            ValueAccumulator durationUnit = new ValueAccumulator(localActualDuration.getTicks() * 8L);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(durationUnit), result[0], 24);
        }
    }


    /**
     * Folds in the last interval, which writeIntervals skips. Its value is added to the cumulative
     * total and its calendar time to the duration. A third of that time replaces the work total
     * for a type-0 resource and is added to it otherwise.
     */
    private void writeEntry(
            Collection2<TimephasedData> intervals,
            ValueAccumulator[] localCumulativeAsRef,
            byte[] result,
            int size,
            ValueAccumulator[] localActualDurationAsRef,
            ValueAccumulator[] actualWorkAsRef,
            int[] countAsRef) {


        TimephasedData lastEntry = intervals.get(intervals.size() - 1);


        ValueAccumulator.add(localCumulativeAsRef[0], lastEntry.getValueRaw()).copyTo(localCumulativeAsRef[0]);


        ValueAccumulator lastInterval = calculateInterval(lastEntry).copy();


        ValueAccumulator.add(localActualDurationAsRef[0], lastInterval).copyTo(localActualDurationAsRef[0]);


        ValueAccumulator actualWork = ValueAccumulator.fromMinutes(lastInterval.getTotalMinutes() / 3.0);
        if (isMaterialResource()) {

            actualWork.copyTo(actualWorkAsRef[0]);
        } else {


            ValueAccumulator.add(actualWorkAsRef[0], actualWork).copyTo(actualWorkAsRef[0]);
        }

        // Runs only when records follow the 44-byte header. The last entry's value divided by 3 is
        // written 20 bytes before size; for example, size 100 puts it at 80, the work slot of the
        // record that starts at 72. The record count then rises by one.
        if (size > 0x2C) {

            ValueAccumulator workValue = ValueAccumulator.fromMinutes(lastEntry.getValueRaw().getTotalMinutes() / 3.0);
            BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(workValue.copy())
                , result, size - 0x14);


            countAsRef[0]++;
        }
    }

    private void writeCount(int i, byte[] summary) {
        BinaryConverter.writeInt16(i, summary, 0);
    }

    /**
     * Walks every interval except the last, skips leading zero-value entries and entries that
     * start on a non-working day, and adds each remaining entry's value and calendar time to the
     * totals. If the entry's rate equals the next one, the current slot is rewritten; otherwise
     * the buffer grows by 28 bytes and the offset moves on. The return value adds 28 when the last
     * kept entry grew the buffer.
     */
    private int writeIntervals(Collection2<TimephasedData> list, ValueAccumulator[] unsummarizedAsRef, ValueAccumulator[] localCumulativeAsRef,

                               ValueAccumulator[] localActualDurationAsRef, int[] countAsRef, byte[][] resultAsRef,

                               int[] offsetAsRef) {
        boolean firstVariant = false;
        boolean adjusted = false;


        for (int i = 0; i < list.size() - 1; i++) {
            TimephasedData entry = list.get(i);

            ValueAccumulator entryDuration = calculateInterval(entry).copy();

            ValueAccumulator entryValue = entry.getValueRaw().copy();

            // A zero first entry starts a run of leading zeros; later zeros are skipped while
            // firstVariant holds, and the first non-zero entry ends the run for good.
            if ((entryValue.getTicks() == 0L) && (i == 0)) {

                firstVariant = true;

                continue;
            }
            if (ValueAccumulator.areEqual(entryValue, ValueAccumulator.ZERO) && firstVariant) {
                continue;
            }

            firstVariant = false;


            if (!assignment.getCalendarOrDefault().isWorkingDay(entry.getStartRaw().copy())) {

                continue;
            }

            // A zero duration is divided as 1; for example, 240 value ticks over 480 duration
            // ticks gives 0.5.
            double normalizedRatio = (double) entryValue.getTicks() / (entryDuration.getTicks() != 0L ? entryDuration.getTicks() : 1L);
            // This overwrites unsummarizedAsRef[0] rather than adding to it, so it holds only the
            // latest kept entry's work.
            computeWorkValue(assignment, list, entry, entryDuration.copy(), normalizedRatio).copyTo(unsummarizedAsRef[0]);


            adjustForUnits(unsummarizedAsRef[0].copy()).copyTo(unsummarizedAsRef[0]);
            ValueAccumulator.add(localCumulativeAsRef[0], entryValue).copyTo(localCumulativeAsRef[0]);
            ValueAccumulator.add(localActualDurationAsRef[0], entryDuration).copyTo(localActualDurationAsRef[0]);


            long durationTicks = entryDuration.getTicks();
            double nextInterval = 0.0;
            if (durationTicks != 0L) {
                // The next entry's value is divided by this entry's duration, not its own; with a
                // zero duration, nextInterval stays 0.0.
                nextInterval = (double) list.get(i + 1).getValueRaw().getTicks() / durationTicks;
            }

            // Look ahead for the next interval with a non-zero duration.
            for (int nextIndex = i + 1; DoubleUtils.isNaN(nextInterval) && nextIndex < list.size(); nextIndex++) {
                long duration = calculateInterval(list.get(nextIndex)).getTicks();

                if (duration != 0L) {
                    nextInterval = (double) list.get(nextIndex).getValueRaw().getTicks() / duration;
                }
            }


            // Equal rates (difference not above Double.MIN_VALUE), a NaN rate, or a null value
            // with zero ticks rewrite the same slot, so consecutive entries at one rate share a
            // single record.
            if ((entry.getValue() == null && entry.getValueRaw().getTicks() == 0L)
                    || !(MathHelper.abs(normalizedRatio - nextInterval) > Double.MIN_VALUE)
                    || DoubleUtils.isNaN(normalizedRatio)) {

                BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(localCumulativeAsRef[0].copy()), resultAsRef[0], offsetAsRef[0]);


                BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(unsummarizedAsRef[0].copy()), resultAsRef[0], offsetAsRef[0] + 0x8);
                ValueAccumulator durationUnit = new ValueAccumulator(localActualDurationAsRef[0].getTicks() * 8L);
                BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(durationUnit), resultAsRef[0], offsetAsRef[0] + 0x18);

                adjusted = false;
            } else {
                // Growing by one record keeps a free slot past the new offset for the next write.
                ListUtils.resize(resultAsRef, resultAsRef[0].length + 28);
                countAsRef[0]++;

                BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(localCumulativeAsRef[0].copy()), resultAsRef[0], offsetAsRef[0]);


                BinaryConverter.copyBytes(BinaryConverter.encodeTenthMinutes(unsummarizedAsRef[0].copy()), resultAsRef[0], offsetAsRef[0] + 0x8);


                ValueAccumulator durationUnit = new ValueAccumulator(localActualDurationAsRef[0].getTicks() * 8L);
                BinaryConverter.copyBytes(BinaryConverter.encodeMinutesDuration4(durationUnit), resultAsRef[0], offsetAsRef[0] + 0x18);

                offsetAsRef[0] += 0x1C;
                adjusted = true;
            }
        }

        return offsetAsRef[0] + (adjusted ? 0x1C : 0);
    }
}
