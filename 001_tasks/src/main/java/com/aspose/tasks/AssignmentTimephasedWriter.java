/*
 * Builds the byte blocks that store a resource assignment's timephased data: running work cost,
 * rate summaries, cost rows, working-time segments, overtime spans, unit extents and cost-rate
 * tables. Each static encoder takes either the assignment's timephased items filtered by a type
 * code or a prebuilt segment builder or rate list. It computes header totals and per-segment
 * records and writes them through ByteWriter at fixed offsets. Most encoders return an empty array
 * when there is nothing to write. getEffectiveStart, splitInterval and the private Interval value
 * type feed getCostRateTable and buildCostRateBlock behind toCostRateBlock, while the rate,
 * working-time and cost blocks share the END_DATE constant for their trailing record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Has no instance state; every encoder is static and works from its arguments alone.
 */
class AssignmentTimephasedWriter {
    /**
     * Value pair of work-time spans with copy semantics: the constructor and both setters store
     * copies, and getFinish hands out a copy, so callers never alias the stored accumulators.
     */
    private static class Interval extends StructBase {
        
        /**
         * Work time before the split date, or zero when the split is not after the assignment
         * start.
         */
        private ValueAccumulator start = new ValueAccumulator();
        
        /**
         * Work time from the split date, or from the assignment start, to the assignment finish.
         */
        private ValueAccumulator finish = new ValueAccumulator();
        
        public Interval() {
        }
        
        public Interval(ValueAccumulator start, ValueAccumulator finish) {
            this();
            this.setStart(start.copy());
            this.setFinish(finish.copy());
        }
        
        /**
         * Deep copy through copyTo, shared by both clone variants.
         */
        public Interval copy() {
            Interval v = new Interval();
            copyTo(v);
            return v;
        }
        
        /**
         * Copies into the target's existing accumulators rather than replacing them.
         */
        public void copyTo(Interval v) {
            start.copyTo(v.start);
            finish.copyTo(v.finish);
        }
        
        private boolean matches(Interval that) {
            boolean result = true;
            return result;
        }
        
        @Override
        public Object clone() {
            Object c = copy();
            return c;
        }
        
        /**
         * A null or non-Interval argument compares unequal and the same reference compares equal;
         * every other case is decided by matches.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (ObjectEquality.referenceEquals(null, obj)) {
                result = false;
            } else if (ObjectEquality.referenceEquals(this, obj)) {
                result = true;
            } else {
                if (!(obj instanceof Interval)) {
                    result = false;
                } else {
                    result = matches((Interval) obj);
                }
            }
            
            return result;
        }

        private void setStart(ValueAccumulator value) {
            start = value.copy();
        }

        public final ValueAccumulator getFinish() {
            return finish.copy();
        }

        private void setFinish(ValueAccumulator value) {
            finish = value.copy();
        }

        @Override
        public Object Clone() {
            Object result = this.copy();
            return result;
        }

        /**
         * The argument must be an Interval; any other type fails the cast with ClassCastException.
         */
        @Override
        public void CloneTo(Object v) {
            this.copyTo((Interval) v);
        }
    }

    /**
     * Date written into the trailing record of the rate, working-time and cost blocks.
     */
    private static final DateTimeValue END_DATE = new DateTimeValue(2049, 12, 31, 23, 59, 6);
    private static final byte[] EMPTY_BYTES = {};

