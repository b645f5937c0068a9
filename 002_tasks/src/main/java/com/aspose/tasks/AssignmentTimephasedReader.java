/*
 * Decodes the binary timephased blocks of a resource assignment. applyTimephasedData is the hub:
 * it reads the fourth slice as baseline exception ranges and builds three CalendarSegmentBuilder
 * lists from the first three slices. It then inserts TimephasedData records from the fifth slice,
 * merges runs of equal weight and passes everything to setTimephasedSegments. Segment records
 * store cumulative values, so each reader moves start dates through the assignment calendar by the
 * growth since the previous record. readCostRateTable and readAvailabilityTable are standalone
 * decoders that no other method in this class calls.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class AssignmentTimephasedReader
{
    /**
     * Folds each run of consecutive items with equal weights into one item. That item keeps the
     * first item's start and weight and the last item's cumulative duration and origin. Weights
     * 0.5, 0.5, 1.0 become two items. A null builder, or one with fewer than two items, is left
     * alone.
     */
    private static void mergeAdjacentSegments(CalendarSegmentBuilder csb)
    {
        if (csb != null && csb.getCount() > 1)
        {
            for (int i = 1; i < csb.getCount(); i++)
            {
                OriginWeight prevOw = csb.getItems().get(i - 1);
                OriginWeight thisOw = csb.getItems().get(i);
                if (TaskHelper2.isEqual(thisOw.getWeight(), prevOw.getWeight()))
                {
                    csb.getItems().setItem(i - 1, new OriginWeight(thisOw.getDuration().copy(), prevOw.getStart().copy(), thisOw.getOrigin().copy(), prevOw.getWeight()));
                    csb.getItems().removeAt(i);
                    // Re-checks the merged item against its new neighbour, so runs longer than two
                    // collapse fully.
                    i--;
                }
            }
        }
    }

    /**
     * Null arrays become copies of ByteSlice.EMPTY, so applyTimephasedData never receives a null
     * slice.
     */
    static void loadTimephasedBytes(Project project, ResourceAssignment assignment, byte[] bytes1, byte[] bytes2, byte[] bytes3, byte[] bytes4, byte[] bytes5)
    {
        applyTimephasedData(
            project,
            assignment,
            bytes1 != null ? new ByteSlice(bytes1) : ByteSlice.EMPTY.copy(),
            bytes2 != null ? new ByteSlice(bytes2) : ByteSlice.EMPTY.copy(),
            bytes3 != null ? new ByteSlice(bytes3) : ByteSlice.EMPTY.copy(),
            bytes4 != null ? new ByteSlice(bytes4) : ByteSlice.EMPTY.copy(),
            bytes5 != null ? new ByteSlice(bytes5) : ByteSlice.EMPTY.copy());
    }

    static void applyTimephasedData(Project project, ResourceAssignment assignment, ByteSlice work, ByteSlice cost1, ByteSlice cost2, ByteSlice cost3, ByteSlice stats)
    {
        assignment.setTimephasedData(null);
        assignment.setParentProject(project);
        // A null map, which comes from a slice under two bytes, is passed unchanged to
        // setTimephasedSegments.
        CalendarExceptionMap blocker = readBaselineList(cost3.copy());
        assignment.setExceptionMap(blocker);
        assignment.setCalendarInternal((Calendar) null);
        Calendar calendar = assignment.getCalendarOrDefault();
        DateTimeValue cwl = assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone());

        CalendarSegmentBuilder traces = null;
        CalendarSegmentBuilder oldTraces = null;
        CalendarSegmentBuilder pools = null;

        // Layout: a record count at 0, header fields up to byte 36, then 20-byte records. A slice
        // of 36 bytes or less leaves traces null.
        if (work.getLength() > 36)
        {
            traces = new CalendarSegmentBuilder();
            traces.getCurrent().setStart(cwl.copy());
            ValueAccumulator oentity = ValueAccumulator.ZERO.copy();
            ValueAccumulator en = ValueAccumulator.ZERO.copy();

            int length = BinaryConverter.readUInt16(work.copy(), 0) & 0xFFFF;
            int offset = 36;
            DateTimeValue swh = cwl.copy();

            for (int i = 0; i < length; i++)
            {
                // Each record holds a readDurationTenths value at +0 and 16-bit units at +8. It
                // also holds a 32-bit value at +16, which is integer-divided by 8 to give the
                // cumulative duration.
                ValueAccumulator dur = BinaryConverter.readDurationTenths(work.copy(), offset);
                double units = BinaryConverter.readUInt16(work.copy(), offset + 8) / 100.0;
                ValueAccumulator duration = ByteWriter.intToMinuteSpan(BinaryConverter.readInt32Reader(work.copy(), offset + 16) / 8);

                // Units are divided by 100 twice, so a stored 10000 becomes a weight of 1.0.
                OriginWeight ow = new OriginWeight(duration.copy(), swh.copy(), dur.copy(), units / 100.0);
                traces.getItems().addItem(ow);
                // Only the growth since the previous record is added: cumulative 480 then 960
                // moves the start by 480 at each step. The last-record flag is set only on the
                // final record.
                swh = calendar.addWork(swh.copy(), ValueAccumulator.subtract(duration.copy(), oentity.copy()), i == length - 1, false);

                oentity = duration.copy();
                en = dur.copy();
                offset += 20;
            }

            traces.getCurrent().setDuration(oentity.copy());
            traces.getCurrent().setOrigin(en.copy());

            // With no records the totals come from the header: the readDurationHours value at 24,
            // the readDurationTenths value at 16, and a 16-bit weight at 8 divided by 10000.
            if (length == 0)
            {
                traces.getCurrent().setDuration(BinaryConverter.readDurationHours(work.copy(), 24));
                traces.getCurrent().setOrigin(BinaryConverter.readDurationTenths(work.copy(), 16));
                traces.getCurrent().setWeight(BinaryConverter.readUInt16(work.copy(), 8) / 10000.0);
            }
        }

        // This slice needs at least 28 bytes. A zero count selects the single-segment layout and
        // any other count the counted layout. Both fill the one-element arrays with the final
        // cumulative duration and origin.
        if (cost1.getLength() >= 28)
        {
            int length = BinaryConverter.readUInt16(cost1.copy(), 0) & 0xFFFF;
            DateTimeValue swh = assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy();
            // RESUME is the start point unless it equals MIN_VALUE, in which case START is used.
            if (DateTimeValue.areEqual(swh.copy(), DateTimeValue.MIN_VALUE.copy()))
            {
                swh = assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy();
            }

            ValueAccumulator[] remainingWorkHolder = { new ValueAccumulator() };
            ValueAccumulator[] oldRemainingWorkHolder = { new ValueAccumulator() };

            oldTraces = length == 0
                ? readSingleWorkSegment(assignment, cost1.copy(), swh.copy(), remainingWorkHolder, oldRemainingWorkHolder)
                : readWorkSegmentsCounted(assignment, cost1.copy(), swh.copy(), length, remainingWorkHolder, oldRemainingWorkHolder);

            ValueAccumulator remainingWork = remainingWorkHolder[0].copy();
            ValueAccumulator oldRemainingWork = oldRemainingWorkHolder[0].copy();
            oldTraces.getCurrent().setDuration(remainingWork.copy());
            oldTraces.getCurrent().setOrigin(oldRemainingWork.copy());
        }

        DateTimeValue currentWorkLowerBound = assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy();

        // Uses the same header and 20-byte records as the first slice, starting at START. A zero
        // count here leaves the totals at zero instead of reading header fields.
        if (cost2.getLength() > 0)
        {
            pools = new CalendarSegmentBuilder();
            ValueAccumulator oentity = ValueAccumulator.ZERO.copy();
            ValueAccumulator en = ValueAccumulator.ZERO.copy();
            pools.getCurrent().setStart(currentWorkLowerBound.copy());
            DateTimeValue swh = currentWorkLowerBound.copy();
            int length = BinaryConverter.readUInt16(cost2.copy(), 0) & 0xFFFF;
            int offset = 36;

            for (int i = 0; i < length; i++)
            {
                ValueAccumulator duration = ByteWriter.intToMinuteSpan(BinaryConverter.readInt32Reader(cost2.copy(), offset + 16) / 8);
                ValueAccumulator worked = BinaryConverter.readDurationTenths(cost2.copy(), offset);
                double units = BinaryConverter.readUInt16(cost2.copy(), offset + 8) / 100.0;

                OriginWeight ow = new OriginWeight(duration.copy(), swh.copy(), worked.copy(), units / 100.0);
                pools.getItems().addItem(ow);

                swh = calendar.addWork(swh.copy(), ValueAccumulator.subtract(duration.copy(), oentity.copy()), i == length - 1, false);
                oentity = duration.copy();
                en = worked.copy();
                offset += 20;
            }

            pools.getCurrent().setDuration(oentity.copy());
            pools.getCurrent().setOrigin(en.copy());
        }

        addTimephasedSegments(assignment, stats.copy());

        // Merging runs only after all three builders are complete. The records inserted from the
        // fifth slice are not merged.
        mergeAdjacentSegments(traces);
        mergeAdjacentSegments(oldTraces);
        mergeAdjacentSegments(pools);

        assignment.setTimephasedSegments(traces, oldTraces, pools, blocker);
    }

    /**
     * The entry count is at 0 and the first offset at 4; counts of two or less yield nothing. Each
     * 20-byte entry gives a 16-bit total at +8 and a 32-bit cumulative value at +16. The first
     * entry only sets the base date (read at that same +16) and the baseline cumulative value. The
     * last entry produces no record, and each middle entry yields one record.
     */
    private static void addTimephasedSegments(ResourceAssignment assignment, ByteSlice data)
    {
        if (data.getLength() == 0)
        {
            return;
        }

        DateTimeValue currentWorkLowerBound = assignment.getStartValue();
        int entries = BinaryConverter.readUInt16(data.copy(), 0);
        int offset = BinaryConverter.readUInt16(data.copy(), 4);

        if ((entries & 0xFFFF) <= 2)
        {
            return;
        }

        offset = offset & 0xFFFF;
        int totalWork = 0;
        int completedWork = 0;
        double previousTotalWork = 0;

        for (int i = 0; i < (entries & 0xFFFF); i++)
        {
            offset += 8;
            double currentTotal = BinaryConverter.readUInt16(data.copy(), offset);
            offset += 8;
            int currentComplete = BinaryConverter.readInt32Reader(data.copy(), offset);
            offset += 4;

            double totalIncrement = currentTotal - previousTotalWork;
            int completedIncrement = currentComplete - totalWork;

            // The start is the base date plus (previous minus baseline cumulative)/10 minutes.
            // With a count of 4, cumulative values 100, 700 and 1300 give two records: base to
            // base+60 and base+60 to base+120 minutes.
            ValueAccumulator correctedTimephasedDuration = ValueAccumulator.fromMinutes((totalWork - completedWork) / 10.0);

            if (i == 0)
            {
                currentWorkLowerBound = BinaryConverter.readDateRecordReader(data.copy(), offset - 4);
                // Zeroing this makes the second entry's increment equal to its full 16-bit total.
                currentTotal = 0;
                completedWork = currentComplete;
            }
            else if (i < (entries & 0xFFFF) - 1)
            {
                DateTimeValue startDate = DateTimeValue.add(currentWorkLowerBound.copy(), correctedTimephasedDuration.copy());
                DateTimeValue finishDate = DateTimeValue.add(startDate.copy(), ValueAccumulator.fromMinutes(completedIncrement / 10.0));

                TimephasedData tpd = new TimephasedData(assignment.getTypedAttribute(Integer.class, Asn.UID.Clone()), startDate.copy(), finishDate.copy(), totalIncrement, (byte) 2, (byte) 6);
                assignment.getTimephasedData().insertQuiet(tpd);
            }

            previousTotalWork = currentTotal;
            totalWork = currentComplete;
        }
    }

    /**
     * Reads 20-byte records from the offset stored at 4, each with a 16-bit rate at +8 and a date
     * at +16, and stops once a record no longer fits. Fewer than two bytes, or a count of two or
     * less, gives an empty list. The first record only sets the start date. Each later record adds
     * an entry dated at the previous record's date, with its own rate clamped at zero.
     */
    static RateList readCostRateTable(ByteSlice data)
    {
        RateList rateTable = new RateList();

        if (data.getLength() < 2)
        {
            return rateTable;
        }

        int entries = BinaryConverter.readUInt16(data.copy(), 0) & 0xFFFF;

        if (entries <= 2)
        {
            return rateTable;
        }

        int offset = BinaryConverter.readUInt16(data.copy(), 4) & 0xFFFF;
        int length = data.getLength();

        DateTimeValue startDate = new DateTimeValue();
        DateTimeValue finishDate = new DateTimeValue();
        DateTimeValue from = new DateTimeValue();

        double rate = 0.0;

        for (int i = 0; i < entries && offset + 20 <= length; i++)
        {
            DateTimeValue date = BinaryConverter.readDateRecordReader(data.copy(), offset + 16).copy();

            if (i == 0)
            {
                date.copyTo(startDate);
                offset += 20;
                date.copyTo(finishDate);
            }
            else
            {
                rate = MathHelper.max(0.0, MathHelper.round(BinaryConverter.readUInt16(data.copy(), offset + 8), 4));
                (DateTimeValue.sameDate(date, ProjectDates.MAX_DATE) ? from : date).copyTo(from);
                NonNegativeQuantity rateEntry = new NonNegativeQuantity(finishDate.copy(), rate);
                rateTable.getItems().addItem(rateEntry);
                offset += 20;
                date.copyTo(finishDate);
            }
        }

        // Dates D0, D1, MAX_DATE give entries (D0, r1) and (D1, r2), a current amount of r2 and a
        // duration of D1 minus D0.
        rateTable.getCurrent().setAmount(rate);
        rateTable.getCurrent().setStart(startDate.copy());
        rateTable.setRate(from.copy());
        rateTable.getCurrent().setDuration(DateTimeValue.subtract(from.copy(), startDate.copy()));
        return rateTable;
    }

    /**
     * Returns null when the slice is under two bytes, the count is zero, or four bytes or fewer
     * follow offset 44. Otherwise the readDurationTenths value at 8 becomes the duration. The
     * 20-byte records from 44 supply dates at +0 and units at +4.
     */
    static SegmentBuilder readAvailabilityTable(ByteSlice data)
    {
        if (data.getLength() < 2)
        {
            return null;
        }

        int entries = BinaryConverter.readUInt16(data.copy(), 0) & 0xFFFF;

        if (entries == 0)
        {
            return null;
        }

        int offset = 44;
        int length = data.getLength();

        if (length - offset <= 4)
        {
            return null;
        }

        ValueAccumulator workPerDay = BinaryConverter.readDurationTenths(data.copy(), 8);
        SegmentBuilder availabilityTable = new SegmentBuilder();
        availabilityTable.setStart(BinaryConverter.readDateRecordReader(data.copy(), offset));

        // The loop starts at index 1 yet reads the record at 44 again, so the start date also
        // opens the first pair. At index count-1 it sets the finish and stops. With a count of 3,
        // only the record at 44 becomes a pair and the record at 64 supplies the finish.
        for (int i = 1; i < entries && offset + 4 <= length; i++)
        {
            DateTimeValue startDate = BinaryConverter.readDateRecordReader(data.copy(), offset);

            // A MAX_DATE record ends the table, and the finish read after the loop is then that
            // date.
            if (DateTimeValue.sameDate(startDate.copy(), ProjectDates.MAX_DATE.copy()))
            {
                break;
            }

            ValueAccumulator units = ValueAccumulator.ZERO.copy();

            // Units stay zero when the record is too short to hold them.
            if (offset + 12 <= length)
            {
                ValueAccumulator u = BinaryConverter.readDurationTenths(data.copy(), offset + 4);
                u.copyTo(units);
            }

            if (i == entries - 1)
            {
                availabilityTable.setFinish(startDate.copy());
                break;
            }

            if (offset + 16 <= length)
            {
                ContextPair dateValue = new ContextPair(startDate.copy(), units.copy());
                availabilityTable.getSegments().addItem(dateValue);
                offset += 20;
            }
        }

        // With a count of 1 the loop never runs, so the finish equals the start.
        availabilityTable.setFinish(BinaryConverter.readDateRecordReader(data.copy(), offset));
        availabilityTable.setDuration(workPerDay.copy());
        return availabilityTable;
    }

    /**
     * Counted layout: 28-byte records from offset 44, read while a whole record fits. Each has a
     * readDurationTenths value at +0 and a 32-bit value at +24, divided by 8 for the cumulative
     * duration. The DateTimeValue parameter is the start date. The arrays end up holding the last
     * cumulative duration and worked values.
     */
    private static CalendarSegmentBuilder readWorkSegmentsCounted(ResourceAssignment assignment, ByteSlice data, DateTimeValue remainingWorkHolder, int length, ValueAccumulator[] remainingWorkHolder2, ValueAccumulator[] oldRemainingWorkHolder)
    {
        ValueAccumulator.ZERO.copyTo(remainingWorkHolder2[0]);
        ValueAccumulator.ZERO.copyTo(oldRemainingWorkHolder[0]);
        CalendarSegmentBuilder traces = new CalendarSegmentBuilder();
        traces.getCurrent().setStart(remainingWorkHolder.copy());
        DateTimeValue boundary = remainingWorkHolder.copy();
        int offset = 44;

        if (length > 0)
        {
            AssignmentReader2.syncAssignmentPoint(assignment, remainingWorkHolder.copy());
        }

        for (int i = 0; i < length && offset + 24 <= data.getLength() - 4; i++)
        {
            ValueAccumulator duration = ByteWriter.intToMinuteSpan(BinaryConverter.readInt32Reader(data.copy(), offset + 24) / 8).copy();
            ValueAccumulator worked = BinaryConverter.readDurationTenths(data.copy(), offset).copy();
            double units = assignment.get(Asn.UNITS.Clone());
            ValueAccumulator durationSegment = ValueAccumulator.subtract(duration, remainingWorkHolder2[0]).copy();
            ValueAccumulator workedSegment = ValueAccumulator.subtract(worked, oldRemainingWorkHolder[0]).copy();

            // The weight is worked growth over duration growth in ticks. For duration 480 and
            // worked 240, then 960 and 720, the weight is 480/480 = 1.0. Zero duration growth
            // keeps the UNITS value.
            if (durationSegment.getTicks() > 0)
            {
                units = workedSegment.getTicks() / (double) durationSegment.getTicks();
            }

            OriginWeight ow = new OriginWeight(duration.copy(), boundary.copy(), worked.copy(), units);
            traces.getItems().addItem(ow);

            // Unlike the 20-byte readers, this reader always passes false for the last-segment
            // flag.
            assignment.getCalendarOrDefault().addWork(boundary.copy(), ValueAccumulator.subtract(duration, remainingWorkHolder2[0]).copy(), false, false).copyTo(boundary);
            duration.copyTo(remainingWorkHolder2[0]);
            worked.copyTo(oldRemainingWorkHolder[0]);
            offset += 28;
        }

        return traces;
    }

    /**
     * Single layout: a 32-bit value at 24, divided by 8, is the duration, and the
     * readDurationTenths value at 16 is the origin; both go straight into the output slots. The
     * weight is origin over duration in ticks, or UNITS when the duration is zero. The builder
     * gets one item and a matching current segment.
     */
    private static CalendarSegmentBuilder readSingleWorkSegment(ResourceAssignment assignment, ByteSlice data, DateTimeValue remainingWorkHolder, ValueAccumulator[] remainingWorkHolder2, ValueAccumulator[] oldRemainingWorkHolder)
    {
        remainingWorkHolder2[0] = ByteWriter.intToMinuteSpan(BinaryConverter.readInt32Reader(data.copy(), 24) / 8);
        oldRemainingWorkHolder[0] = BinaryConverter.readDurationTenths(data.copy(), 16);

        double units = assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone());
        if (remainingWorkHolder2[0].getTicks() > 0)
        {
            units = oldRemainingWorkHolder[0].getTicks() / (double) remainingWorkHolder2[0].getTicks();
        }

        AssignmentReader2.syncAssignmentPoint(assignment, remainingWorkHolder.copy());

        assignment.getCalendarOrDefault().isEmpty();

        CalendarSegmentBuilder traces = new CalendarSegmentBuilder();
        traces.getCurrent().setStart(remainingWorkHolder.copy());
        traces.getCurrent().setWeight(units);
        traces.getCurrent().setOrigin(oldRemainingWorkHolder[0].copy());
        traces.getCurrent().setDuration(remainingWorkHolder2[0].copy());

        OriginWeight ow = new OriginWeight(remainingWorkHolder2[0].copy(), remainingWorkHolder.copy(), oldRemainingWorkHolder[0].copy(), units);
        traces.getItems().addItem(ow);
        return traces;
    }

    /**
     * Parses the five slices, then also passes their raw bytes to setRawTimephasedData.
     */
    static void applyTimephasedSources(Project project, ResourceAssignment assignment, ByteSlice source1, ByteSlice source2, ByteSlice source3, ByteSlice source4, ByteSlice source5)
    {
        applyTimephasedData(project, assignment, source1.copy(), source2.copy(), source3.copy(), source4.copy(), source5.copy());

        assignment.setRawTimephasedData(source1.toArray(), source2.toArray(), source3.toArray(), source4.toArray(), source5.toArray());
    }

    /**
     * Reads 8-byte records from offset 16 as exception ranges, taking the start and finish through
     * readDateTicks at +0 and +4. Under two bytes gives null, while a zero count gives an empty
     * map.
     */
    private static CalendarExceptionMap readBaselineList(ByteSlice data)
    {
        if (data.getLength() < 2)
        {
            return null;
        }

        CalendarExceptionMap baseCal = new CalendarExceptionMap();
        int entries = BinaryConverter.readUInt16(data.copy(), 0);

        if ((entries & 0xFFFF) == 0)
        {
            return baseCal;
        }

        int offset = 16;
        for (int i = 0; i < (entries & 0xFFFF); i++)
        {
            DateTimeValue start = BinaryConverter.readDateTicks(data.copy(), offset).copy();
            DateTimeValue finish = BinaryConverter.readDateTicks(data.copy(), offset + 4).copy();
            baseCal.addExceptionRange(start.copy(), finish.copy());
            offset += 8;
        }

        return baseCal;
    }
}
