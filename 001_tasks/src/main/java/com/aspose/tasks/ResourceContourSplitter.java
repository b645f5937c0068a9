/*
 * Splits a resource assignment's working span into CalendarSegmentBuilder segments that spread its
 * work over time. The constructor reads start, finish, work and any stop-resume gap once, and
 * derives the working duration without that gap. buildAssignment then chooses by work contour
 * between one segment for the whole span and ten equal-length slices weighted by the contour's row
 * in contourTable. A slice that runs across the stop time goes to addSegment, which splits it into
 * a part before the gap, a zero-work gap segment and a part after the resume time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.runtime.StructBase;

final class ResourceContourSplitter
{
    /**
     * Built once when the class is initialized; its arrays are normalized in place and shared, so
     * writing to one would change every later split.
     */
    private static final Dictionary<Integer, double[]> contourTable = buildContourTable();

    private final ResourceAssignment assignment;

    /**
     * Final, and filled through copyFields in the constructor; its end time holds the assignment's
     * stop value and its start time the resume value, in the order computeSplit passes them.
     */
    private final SplitRange splitRange = new SplitRange();

    /**
     * The work to spread: the UNITS value taken as minutes for a material resource, otherwise the
     * work for the assignment's duration.
     */
    private final ValueAccumulator workAmount = new ValueAccumulator();

    private final DateTimeValue startTime = new DateTimeValue();

    /**
     * Working time from start to finish on the assignment's calendar, less the working time inside
     * the split gap; this is the length that the segments divide.
     */
    private final ValueAccumulator endValue = new ValueAccumulator();

    public ResourceContourSplitter(ResourceAssignment assignment)
    {
        this.assignment = assignment;
        // startTime is final, so the value is copied into it rather than assigned.
        this.assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copyTo(startTime);
        final DateTimeValue finish = this.assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy();

        (this.assignment.isMaterialResource()
                ? ValueAccumulator.fromMinutes((double)assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone()))
                : this.assignment.getWorkForDuration().getTimeSpanValue()).copyTo(workAmount);

        ResourceContourSplitter.computeSplit(
                        this.assignment, this.startTime.copy(), finish.copy())
                .copyFields(this.splitRange);

        this.assignment.getCalendarOrDefault().getWorkTimeBetween(
                this.startTime.copy(), finish.copy()).copyTo(endValue);
        // Removing the gap leaves endValue as the working length that work actually uses; for
        // example, 40 hours between start and finish with 8 hours between stop and resume leaves
        // 32.
        ValueAccumulator
                .subtract(endValue, this.splitRange.getAmount()).copyTo(endValue);
    }

    private void addUnsplitSegment(CalendarSegmentBuilder segmentAry)
    {
        final DateTimeValue st = startTime.copy();
        // rf is DurationFormat.divide of the whole work by the gap-free working length, and it
        // serves as the ratio of the single segment.
        final double rf = DurationFormat.divide(  this.workAmount.copy(), this.endValue.copy());
        if (splitRange.isSplitRange())
        {
            // When the span has a gap, the whole length goes through addSegment, and its returned
            // start is not needed.
            addSegment(segmentAry,  st.copy(), rf, this.endValue.copy());
        }
        else
        {
            // Without a gap, one segment from the start covers the full length with all the work.
            final OriginWeight rts = new OriginWeight(this.endValue.copy(), st.copy(),
                    this.workAmount.copy(), rf);
            segmentAry.getItems().addItem(rts);
        }
    }

    /**
     * <p>Adds necessary segments to the specified array list.</p>
     *
     * @param contourType The type of the contour.
     * @param segmentList The specified array list.
     */
    private void addContourSegments(int contourType, CalendarSegmentBuilder segmentList)
    {
        // assume that the contour type is valid
        final DateTimeValue st = startTime.copy();
        // get_Item is called with the contour value as key; buildAssignment sends only values
        // other than 0, -1 and 8, and the table's remaining keys are 1 to 7.
        final double[] segmentWorkAry = ResourceContourSplitter.contourTable.get_Item(contourType);
        // Each of the ten slices is one tenth of the working length; for example, 4800 minutes
        // gives 480-minute slices.
        final ValueAccumulator slicePeriod = ValueAccumulator.fromMinutes(this.endValue.getTotalMinutes() / 10.0).copy();
        for (int i = 0; i < 10; i++)
        {
            // Because the row sums to 1, the ten slice amounts add up to the whole work;
            // back-loaded weights sum to 6 before normalizing, so with 4800 minutes of work slice
            // 0 gets 0.1/6 of it, that is 80 minutes.
            final ValueAccumulator availUnitCount = ValueAccumulator.fromMinutes(
                    this.workAmount.getTotalMinutes() * segmentWorkAry[i]).copy();
            final double rf = DurationFormat.divide(availUnitCount.copy(), slicePeriod.copy());
            // The slice end is found by adding the slice length as calendar work; only the last
            // slice passes true for segmentEnd.
            final DateTimeValue endTime = resolveStart(st.copy(), slicePeriod.copy(), i == 9).copy();
            // The test compares against the stop time only, so a slice that begins after the stop
            // takes the direct branch.
            if (this.splitRange.isSplitRange()
                    && DateTimeValue.greaterThan(endTime,  this.splitRange.getEndTime())
                    && DateTimeValue.lessOrEqual(st,  this.splitRange.getEndTime()))
            {
                // the segment crosses the stop time, so it is split around the gap
                addSegment(segmentList, st.copy(), rf, slicePeriod.copy()).copyTo(endTime);
            }
            else
            {
                // neither StopTime, nor ResumeTime lie between st and endTime,
                //   so we can get segment directly
                final OriginWeight rts = new OriginWeight(slicePeriod.copy(), st.copy(),
                        availUnitCount.copy(), rf);
                segmentList.getItems().addItem(rts);
            }

            // move the segment start time to the
            // next segment position
            endTime.copyTo(st);
        }
    }

    /**
     * Builds a list of RangeSegment for a ResourceAssignment.
     *
     * @return CalendarSegmentBuilder.
     */
    final CalendarSegmentBuilder buildAssignment()
    {
        final CalendarSegmentBuilder segmentList = new CalendarSegmentBuilder();
        // The builder's current entry describes the whole assignment: its start, its total work
        // and its gap-free working length.
        segmentList.getCurrent().setStart(this.startTime.copy());
        segmentList.getCurrent().setOrigin(this.workAmount.copy());
        segmentList.getCurrent().setDuration(this.endValue.copy());

        final int asngWorkContour = (int)this.assignment.getTypedAttribute(Integer.class,
                Asn.WORK_CONTOUR.Clone());
        // Values 0, -1 and 8 give a single segment; every other value is treated as a key of
        // contourTable.
        switch (asngWorkContour)
        {
            case 0:
            case -1:
            case 8:
                addUnsplitSegment(segmentList);
                break;
            default:
                addContourSegments(asngWorkContour, segmentList);
        }

        return segmentList;
    }

    /**
     * <p>Adds the segment before the split gap, the zero-work gap segment
     * and the segment after the gap to segmentList.</p>
     *
     * @param segmentList instance of {@link CalendarSegmentBuilder}.
     * @param st           Contains the start time.
     * @param ratio        Contains the ratio.
     * @param segmentUnits The total length of the segments to add.
     * @return Return the new start date.
     */
    private DateTimeValue addSegment(CalendarSegmentBuilder segmentList, DateTimeValue st,
            double ratio, ValueAccumulator segmentUnits)
    {
        // part before the split
        final ValueAccumulator bf = this.assignment.getCalendarOrDefault().getWorkTimeBetween(st.copy(),
                        this.splitRange.getEndTime().copy()).copy();
        // bf is the working time from st up to the stop time, and both parts round their work with
        // roundDuration at the same ratio; for a 480-minute slice with 120 working minutes before
        // the stop, bf is 120 and af is 360.
        final ValueAccumulator rnBf = DurationFormat.roundDuration(bf.copy(), ratio).copy();
        final OriginWeight rts1 = new OriginWeight(bf.copy(), st.copy(),
                rnBf.copy(), ratio);

        // part after the split
        final ValueAccumulator af = ValueAccumulator.subtract(segmentUnits, bf).copy();
        final ValueAccumulator rnAf = DurationFormat.roundDuration(af.copy(), ratio).copy();
        // The part after the gap starts at the resume time, which SplitRange keeps as its start
        // time.
        final OriginWeight rts2 = new OriginWeight(af.copy(),  this.splitRange.getStartTime().copy(),
                rnAf.copy(), ratio);

        segmentList.getItems().addItem(rts1);
        // The gap segment starts at the stop time, lasts the split amount and carries zero work
        // and a zero ratio.
        segmentList.getItems().addItem(
                new OriginWeight(this.splitRange.getAmount().copy(),  this.splitRange.getEndTime().copy(),
                        ValueAccumulator.ZERO.copy(), 0.0));

        if (ValueAccumulator.notEqual(rts2.getDuration(), ValueAccumulator.ZERO))
        {
            // avoid zero-length segment
            segmentList.getItems().addItem(rts2);
        }

        // update the start time
        return resolveStart( this.splitRange.getStartTime().copy(), af.copy(), false);
    }

    private DateTimeValue resolveStart(DateTimeValue dt, ValueAccumulator value, boolean segmentEnd)
    {
        // addWork moves dt forward by value of working time on the assignment's calendar, passing
        // segmentEnd through.
        final DateTimeValue ti = this.assignment.getCalendarOrDefault().addWork(
                dt.copy(), value.copy(), segmentEnd, false).copy();
        // A result that lands in non-working time is moved to the next working start, so the
        // following slice begins on working time.
        if (this.assignment.getCalendarOrDefault().isNonWorking(ti.copy()))
        {
            this.assignment.getCalendarOrDefault().getNextWorkingStart(ti.copy()).copyTo(ti);
        }

        return ti;
    }

    private static SplitRange computeSplit(
            ResourceAssignment assignment, DateTimeValue start, DateTimeValue finish)
    {
        final DateTimeValue st = assignment.getTypedAttribute(DateTimeValue.class,
                Asn.STOP.Clone()).copy();
        final DateTimeValue rt = assignment.getTypedAttribute(DateTimeValue.class,
                Asn.RESUME.Clone()).copy();
        ValueAccumulator splitDur;
        // A split needs distinct stop and resume times, both strictly after start and strictly
        // before finish.
        final boolean validSplit = DateTimeValue.notEqual(st, rt);
        boolean isSplit = validSplit
                && DateTimeValue.greaterThan(st, start)
                && DateTimeValue.greaterThan(rt, start)
                && DateTimeValue.lessThan(st, finish)
                && DateTimeValue.lessThan(rt, finish);
        if (isSplit)
        {
            splitDur = assignment.getCalendarOrDefault().getWorkTimeBetween(st.copy(), rt.copy());
        }
        else
        {
            splitDur = ValueAccumulator.ZERO;
        }

        splitDur = splitDur.copy();
        // isSplit is recomputed from the gap's working time, so a stop and resume with no calendar
        // working time between them give no split.
        isSplit = ValueAccumulator.notEqual(splitDur, ValueAccumulator.ZERO);
        return new SplitRange(isSplit, splitDur.copy(), st.copy(), rt.copy());
    }

    private static Dictionary<Integer, double[]> buildContourTable()
    {
        // Ten entries: keys -1, 0 and 8 hold flat rows, and keys 1 to 7 hold the shaped contours.
        final Dictionary<Integer, double[]> table = new Dictionary<Integer, double[]>(10);
        table.addItem(8, new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 });
        table.addItem(-1,
                new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 });
        table.addItem(0,
                new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 });
        // Back-loaded
        table.addItem(
                1, new double[] { 0.1, 0.15, 0.25, 0.5, 0.5, 0.75, 0.75, 1.0, 1.0, 1.0 });
        // Front-loaded
        table.addItem(
                2, new double[] { 1, 1, 1, 0.75, 0.75, 0.5, 0.5, 0.25, 0.15, 0.1 });
        // Double peak
        table.addItem(
                3, new double[] { 0.25, 0.5, 1, 0.5, 0.25, 0.25, 0.5, 1, 0.5, 0.25 });
        // Early peak
        table.addItem(
                4, new double[] { 0.25, 0.5, 1, 1, 0.75, 0.5, 0.5, 0.25, 0.15, 0.1 });
        // Late peak
        table.addItem(
                5, new double[] { 0.1, 0.15, 0.25, 0.5, 0.5, 0.75, 1, 1, 0.5, 0.25 });
        // Bell
        table.addItem(
                6, new double[] { 0.1, 0.2, 0.4, 0.8, 1, 1, 0.8, 0.4, 0.2, 0.1 });
        // Turtle
        table.addItem(
                7, new double[] { 0.25, 0.5, 0.75, 1, 1, 1, 1, 0.75, 0.5, 0.25 });

        // Each row is normalized once here, after which its weights sum to 1.
        final Iterator iterator = table.iterator();
        try
        {
            while (iterator.hasNext())
            {
                final KeyValuePair<Integer, double[]> tuple = (KeyValuePair<Integer, double[]>)iterator.next();
                ResourceContourSplitter.normalize(tuple.getValue());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }

        return table;
    }

    private static void normalize(double[] segmentAry)
    {
        // Each weight is divided by the row sum; the bell row sums to 5, so 0.1 becomes 0.02 and 1
        // becomes 0.2, and every row in the table has a positive sum.
        double s = 0;
        for (int i = 0; i < segmentAry.length; i++)
        {
            s += segmentAry[i];
        }

        for (int i = 0; i < segmentAry.length; i++)
        {
            segmentAry[i] = segmentAry[i] / s;
        }
    }

    /**
     * Value-style holder for the split: whether a gap exists, its working length and its two
     * bounds; the getters return copies, so callers cannot change the stored values.
     */
    private static class SplitRange extends StructBase
    {
        private boolean isSplit;

        private DateTimeValue startTime = new DateTimeValue();
        private ValueAccumulator amount = new ValueAccumulator();
        private DateTimeValue endTime = new DateTimeValue();

        public SplitRange()
        {
        }

        /**
         * Arguments arrive as amount, end time, start time, so computeSplit's stop lands in
         * endTime and its resume in startTime.
         */
        public SplitRange(boolean isSplit, ValueAccumulator amount, DateTimeValue endTime,
                DateTimeValue startTime)
        {
            this();
            setSplit(isSplit);
            setAmount(amount.copy());
            setEndTime(endTime.copy());
            setStartTime(startTime.copy());
        }

        public SplitRange copy()
        {
            SplitRange instance = new SplitRange();
            copyFields(instance);
            return instance;
        }

        /**
         * <p>Copies the fields of this instance to the
         * specified instance.</p>
         *
         * @param SplitRange The destination instance.
         */
        public void copyFields(SplitRange SplitRange)
        {
            // Copies into the destination's existing objects through copyTo, leaving its
            // references unchanged.
            SplitRange.isSplit = this.isSplit;
            this.amount.copyTo(SplitRange.amount);
            this.endTime.copyTo(SplitRange.endTime);
            this.startTime.copyTo(SplitRange.startTime);
        }

        private boolean sameAs(SplitRange SplitRange)
        {
            return true;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public boolean equals(Object value)
        {
            if (ObjectEquality.referenceEquals(null, value))
            {
                return false;
            }

            if (ObjectEquality.referenceEquals(this, value))
            {
                return true;
            }

            if (!(value instanceof SplitRange))
            {
                return false;
            }

            return sameAs((SplitRange)value);
        }

        /**
         * <p>Gets value of the field <b>StartTime</b>.</p>
         *
         * @return Value of the field.
         */
        public final DateTimeValue getStartTime()
        {
            return this.startTime.copy();
        }

        /**
         * <p>Sets new value of the field <b>StartTime</b>.</p>
         *
         * @param value New value of the field.
         */
        private void setStartTime(DateTimeValue value)
        {
            this.startTime = value.copy();
        }

        /**
         * <p>Gets value of the field <b>Amount</b>.</p>
         *
         * @return Value of the field.
         */
        public final ValueAccumulator getAmount()
        {
            return this.amount.copy();
        }

        /**
         * <p>Sets new value of the field <b>Amount</b>.</p>
         *
         * @param value New value of the field.
         */
        private void setAmount(ValueAccumulator value)
        {
            this.amount = value.copy();
        }

        /**
         * <p>Gets value of the field <b>EndTime</b>.</p>
         *
         * @return Value of the field.
         */
        public final DateTimeValue getEndTime()
        {
            return this.endTime.copy();
        }

        /**
         * <p>Sets new value of the field <b>EndTime</b>.</p>
         *
         * @param value New value of the field.
         */
        private void setEndTime(DateTimeValue value)
        {
            this.endTime = value.copy();
        }

        /**
         * <p>Gets value of the field <b>IsSplitRange</b>.</p>
         *
         * @return Value of the field.
         */
        public final boolean isSplitRange()
        {
            return this.isSplit;
        }

        /**
         * <p>Sets new value of the field <b>IsSplitRange</b>.</p>
         *
         * @param value New value of the field.
         */
        private void setSplit(boolean value)
        {
            this.isSplit = value;
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object value)
        {
            // The argument must be a SplitRange, otherwise the cast throws ClassCastException.
            SplitRange instance = (SplitRange)value;
            copyFields(instance);
        }
    }
}