    /**
     * Encodes items of type 6 as a running-cost timeline: a 16-byte header, then 20-byte entries,
     * each with a flag word at +0, a double at +8 and a time offset from ByteWriter.epochDate at
     * +16. An opening entry marks the first item's start, one entry per item carries the cost
     * accumulated through that item and its finish, and a closing entry repeats the total. For
     * three items the buffer is 16 + 20 * 5 = 116 bytes and the closing integer lands at 112.
     */
    static byte[] toWorkData(ResourceAssignment assignment) {
        ItemList items = assignment.getTimephasedData().selectByType((byte) 6);
       
        // No items of this type yields an empty array, not a header-only block.
        if (items.size() == 0) {
            return ArrayUtils.emptyBytes();
        } else {
            // The count is narrowed to short; the header word below holds count + 2 to cover the
            // opening and closing entries.
            short count = (short) items.size();
            byte[] buffer = new byte[16 + 20 * (count + 2)];
            ByteWriter.writeInt16((short) (count + 2), buffer, 0);
            ByteWriter.writeInt16(4, buffer, 2);
            ByteWriter.writeInt16(16, buffer, 4);
            ByteWriter.writeInt32(0, buffer, 8 + 16);
            int offset = 16;
            
            // Opening entry: flag 1 and -1E-06 in place of a cost, the same starting value
            // toRateBlock writes as its first previous rate.
            ByteWriter.writeInt16(1 & 0xffff, buffer, offset);
            offset += 8;
            
            ByteWriter.writeDouble(-1E-06, buffer, offset);
            offset += 8;

            // The first item's start anchors both the opening entry and the per-item finish
            // offsets below.
            DateTimeValue startDate = ((TimephasedData) (items.get(0))).getStartRaw().copy();
            ValueAccumulator timeSinceEpoch = DateTimeValue.subtract(startDate, ByteWriter.epochDate).copy();
            ByteWriter.writeSpanAsInt(timeSinceEpoch.copy(), buffer, offset);
            offset += 4;
            // Flags stay 0 for every per-item entry; only the opening and closing entries carry 1.
            int flags = 0;
            double cost = 0;
            int counter = 0;
            while (true) {
                if (!(counter < count)) {
                    break;
                }
                TimephasedData item = (TimephasedData) (items.get(counter));
                
                ByteWriter.writeInt16(flags & 0xffff, buffer, offset);
                offset += 8;

                // Cost is cumulative: items costing 10, 20 and 5 write 10, 30 and 35.
                cost += item.getValueToCost();
                ByteWriter.writeDouble(cost, buffer, offset);
                offset += 8;
                // Finish minus startDate, plus startDate's offset from the epoch, equals the
                // item's finish measured from the epoch.
                ByteWriter.writeSpanAsInt(ValueAccumulator.add(DateTimeValue.subtract(item.getFinishRaw(), startDate), timeSinceEpoch).copy().copy(), buffer, offset);
                offset += 4;
                counter++;
            }

            // Closing entry: flag 1, the final running total again, then a fixed integer in the
            // time slot.
            ByteWriter.writeInt16(1 & 0xffff, buffer, offset);
            offset += 8;
            ByteWriter.writeDouble(cost, buffer, offset);
            offset += 8;
            ByteWriter.writeInt32(873100791, buffer, offset);
          
            return buffer;
        }
    }
    
    /**
     * Returns a span, not a date: the work time on the assignment calendar from the resume date,
     * when that is strictly after the start, or otherwise from the start, up to the finish.
     * getCostRateTable compares it with the last rate segment's duration.
     */
    private static ValueAccumulator getEffectiveStart(ResourceAssignment assignment) {
        ValueAccumulator result;
        if (DateTimeValue.greaterThan(assignment.getDateValue(Asn.RESUME).copy(), assignment.getDateValue(Asn.START))) {
            result = assignment.getCalendarOrDefault().getWorkTimeBetween(assignment.getDateValue(Asn.RESUME).copy(), assignment.getDateValue(Asn.FINISH).copy());
        } else {
            result = assignment.getCalendarOrDefault().getWorkTimeBetween(assignment.getDateValue(Asn.START).copy(), assignment.getDateValue(Asn.FINISH).copy());
        }

        return result;
    }
    
