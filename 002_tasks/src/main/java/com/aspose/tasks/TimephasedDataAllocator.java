package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.SnapshotBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.ObjectEquality;
import com.aspose.tasks.private_.system.TimeSpan;

import java.util.Iterator;

final class TimephasedDataAllocator {

    public TimephasedDataAllocator(Project project) {
        this(project, false);
    }

    private TimephasedDataAllocator(Project project, boolean flag) {
        setCalendar(project.getBaselineCalendar());
        appendMode = flag;
    }

    private Segment computeSegment(DateValue startTime, DateValue endTime, TimeSpan duration, TimeSpan tickable) {
        if (TimeSpan.greaterThanOrEqual(duration, ProjectDates.TWENTY_FOUR_HOURS)) {
            return new Segment(DateValue.add(startTime, ProjectDates.TWENTY_FOUR_HOURS).copy(), (byte) 4);
        }

        DateValue segmentEnd = new DateValue();
        DateValue workTime = getCalendar().getNextWorkStart(startTime.copy());
        boolean isHasTime = DateValue.lessThan(workTime, endTime) && DateValue.areEqual(workTime.getDate(), endTime.getDate());
        byte segmentType;
        if (!DateValue.areEqual(startTime.getDate(), endTime.getDate()) && !TimeSpan.lessThan(tickable, ProjectDates.ONE_WEEK)
                && !isHasTime) {
            if (TimeSpan.greaterThan(duration, ProjectDates.ONE_DAY)) {
                DateValue.add(startTime, ProjectDates.ONE_DAY).copyTo(segmentEnd);
                segmentType = 2;
            } else {
                DateValue.add(startTime, ProjectDates.ONE_WEEK).copyTo(segmentEnd);
                segmentType = 0;
            }
        } else {
            endTime.copyTo(segmentEnd);
            segmentType = 2;
        }

        return new Segment(segmentEnd.copy(), segmentType);
    }

    private Segment computeSegmentByRate(DateValue startTime, DateValue endTime, TimeSpan duration, double tickable) {
        if (TimeSpan.greaterThanOrEqual(duration, ProjectDates.TWENTY_FOUR_HOURS)) {
            return new Segment(WorkingTimeHelper.nextWorkingTime(startTime.copy(), getCalendar()), (byte) 4);
        }

        DateValue workTime = getCalendar().getNextWorkStart(startTime.copy());
        DateValue segmentEnd = new DateValue();
        boolean isHasTime = DateValue.lessThanOrEqual(workTime, endTime) && DateValue.areEqual(workTime.getDate(), endTime.getDate());
        byte segmentType;
        if (!DateValue.areEqual(startTime.getDate(), endTime.getDate()) && !TaskHelper2.isWithinTolerance(0.0, tickable, 1e-05)
                && !isHasTime) {
            if (TimeSpan.greaterThan(duration, ProjectDates.ONE_DAY)) {
                DateValue.add(startTime, ProjectDates.ONE_DAY).copyTo(segmentEnd);
                segmentType = 2;
            } else {
                DateValue.add(startTime, TimeSpan.fromDays(1.0)).copyTo(segmentEnd);
                segmentType = 0;
            }
        } else {
            endTime.copyTo(segmentEnd);
            segmentType = 2;
        }

        return new Segment(segmentEnd.copy(), segmentType);
    }

    private static double roundToZero(double nanoToZero) {
        if (TaskHelper2.isWithinTolerance(nanoToZero, 0.0, 1e-05)) {
            return 0.0;
        }

        return nanoToZero;
    }

    public final void distributeWork(TimephasedDataCollection target, DateValue startTime, DateValue endTime, double work, int item, byte type, boolean hasSchedule) {
        DateValue left = new DateValue(startTime.getTicks());
        long totalTime = getCalendar().getWorkTimeSpan(startTime.copy(), endTime.copy()).getTicks();
        double s = 0.0;
        if (totalTime > 0L) {
            s = work * TimeSpan.fromDays(1.0).getTicks() / totalTime;
        }

        double v = work;
        TimeSpan timeLeft = new TimeSpan();
        while (TimeSpan.greaterThan(timeLeft = DateValue.subtract(endTime, left), ProjectDates.ONE_WEEK)) {
            if (hasSchedule && TimeSpan.lessThanOrEqual(timeLeft, ProjectDates.TWENTY_FOUR_HOURS)) {
                TimephasedData rest = new TimephasedData(item, left.copy(), endTime.copy(), v, (byte) 4, type);
                target.insert(rest, appendMode);
                break;
            }

            Segment segment = computeSegmentByRate(left.copy(), endTime.copy(), timeLeft.copy(), v).duplicate();
            double liftTime = getCalendar().getWorkTimeSpan(left.copy(), segment.getTime()).getTotalDays();
            double m = liftTime * s;
            if (DateValue.lessThan(endTime, DateValue.add(segment.getTime(), ProjectDates.ONE_WEEK))) {
                m = v;
            }

            v = roundToZero(v - m);
            double timeRight = 0.0;
            timeRight = roundToZero(m);
            TimephasedData data = new TimephasedData(item, left.copy(), segment.getTime().copy(), timeRight, segment.getType(), type);
            target.insert(data, appendMode);
            segment.getTime().copyTo(left);
        }
    }

    public final void distributeSeries(TimephasedDataCollection target, RateList series, int item, byte type) {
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
            if (it != null) {
                ((CloseableIterator) it).dispose();
            }
        }
    }

    public final void distributeCost(TimephasedDataCollection target, DateValue startTime, DateValue endTime, TimeSpan totalCost, int item, byte type, boolean hasSchedule) {
        if (DateValue.lessThan(endTime, startTime) || TimeSpan.areEqual(totalCost, TimeSpan.ZERO)) {
            return;
        }

        long totalTime = getCalendar().getWorkTimeSpan(startTime.copy(), endTime.copy()).getTicks();
        double costPercent = 0.0;
        if (totalTime > 0L) {
            costPercent = (double) totalCost.getTicks() / totalTime;
        }

        DateValue left = startTime.copy();
        TimeSpan costLeft = totalCost.copy();
        TimeSpan timeLeft = new TimeSpan();
        while (TimeSpan.greaterThan(timeLeft = DateValue.subtract(endTime, left), ProjectDates.ONE_WEEK)) {
            if (hasSchedule && TimeSpan.lessThanOrEqual(timeLeft, ProjectDates.TWENTY_FOUR_HOURS)) {
                TimephasedData rest = new TimephasedData(item, left.copy(), endTime.copy(), costLeft.copy(), (byte) 4, type);
                target.insert(rest, appendMode);
                break;
            }

            Segment segment = computeSegment(left.copy(), endTime.copy(), timeLeft.copy(), costLeft.copy()).duplicate();
            TimeSpan liftTime = DateValue.lessThan(endTime.copy(), DateValue.add(segment.getTime(), ProjectDates.ONE_WEEK
            .copy())) ? costLeft.copy() : new TimeSpan(TypeUtil.convert(Double.valueOf(getCalendar().getWorkTimeSpan(left.copy(), segment.getTime()).getTicks() * costPercent), 14));
            TimeSpan.subtract(costLeft, liftTime).copyTo(costLeft);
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
            if (it != null) {
                ((CloseableIterator) it).dispose();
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

    private static class Segment extends SnapshotBase {

        public Segment(DateValue startTime, byte type) {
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

        public final DateValue getTime() {
            return time.copy();
        }

        private void setTime(DateValue value) {
            time = value.copy();
        }

        private DateValue time = new DateValue();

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
