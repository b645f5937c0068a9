/*
 * Splits work and cost over a time span into timephased data entries and inserts them into a
 * target collection, using the project's baseline calendar for working time. distributeWork and
 * distributeCost step from start toward end, asking computeSegmentByRate or computeSegment where
 * each piece ends and which type it gets. Each piece gets a share in proportion to its working
 * time, and the last piece takes whatever is left. distributeSeries and distributeSeriesSet
 * instead insert entries produced by calendar iterators. Every insert passes appendMode, which the
 * public constructor sets to false.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TimephasedDataAllocator {

    public TimephasedDataAllocator(Project project) {
        this(project, false);
    }

    private TimephasedDataAllocator(Project project, boolean flag) {
        // The calendar is fixed here; every working-time sum and work-start lookup goes through
        // it.
        setCalendar(project.getBaselineCalendar());
        appendMode = flag;
    }

    private Segment computeSegment(DateTimeValue startTime, DateTimeValue endTime, ValueAccumulator duration, ValueAccumulator tickable) {
        // A remaining span of at least TWENTY_FOUR_HOURS gives one piece of exactly that length
        // with type 4.
        if (ValueAccumulator.greaterOrEqual(duration, ProjectDates.TWENTY_FOUR_HOURS)) {
            return new Segment(DateTimeValue.add(startTime, ProjectDates.TWENTY_FOUR_HOURS).copy(), (byte) 4);
        }

        DateTimeValue segmentEnd = new DateTimeValue();
        DateTimeValue workTime = getCalendar().getNextWorkStartSame(startTime.copy());
        // isHasTime is true when the next work start from startTime is before the end and falls on
        // the end's date.
        boolean isHasTime = DateTimeValue.lessThan(workTime, endTime) && DateTimeValue.areEqual(workTime.getDate(), endTime.getDate());
        byte segmentType;
        // The span is cut into a ONE_WEEK step of type 0 only if it covers several dates, tickable
        // is not below ONE_WEEK and no work start falls on the end date. Otherwise the piece runs
        // to the end with type 2.
        if (!DateTimeValue.areEqual(startTime.getDate(), endTime.getDate()) && !ValueAccumulator.lessThan(tickable, ProjectDates.ONE_WEEK)
                && !isHasTime) {
            if (ValueAccumulator.greaterThan(duration, ProjectDates.TWENTY_FOUR_HOURS)) {
                DateTimeValue.add(startTime, ProjectDates.TWENTY_FOUR_HOURS).copyTo(segmentEnd);
                segmentType = 2;
            } else {
                DateTimeValue.add(startTime, ProjectDates.ONE_WEEK).copyTo(segmentEnd);
                segmentType = 0;
            }
        } else {
            endTime.copyTo(segmentEnd);
            segmentType = 2;
        }

        return new Segment(segmentEnd.copy(), segmentType);
    }

    private Segment computeSegmentByRate(DateTimeValue startTime, DateTimeValue endTime, ValueAccumulator duration, double tickable) {
        if (ValueAccumulator.greaterOrEqual(duration, ProjectDates.TWENTY_FOUR_HOURS)) {
            // Here a long span ends at the next working start found by TimephasedCostCalculator,
            // still with type 4.
            return new Segment(TimephasedCostCalculator.nextWorkingStart(startTime.copy(), getCalendar()), (byte) 4);
        }

        DateTimeValue workTime = getCalendar().getNextWorkStartSame(startTime.copy());
        DateTimeValue segmentEnd = new DateTimeValue();
        boolean isHasTime = DateTimeValue.lessOrEqual(workTime, endTime) && DateTimeValue.areEqual(workTime.getDate(), endTime.getDate());
        byte segmentType;
        // Unlike computeSegment, this test uses the remaining work amount, which must not be zero
        // within 1e-05, and the step is one day.
        if (!DateTimeValue.areEqual(startTime.getDate(), endTime.getDate()) && !TaskHelper2.isWithinTolerance(0.0, tickable, 1e-05)
                && !isHasTime) {
            if (ValueAccumulator.greaterThan(duration, ProjectDates.TWENTY_FOUR_HOURS)) {
                DateTimeValue.add(startTime, ProjectDates.TWENTY_FOUR_HOURS).copyTo(segmentEnd);
                segmentType = 2;
            } else {
                DateTimeValue.add(startTime, ValueAccumulator.fromDays(1.0)).copyTo(segmentEnd);
                segmentType = 0;
            }
        } else {
            endTime.copyTo(segmentEnd);
            segmentType = 2;
        }

        return new Segment(segmentEnd.copy(), segmentType);
    }

    private static double roundToZero(double nanoToZero) {
        // Values within 1e-05 of zero become exactly 0, so a residue of 3e-6 from a subtraction
        // gives 0.
        if (TaskHelper2.isWithinTolerance(nanoToZero, 0.0, 1e-05)) {
            return 0.0;
        }

        return nanoToZero;
    }

    public final void distributeWork(TimephasedDataCollection target, DateTimeValue startTime, DateTimeValue endTime, double work, int item, byte type, boolean hasSchedule) {
        // left is built from the ticks as a separate value because copyTo overwrites it at the end
        // of each step.
        DateTimeValue left = new DateTimeValue(startTime.getTicks());
        long totalTime = getCalendar().getWorkTimeBetween(startTime.copy(), endTime.copy()).getTicks();
        double s = 0.0;
        if (totalTime > 0L) {
            // s is work per day of working time: 16 units over 2 working days give 8 per day. With
            // no working time s stays 0, so only a final piece receives work.
            s = work * ValueAccumulator.fromDays(1.0).getTicks() / totalTime;
        }

        double v = work;
        ValueAccumulator timeLeft = new ValueAccumulator();
        while (ValueAccumulator.greaterThan(timeLeft = DateTimeValue.subtract(endTime, left), ProjectDates.ONE_WEEK)) {
            // With a schedule, a remainder of at most TWENTY_FOUR_HOURS is written as one type 4
            // entry carrying all remaining work, and the loop stops.
            if (hasSchedule && ValueAccumulator.lessOrEqual(timeLeft, ProjectDates.TWENTY_FOUR_HOURS)) {
                TimephasedData rest = new TimephasedData(item, left.copy(), endTime.copy(), v, (byte) 4, type);
                target.insert(rest, appendMode);
                break;
            }

            Segment segment = computeSegmentByRate(left.copy(), endTime.copy(), timeLeft.copy(), v).duplicate();
            // The piece's share is its working days times s; one working day at 8 per day gives 8.
            double liftTime = getCalendar().getWorkTimeBetween(left.copy(), segment.getTime()).getTotalDays();
            double m = liftTime * s;
            // If less than ONE_WEEK would remain after this piece, it takes all remaining work.
            // The totals then add up, and the next loop check ends the loop.
            if (DateTimeValue.lessThan(endTime, DateTimeValue.add(segment.getTime(), ProjectDates.ONE_WEEK))) {
                m = v;
            }

            // Both the remainder and the share are rounded near zero to keep floating residue out
            // of the entries.
            v = roundToZero(v - m);
            double timeRight = 0.0;
            timeRight = roundToZero(m);
            TimephasedData data = new TimephasedData(item, left.copy(), segment.getTime().copy(), timeRight, segment.getType(), type);
            target.insert(data, appendMode);
            segment.getTime().copyTo(left);
        }
    }

    public final void distributeSeries(TimephasedDataCollection target, RateList series, int item, byte type) {
        // A null or empty series inserts nothing.
        if (series == null || series.getCount() == 0) {
            return;
        }

        CalendarIntervalIterator proc = new CalendarIntervalIterator(item, getCalendar(), series, type);
        Iterator it = proc.iterator();
        try {
            while (it.hasNext()) {
                TimephasedData tp = ((TimephasedData) it.next());
                target.insert(tp, appendMode);
            }
        } finally {
            // The cast requires the iterator to be a ClosableIterator.
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    public final void distributeCost(TimephasedDataCollection target, DateTimeValue startTime, DateTimeValue endTime, ValueAccumulator totalCost, int item, byte type, boolean hasSchedule) {
        // An end before the start, or a zero total cost, inserts nothing.
        if (DateTimeValue.lessThan(endTime, startTime) || ValueAccumulator.areEqual(totalCost, ValueAccumulator.ZERO)) {
            return;
        }

        long totalTime = getCalendar().getWorkTimeBetween(startTime.copy(), endTime.copy()).getTicks();
        double costPercent = 0.0;
        if (totalTime > 0L) {
            // costPercent is cost ticks per working tick: 500 cost ticks over 1000 working ticks
            // give 0.5, so a piece with 200 working ticks gets 100.
            costPercent = (double) totalCost.getTicks() / totalTime;
        }

        DateTimeValue left = startTime.copy();
        ValueAccumulator costLeft = totalCost.copy();
        ValueAccumulator timeLeft = new ValueAccumulator();
        while (ValueAccumulator.greaterThan(timeLeft = DateTimeValue.subtract(endTime, left), ProjectDates.ONE_WEEK)) {
            if (hasSchedule && ValueAccumulator.lessOrEqual(timeLeft, ProjectDates.TWENTY_FOUR_HOURS)) {
                TimephasedData rest = new TimephasedData(item, left.copy(), endTime.copy(), costLeft.copy(), (byte) 4, type);
                target.insert(rest, appendMode);
                break;
            }

            Segment segment = computeSegment(left.copy(), endTime.copy(), timeLeft.copy(), costLeft.copy()).duplicate();
            // As in distributeWork, the piece that leaves less than ONE_WEEK takes all remaining
            // cost. Otherwise its working ticks times costPercent are turned into a whole value
            // through TypeUtil.toInt.
            ValueAccumulator liftTime = DateTimeValue.lessThan(endTime.copy(), DateTimeValue.add(segment.getTime(), ProjectDates.ONE_WEEK
            .copy())) ? costLeft.copy() : new ValueAccumulator(TypeUtil.toInt(Double.valueOf(getCalendar().getWorkTimeBetween(left.copy(), segment.getTime()).getTicks() * costPercent), 14));
            // costLeft shrinks by each share, so it always holds what the earlier pieces did not
            // take.
            ValueAccumulator.subtract(costLeft, liftTime).copyTo(costLeft);
            TimephasedData data = new TimephasedData(item, left.copy(), segment.getTime().copy(), liftTime.copy(), segment.getType(), type);
            target.insert(data, appendMode);
            segment.getTime().copyTo(left);
        }
    }

    public final void distributeSeriesSet(TimephasedDataCollection target, SegmentBuilder series, int item, byte type) {
        if (series == null || series.getSegments().size() == 0) {
            return;
        }

        CalendarDateIterator proc = new CalendarDateIterator(item, getCalendar(), series, type);
        Iterator it = proc.iterator();
        try {
            while (it.hasNext()) {
                TimephasedData tp = ((TimephasedData) it.next());
                target.insert(tp, appendMode);
            }
        } finally {
            // The cast requires the iterator to be a ClosableIterator.
            if (it != null) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    public final Calendar getCalendar() {
        return calendar;
    }

    private void setCalendar(Calendar value) {
        calendar = value;
    }

    private Calendar calendar;

    private boolean appendMode;

    /**
     * Value type for one piece, produced by the compute methods: its end time and its type code.
     */
    private static class Segment extends StructBase {

        public Segment(DateTimeValue startTime, byte type) {
            this();
            setTime(startTime.copy());
            setType(type);
        }

        public Segment() {
        }

        public Segment duplicate() {
            Segment dst = new Segment();
            copyTo(dst);
            return dst;
        }

        public void copyTo(Segment dst) {
            time.copyTo(dst.time);
            dst.type = type;
        }

        /**
         * Always true, so equals treats any two Segment instances as equal.
         */
        private boolean matches(Segment other) {
            return true;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectEquality.referenceEquals(null, other)) {
                return false;
            }

            if (ObjectEquality.referenceEquals(this, other)) {
                return true;
            }

            if (!(other instanceof Segment)) {
                return false;
            }

            return matches((Segment) other);
        }

        /**
         * Returns time.copy() rather than the field itself.
         */
        public final DateTimeValue getTime() {
            return time.copy();
        }

        private void setTime(DateTimeValue value) {
            time = value.copy();
        }

        private DateTimeValue time = new DateTimeValue();

        public final byte getType() {
            return type;
        }

        private void setType(byte value) {
            type = value;
        }

        private byte type;

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object clone) {
            copyTo((Segment) clone);
        }
    }
}