    /**
     * Splits the assignment's work at splitDate into work before it and work after it, both
     * measured on the assignment calendar. A split date at or before the start puts zero before it
     * and the whole start-to-finish work after it.
     */
    private static Interval splitInterval(ResourceAssignment assignment, DateTimeValue splitDate) {
        DateTimeValue start = assignment.getDateValue(Asn.START).copy();
        
        Interval result;
        if (DateTimeValue.greaterThan(splitDate, start)) {
            ValueAccumulator finish = assignment.getCalendarOrDefault().getWorkTimeBetween(splitDate.copy(), assignment.getDateValue(Asn.FINISH).copy()).copy();
            ValueAccumulator durationBeforeSplit = assignment.getCalendarOrDefault().getWorkTimeBetween(start.copy(), splitDate.copy()).copy();
            result = new Interval(durationBeforeSplit.copy(), finish.copy());
        } else {
            ValueAccumulator finish = assignment.getCalendarOrDefault().getWorkTimeBetween(start.copy(), assignment.getDateValue(Asn.FINISH).copy()).copy();
            result = new Interval(ValueAccumulator.ZERO.copy(), finish.copy());
        }

        return result;
    }
    
    /**
     * Chooses the standard-rate segments for toCostRateBlock. A builder already held by
     * getStartTimephasedB is returned unchanged; otherwise segments of type 1 are gathered,
     * falling back to type 0x51, and only such a gathered builder may get an extra closing segment
     * below.
     */
    static CalendarSegmentBuilder getCostRateTable(ResourceAssignment assignment) {
        CalendarSegmentBuilder timephasedStandardRateTable;
        if (assignment.getStartTimephasedB() != null) {
            timephasedStandardRateTable = assignment.getStartTimephasedB();
        } else {
            timephasedStandardRateTable = assignment.getSegmentsFiltered(new Predicate<TimephasedData>() {
                @Override
                public boolean test(TimephasedData data) {
                    return data.getTimephasedDataType() == 1;
                }
            });
            // Type 0x51 segments are consulted only when no type 1 segment exists.
            if (timephasedStandardRateTable.getCount() == 0) {
                timephasedStandardRateTable = assignment.getSegmentsFiltered(new Predicate<TimephasedData>() {
                    @Override
                    public boolean test(TimephasedData data) {
                        return data.getTimephasedDataType() == 0x51;
                    }
                });
            }

            ValueAccumulator effectiveStart = getEffectiveStart(assignment).copy();
            // When the last segment's duration falls short of the effective work span, a segment
            // is appended from that span, the date computed below, the last segment's origin and a
            // weight of 0.
            if (timephasedStandardRateTable.getCount() > 0 && ValueAccumulator.lessThan(((OriginWeight) timephasedStandardRateTable.getItems().get(timephasedStandardRateTable.getItems().size() - 1)).getDuration(), effectiveStart)) {
                OriginWeight last = (OriginWeight) timephasedStandardRateTable.getItems().get(timephasedStandardRateTable.getItems().size() - 1);
                // The date comes from advancing the current segment's start by the last segment's
                // duration in work units on the calendar.
                DateTimeValue date = assignment.getCalendarOrDefault().addWorkUnits(timephasedStandardRateTable.getCurrent().getStart().copy(), last.getDuration().copy(), false, false).copy();
                timephasedStandardRateTable.getItems().addItem(new OriginWeight(effectiveStart.copy(), date.copy(), last.getOrigin().copy(), 0));
            }
        }

        return timephasedStandardRateTable;
    }

    static byte[] emptyBlock() {
        return ArrayUtils.emptyBytes();
    }

    /**
     * Summarizes the items' rates over their own date range and encodes the summary; with no items
     * both ends fall back to DateTimeValue.MIN_VALUE before summarizing.
     */
    static byte[] toRateBlock(ItemList<TimephasedData> items, Calendar calendar) {
        DateTimeValue startDate = (items.size() > 0 ? items.get(0).getStartRaw() : DateTimeValue.MIN_VALUE).copy();
        DateTimeValue finishDate = (items.size() > 0 ? items.get(items.size() - 1).getFinishRaw() : DateTimeValue.MIN_VALUE).copy();
        RateList rangeRates = ResourceAssignmentHelper.createCostSummary(items, calendar, startDate.copy(), finishDate.copy());
        return toRateBlock(rangeRates, finishDate);
    }

    /**
     * The rate block of a rate list already summarized; it ends where the list's work ends on the
     * calendar.
     */
    static byte[] encodeCalendarWork(RateList rangeRates, Calendar calendar) {
        return toRateBlock(rangeRates, rangeRates.computeEnd(calendar));
    }

    /**
     * Writes a 16-byte header and 20-byte entries: one per rate, one closing entry at finishDate
     * and a trailing one at END_DATE. Two rates give 16 + 20 * 4 = 96 bytes, with entries at 16,
     * 36, 56 and 76.
     */
    private static byte[] toRateBlock(RateList rangeRates, DateTimeValue finishDate) {
        int rangeCount = rangeRates.getCount();

        byte[] buffer = null;
        int bufferOffset = 0;
        // Each entry's double is the rate of the entry before it, so the first carries -1E-06 and
        // rate i lands in entry i + 1; rates 5 then 8 write -1E-06, then 5, then the current
        // amount.
        double previousRate = -1E-06;
        if (rangeCount == 0) {
            buffer = ArrayUtils.emptyBytes();
        } else {
            buffer = new byte[16 + 20 * (rangeCount + 2)];
            ByteWriter.writeInt16(rangeCount + 2, buffer, 0);
            ByteWriter.writeInt16(4, buffer, 2);
            ByteWriter.writeInt16(16, buffer, 4);

            bufferOffset = 16;
            int counter = 0;
            while (counter < rangeCount) {
                if (counter == 0) {
                    // Only the first entry's flag byte is set; later ones stay zero.
                    buffer[bufferOffset] = 1;
                }
                NonNegativeQuantity rate = (NonNegativeQuantity) (rangeRates.getItems().get(counter));
                ByteWriter.writeDouble(previousRate, buffer, bufferOffset + 8);
                previousRate = rate.getAmount();
                // Each entry's date is the rate's own start in minute form, so amounts and dates
                // are offset by one entry.
                ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(rate.getStart().copy()), buffer, bufferOffset + 16);
                bufferOffset += 20;
                counter++;
            }

            // The entry after the last rate gets the current amount and the finish date,
            // completing the shifted sequence.
            ByteWriter.writeDouble(rangeRates.getCurrent().getAmount(), buffer, bufferOffset + 8);
            ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(finishDate.copy()), buffer, bufferOffset + 16);
            // The last 20 bytes form the trailing entry: flag 1, the current amount again and
            // END_DATE.
            ByteWriter.writeInt16(1, buffer, buffer.length - 20);
            ByteWriter.writeDouble(rangeRates.getCurrent().getAmount(), buffer, buffer.length - 12);
            ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(END_DATE.copy()), buffer, buffer.length - 4);
        }

        return buffer;
    }

    /**
     * The cost block of a work timeline, in the layout toCostBlock writes and the timeline reader
     * (AssignmentTimephasedReader.readAvailabilityTable) reads: the timeline value at byte 8, then
     * 20-byte entries from byte 44 holding each segment's start and value, its work from the
     * timeline start in minutes at +12, and a last entry holding the finish.
     */
    static byte[] encodeWorkingTimes(SegmentBuilder timeline, Calendar calendar) {
        Collection2<ContextPair> segments = timeline.getSegments();
        int rangeCount = segments.size();
        if (rangeCount == 0) {
            return ArrayUtils.emptyBytes();
        }
        // One 20-byte entry per segment plus one for the finish, after a 48-byte head; two
        // segments give 48 + 60 = 108 bytes, with the finish entry at 84 and the trailing integer
        // and END_DATE at 100 and 104.
        byte[] buffer = new byte[48 + 20 * (rangeCount + 1)];
        ByteWriter.writeInt16(rangeCount + 2, buffer, 0);
        ByteWriter.writeInt16(16, buffer, 2);
        ByteWriter.writeInt16(28, buffer, 4);
        ByteWriter.copyBytes(ByteWriter.spanToShortBytes(timeline.getDuration()), buffer, 8);
        // Byte 20 holds the whole timeline's work time between its start and finish on the given
        // calendar.
        ByteWriter.copyBytes(ByteWriter.spanToMinuteBytes(calendar.getWorkTimeBetween(timeline.getStart(), timeline.getFinish())), buffer, 20);
        ByteWriter.writeInt16(1, buffer, 40);
        int offset = 44;
        for (int counter = 0; counter < rangeCount; counter++) {
            ContextPair segment = segments.get(counter);
            // A segment ends where the next one starts; the last ends at the timeline finish.
            DateTimeValue end = counter + 1 < rangeCount ? segments.get(counter + 1).getStart() : timeline.getFinish();
            ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(segment.getStart()), buffer, offset);
            ByteWriter.copyBytes(ByteWriter.spanToShortBytes(segment.getTargetState()), buffer, offset + 4);
            // Always measured from the timeline start, so the values are cumulative and the last
            // one equals the total at byte 20.
            ByteWriter.copyBytes(ByteWriter.spanToMinuteBytes(calendar.getWorkTimeBetween(timeline.getStart(), end)), buffer, offset + 12);
            offset += 20;
        }
        ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(timeline.getFinish()), buffer, offset);
        ByteWriter.copyBytes(ByteWriter.spanToShortBytes(timeline.getDuration()), buffer, offset + 4);
        ByteWriter.writeInt32(1, buffer, buffer.length - 8);
        ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(END_DATE.copy()), buffer, buffer.length - 4);
        return buffer;
    }

    /**
     * Same layout as encodeWorkingTimes, filled from the cost rows createCostRows builds over the
     * items' date range. Each row's start, origin and duration go into its 20-byte entry, the
     * header takes the current row's origin and duration, and the finish entry takes the last
     * item's finish.
     */
    static byte[] toCostBlock(ItemList<TimephasedData> items, Calendar calendar) {
        DateTimeValue startDate = (items.size() > 0 ? items.get(0).getStartRaw() : DateTimeValue.MIN_VALUE).copy();
        DateTimeValue finishDate = (items.size() > 0 ? items.get(items.size() - 1).getFinishRaw() : DateTimeValue.MIN_VALUE).copy();
        CalendarSegmentBuilder rangeCosts = ResourceAssignmentHelper.createCostRows(items, calendar, startDate.copy(), finishDate.copy());
        int rangeCount = rangeCosts.getCount();
        // No cost rows yields an empty array.
        if (rangeCount == 0) {
            return ArrayUtils.emptyBytes();
        } else {
            byte[] buffer = new byte[48 + 20 * (rangeCount + 1)];
            // The header words are written one after another from byte 0; the offset then jumps to
            // 44, the first entry, as in encodeWorkingTimes.
            int offset = 0;
            ByteWriter.writeInt16(rangeCount + 2, buffer, offset);
            offset += 2;
            
            ByteWriter.writeInt16(16, buffer, offset);
            offset += 2;
            
            ByteWriter.writeInt16(28, buffer, offset);
            offset += 2;
            
            ByteWriter.copyBytes(ByteWriter.spanToShortBytes(rangeCosts.getCurrent().getOrigin().copy()), buffer, 8);
            ByteWriter.copyBytes(ByteWriter.spanToMinuteBytes(rangeCosts.getCurrent().getDuration().copy()), buffer, 20);
            ByteWriter.copyBytes(EMPTY_BYTES, buffer, 28);
            ByteWriter.writeInt16(1, buffer, 40);
            offset = 44;
            int counter = 0;
            while (true) {
                if (!(counter < rangeCount)) {
                    break;
                }
                OriginWeight dailyCost = (OriginWeight) (rangeCosts.getItems().get(counter));
                ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(dailyCost.getStart().copy()), buffer, offset);
                ByteWriter.copyBytes(ByteWriter.spanToShortBytes(dailyCost.getOrigin().copy()), buffer, offset + 4);
                ByteWriter.copyBytes(ByteWriter.spanToMinuteBytes(dailyCost.getDuration().copy()), buffer, offset + 12);
                offset += 20;
                counter++;
            }

            // The closing entry repeats the current row's origin after the finish date.
            ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(finishDate.copy()), buffer, offset);
            ByteWriter.copyBytes(ByteWriter.spanToShortBytes(rangeCosts.getCurrent().getOrigin().copy()), buffer, offset + 4);
            ByteWriter.writeInt32(1, buffer, buffer.length - 8);
            ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(END_DATE.copy()), buffer, buffer.length - 4);
            return buffer;
        }
    }

    /**
     * Encodes overtime spans from getStartTimephasedA, or from items of type 2 when that is null.
     * It writes a 36-byte header and one 20-byte record per span: origin at +0, weight times 10000
     * at +8 and duration via writeSpanEighths at +16. The header holds the record count at 0, the
     * largest weight times 10000 at 8, and the current span's origin and duration at 16 and 24.
     */
    static byte[] toOvertimeBlock(ResourceAssignment assignment) {
        CalendarSegmentBuilder source = assignment.getStartTimephasedA();
        if (source == null) {
            source = assignment.getSegmentsFiltered(new Predicate<TimephasedData>() {
                @Override
                public boolean test(TimephasedData data) {
                    return data.getTimephasedDataType() == 0x2;
                }
            });
        }

        if (source.getCount() == 0) {
            return ArrayUtils.emptyBytes();
        } else {
            // Space is reserved per segment even when a lone segment writes no record, so one
            // segment still gives a 56-byte block whose last 20 bytes stay zero.
            byte[] buffer = new byte[36 + source.getCount() * 20];
            int position = 36;
            ByteWriter.writeInt16(24, buffer, 2);
            ByteWriter.writeInt16(position, buffer, 4);
            Collection2<OriginWeight> spans = source.getItems();
            double runningLag = 0;

            // A single segment writes no records: the count word becomes 0 and its weight goes
            // only to the header.
            if (source.getCount() == 1) {
                spans = ArrayHelper.asList(new OriginWeight[0]);
                runningLag = ((OriginWeight) (source.getItems().get(0))).getWeight();
            }

            int counter = 0;
            while (true) {
                if (!(counter < spans.size())) {
                    break;
                }
                OriginWeight span = (OriginWeight) (spans.get(counter));
                // Running maximum of the weights; weights 0.5 and 1.0 put 10000 at byte 8.
                runningLag = MathHelper.max(span.getWeight(), runningLag);
                ByteWriter.copyBytes(ByteWriter.spanToShortBytes(span.getOrigin().copy()), buffer, position);
                ByteWriter.writeSpanEighths(span.getDuration().copy(), buffer, position + 16);
                ByteWriter.writeDouble(span.getWeight() * 10000, buffer, position + 8);
                position += 20;
                counter++;
            }

            ByteWriter.writeDouble(runningLag * 10000, buffer, 8);
            ByteWriter.copyBytes(ByteWriter.spanToShortBytes(source.getCurrent().getOrigin().copy()), buffer, 16);
            ByteWriter.writeSpanEighths(source.getCurrent().getDuration().copy(), buffer, 24);
            // The count is written last, from spans, so it is 0 in the single-segment case.
            ByteWriter.writeInt16(spans.size(), buffer, 0);
            return buffer;
        }
    }

    /**
     * Groups consecutive items of type 3 into extents of equal units-to-work ratio and writes a
     * 36-byte header plus 20-byte records. Each record holds running totals of units at +0 and
     * calendar work at +16 where an extent ends, and that extent's ratio times 10000 at +8. The
     * buffer starts at 56 bytes, room for one record, and grows by 20 bytes whenever a new extent
     * closes the previous one.
     */
    static byte[] toUnitsBlock(ResourceAssignment assignment) {
        ItemList<TimephasedData> workStream = assignment.getTimephasedData().selectByType((byte) 3);
        ItemList<TimephasedData> rangeItems;
        if (workStream.size() == 0) {
            return ArrayUtils.emptyBytes();
        } else {
            int extentCount = 0;
            byte[] buffer = new byte[56];
            int position = 36;
            ByteWriter.writeInt16(24, buffer, 2);
            ByteWriter.writeInt16(position, buffer, 4);
            rangeItems = workStream;
            // These totals are never reset, so each record holds sums from the first item, not
            // per-extent sums.
            ValueAccumulator extentFinish = ValueAccumulator.ZERO.copy();
            ValueAccumulator extentStart = ValueAccumulator.ZERO.copy();
            double previousRatio = Double.NaN;
            Iterator iterator = rangeItems.iterator();
            try {
                while (true) {
                    if (!(iterator.hasNext())) {
                        break;
                    }
                    TimephasedData range = (TimephasedData) (iterator.next());
                    ValueAccumulator rangeSpan = assignment.getCalendarOrDefault().getWorkTimeBetween(range.getStartRaw().copy(), range.getFinishRaw().copy()).copy();
                    ValueAccumulator unitsSpan = range.getValueRaw().copy();
                    // Tick ratio of the item's value to its work on the calendar; a 0 by 0
                    // division gives NaN.
                    double currentRatio = (double) unitsSpan.getTicks() / rangeSpan.getTicks();
                    
                    // An extent opens on the first item, and after that on any numeric ratio that
                    // differs from the held one; once a numeric ratio is held, a NaN ratio opens
                    // none, but its spans still add to the totals.
                    if ((!DoubleUtils.isNaN(currentRatio) && MathHelper.abs(currentRatio - previousRatio) > Double.MIN_VALUE) || DoubleUtils.isNaN(previousRatio)) {
                        extentCount++;

                        // The closing record for the previous extent uses the totals from before
                        // this item's spans are added.
                        if (!DoubleUtils.isNaN(previousRatio)) {
                            // grow the buffer by one 20-byte record
                            byte[][] holder = {buffer};
                            ListUtils.resize(holder, holder[0].length + 20);
                            buffer = holder[0];
                            
                            ByteWriter.copyBytes(ByteWriter.spanToShortBytes(extentStart.copy()), buffer, position);
                            ByteWriter.writeSpanEighths(extentFinish.copy(), buffer, position + 16);
                            ByteWriter.writeDouble(previousRatio * 10000, buffer, position + 8);
                            position += 20;
                        }
                        
                        previousRatio = currentRatio;
                    }
                    
                    // Totals are added after the extent check, so a closing record never includes
                    // the item that opened the next extent.
                    ValueAccumulator.add(extentStart, unitsSpan).copyTo(extentStart);
                    ValueAccumulator.add(extentFinish, rangeSpan).copyTo(extentFinish);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // Header: last ratio times 10000, final totals, and the fixed value 51 at byte 28.
            ByteWriter.writeDouble(previousRatio * 10000, buffer, 8);
            ByteWriter.copyBytes(ByteWriter.spanToShortBytes(extentStart.copy()), buffer, 16);
            ByteWriter.writeSpanEighths(extentFinish.copy(), buffer, 24);
            ByteWriter.writeInt32(51, buffer, 28);
            // With a single extent the loop wrote no record, so one is added here; that extent
            // then appears in two records with the same totals.
            if (extentCount == 1) {
                byte[][] holder = {buffer};
                ListUtils.resize(holder, holder[0].length + 20);
                buffer = holder[0];
                ByteWriter.copyBytes(ByteWriter.spanToShortBytes(extentStart.copy()), buffer, position);
                ByteWriter.writeSpanEighths(extentFinish.copy(), buffer, position + 16);
                ByteWriter.writeDouble(previousRatio * 10000, buffer, position + 8);
                position += 20;
            }

            // The final record always takes the end totals and the last ratio. With ratios 1.0,
            // 1.0, 0.5 (8h work each, units 8h, 8h, 4h), the third item closes the first extent at
            // 16h units, 16h work and 10000, and this record holds 20h, 24h and 5000 in a 76-byte
            // block.
            ByteWriter.copyBytes(ByteWriter.spanToShortBytes(extentStart.copy()), buffer, position);
            ByteWriter.writeSpanEighths(extentFinish.copy(), buffer, position + 16);
            ByteWriter.writeDouble(previousRatio * 10000, buffer, position + 8);
            // The count is the number of extents, not records: one extent writes two records.
            ByteWriter.writeInt16(extentCount, buffer, 0);
            return buffer;
        }
    }

    /**
     * Builds the rate table with getCostRateTable; an empty table yields a fixed block rather than
     * an empty array.
     */
    static byte[] toCostRateBlock(ResourceAssignment assignment) {
        CalendarSegmentBuilder timephasedStandardRateTable = getCostRateTable(assignment);
        if (timephasedStandardRateTable.getCount() == 0) {
            return new byte[]{0, 0, 32, 0, 44, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        } else {
            return buildCostRateBlock(assignment, timephasedStandardRateTable);
        }
    }

    /**
     * Writes a 44-byte header and one 28-byte record per rate segment: origin at +0, weight times
     * 80000 * 2 at +8 and duration via writeSpanEighths at +24. The header carries the largest
     * written rate, the post-split work, the current origin, the count and the work contour.
     */
    private static byte[] buildCostRateBlock(ResourceAssignment assignment, CalendarSegmentBuilder standardRates) {
        // Splits the assignment's work at the current segment's start; only the work after the
        // split is used, at byte 24.
        Interval interval = splitInterval(assignment, standardRates.getCurrent().getStart().copy()).copy();
        Collection2<OriginWeight> rangeItems = standardRates.getItems();
        double runningWeightedRate = 0;
        // As in toOvertimeBlock, a lone segment writes no records and its weight becomes the
        // header rate.
        if (standardRates.getCount() == 1) {
            rangeItems = ArrayHelper.asList(new OriginWeight[0]);
            runningWeightedRate = ((OriginWeight) (standardRates.getItems().get(0))).getWeight();
        }

        byte[] buffer = new byte[44 + rangeItems.size() * 28];

        int position = 44;
        ByteWriter.writeInt16(32, buffer, 2);
        ByteWriter.writeInt16(position, buffer, 4);
        
        {
            ValueAccumulator previousFinish = ValueAccumulator.ZERO.copy();
            int counter = 0;
            while (true) {
                if (!(counter < rangeItems.size())) {
                    break;
                }
                OriginWeight rangeItem = (OriginWeight) (rangeItems.get(counter));
                // Gap between this origin and the previous one, starting from zero. A segment
                // whose origin repeats the previous one, including a first segment at origin zero,
                // gets no rate and stays out of the maximum: origins 0 and 8h with weights 1.0 and
                // 0.5 write only 80000, which is also the header value.
                ValueAccumulator currentSpan = ValueAccumulator.subtract(rangeItem.getOrigin(), previousFinish).copy();
                rangeItem.getOrigin().copyTo(previousFinish);

                ByteWriter.copyBytes(ByteWriter.spanToShortBytes(rangeItem.getOrigin().copy()), buffer, position);
                
                if (currentSpan.getTicks() != 0) {
                    runningWeightedRate = MathHelper.max(rangeItem.getWeight(), runningWeightedRate);

                    ByteWriter.writeDouble(rangeItem.getWeight() * 80000 * 2, buffer, position + 8);
                }
                
                ByteWriter.writeSpanEighths(rangeItem.getDuration(), buffer, position + 24);
                position += 28;
                counter++;
            }
        }
        
        ByteWriter.writeDouble(runningWeightedRate * 80000 * 2, buffer, 8);
        ByteWriter.writeSpanEighths(standardRates.getCurrent().getDuration(), buffer, 24);
        // Byte 24 ends up holding the work from the split date to the assignment finish.
        ByteWriter.writeSpanEighths(interval.getFinish().copy(), buffer, 24);
        ByteWriter.copyBytes(ByteWriter.spanToShortBytes(standardRates.getCurrent().getOrigin().copy()), buffer, 16);
        ByteWriter.writeInt16(rangeItems.size(), buffer, 0);
        
        // A work contour of 8 leaves byte 28 zero; any other value is stored there.
        int workContour = assignment.get(Asn.WORK_CONTOUR.Clone()).intValue();
        if (workContour != 8) {
            ByteWriter.writeInt16(workContour, buffer, 28);
        }
        
        // Byte 32 is set to 1 when at most one record was written.
        if (rangeItems.size() <= 1) {
            buffer[32] = 1;
        }

        return buffer;
    }

}
