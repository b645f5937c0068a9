/*
 * Builds the time-phased work distribution for one resource assignment. The constructor captures
 * the start, the total work (units as minutes for material resources, otherwise work for
 * duration), any stop-resume gap lying inside the assignment, and the calendar work time minus
 * that gap. build seeds a CalendarSegmentBuilder with these values and then adds either one flat
 * segment or ten weighted steps from a fixed contour table. Whichever piece contains the gap is
 * split into work before the gap, a zero-work piece for the gap itself, and work after it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class WorkContourBuilder
{
    /**
     * Shared by all instances, built once when the class loads, and only read afterwards.
     */
    private static final Dictionary<Integer, double[]> contourCache = createContourCache();

    private final ResourceAssignment assignment;
    /**
     * The stop-resume gap; its work flag is set only when the gap has nonzero calendar work time.
     */
    private final ContourSegment snapshot = new ContourSegment();
    private final ValueAccumulator unitsValue = new ValueAccumulator();
    private final DateTimeValue startTime = new DateTimeValue();
    /**
     * Working time from start to finish minus the gap, so contour steps spread work only over time
     * that is actually worked.
     */
    private final ValueAccumulator workDuration = new ValueAccumulator();

    public WorkContourBuilder(ResourceAssignment assignment)
    {
        this.assignment = assignment;
        this.assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copyTo(startTime);
        DateTimeValue finish =
            this.assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy();
        (this.assignment.isMaterialResource()
            ? ValueAccumulator.fromMinutes(((Double)this.assignment.getTypedAttribute(Double.class, Asn.UNITS.Clone())).doubleValue())
            : this.assignment.getWorkForDuration().getTimeSpanValue()).copyTo(unitsValue);
        buildContourSegment(this.assignment, startTime.copy(), finish.copy()).copyTo(snapshot);
        this.assignment.getCalendarOrDefault().getWorkTimeBetween(startTime.copy(), finish.copy()).copyTo(workDuration);
        // Subtracting the gap here means every later division uses the shortened working time; for
        // example, 40 h between start and finish with an 8 h gap leaves 32 h.
        ValueAccumulator.subtract(workDuration, snapshot.getDuration()).copyTo(workDuration);
    }

    private void addContourPoints(CalendarSegmentBuilder n)
    {
        DateTimeValue start = startTime.copy();
        // Flat case: a single rate, total work divided by net working time, applies across the
        // whole span and is split around the gap when one exists.
        double amount = DurationFormat.divide(unitsValue.copy(), workDuration.copy());
        if (snapshot.isWork())
        {
            addContourSegment(n, start.copy(), amount, workDuration.copy());
        }
        else
        {
            OriginWeight weight = new OriginWeight(workDuration.copy(), start.copy(), unitsValue.copy(), amount);
            n.getItems().addItem(weight);
        }
    }

    private void addTypedContourPoints(int type, CalendarSegmentBuilder n)
    {
        DateTimeValue start = startTime.copy();
        double[] ds = contourCache.get_Item(type);
        // Net working time is cut into ten equal steps, and step i gets total work times its
        // normalized weight ds[i]. Example: 80 h of work over 40 h with type 6, whose raw weights
        // sum to 5.0, gives the fifth step a share of 1.0/5.0 = 0.2, which is 16 h over a 4 h
        // step.
        ValueAccumulator step = ValueAccumulator.fromMinutes(workDuration.getTotalMinutes() / 10.0).copy();
        for (int i = 0; i < 10; i++)
        {
            ValueAccumulator span = ValueAccumulator.fromMinutes(unitsValue.getTotalMinutes() * ds[i]).copy();
            double amount = DurationFormat.divide(span.copy(), step.copy());
            // Only the last step passes true as useEnd to addWork, and an end that falls on
            // nonworking time is moved to the next working start.
            DateTimeValue snapshotAt = createSnapshotAt(start.copy(), step.copy(), i == 9).copy();
            // Only the step whose range first crosses the gap start is split. The split returns
            // the end reached after the gap, which replaces this step's end.
            if (snapshot.isWork() && DateTimeValue.greaterThan(snapshotAt, snapshot.getStart())
                && DateTimeValue.lessOrEqual(start, snapshot.getStart()))
            {
                addContourSegment(n, start.copy(), amount, step.copy()).copyTo(snapshotAt);
            }
            else
            {
                OriginWeight weight = new OriginWeight(step.copy(), start.copy(), span.copy(), amount);
                n.getItems().addItem(weight);
            }

            // Each step starts where the previous one ended, so the ten steps chain end to start.
            snapshotAt.copyTo(start);
        }
    }

    final CalendarSegmentBuilder build()
    {
        CalendarSegmentBuilder n = new CalendarSegmentBuilder();
        n.getCurrent().setStart(startTime.copy());
        n.getCurrent().setOrigin(unitsValue.copy());
        n.getCurrent().setDuration(workDuration.copy());
        int intValue =
            (Integer)assignment.getTypedAttribute(Integer.class, Asn.WORK_CONTOUR.Clone());
        // Contour values 0, -1 and 8 take the flat path even though the table holds uniform rows
        // for them. Every other value is looked up in the table and must be one of its keys.
        if (intValue != 0 && intValue != -1 && intValue != 8)
        {
            addTypedContourPoints(intValue, n);
            return n;
        }
        addContourPoints(n);
        return n;
    }

    private DateTimeValue addContourSegment(CalendarSegmentBuilder n, DateTimeValue start, double amount, ValueAccumulator duration)
    {
        // The gap is split at its start. The work time from start to the gap start forms the first
        // part, its work rounded by DurationFormat.roundDuration at the given rate, and the
        // remaining duration resumes at the gap finish.
        ValueAccumulator span =
            assignment.getCalendarOrDefault().getWorkTimeBetween(start.copy(), snapshot.getStart().copy()).copy();
        ValueAccumulator spanShare = DurationFormat.roundDuration(span.copy(), amount).copy();
        OriginWeight firstPart = new OriginWeight(span.copy(), start.copy(), spanShare.copy(), amount);
        ValueAccumulator rest =
            ValueAccumulator.subtract(duration, span).copy();
        ValueAccumulator restShare = DurationFormat.roundDuration(rest.copy(), amount).copy();
        OriginWeight secondPart =
            new OriginWeight(rest.copy(), snapshot.getFinish().copy(), restShare.copy(), amount);
        n.getItems().addItem(firstPart);
        // The gap itself is added as a zero-work, zero-rate segment between the two parts, and the
        // tail is skipped when no duration is left after the gap.
        n.getItems().addItem(new OriginWeight(snapshot.getDuration().copy(), snapshot.getStart().copy(),
            ValueAccumulator.ZERO.copy(), 0.0));
        if (ValueAccumulator.notEqual(secondPart.getDuration(), ValueAccumulator.ZERO))
            n.getItems().addItem(secondPart);
        // Returns where the remaining work ends when counted from the gap finish.
        return createSnapshotAt(snapshot.getFinish().copy(), rest.copy(), false);
    }

    private DateTimeValue createSnapshotAt(DateTimeValue date, ValueAccumulator duration, boolean useEnd)
    {
        DateTimeValue result = assignment.getCalendarOrDefault().addWork(date.copy(),
            duration.copy(), useEnd, false).copy();
        // Moving a result that lands on nonworking time to the next working start keeps segment
        // boundaries on working time.
        if (assignment.getCalendarOrDefault().isNonWorking(result.copy()))
            assignment.getCalendarOrDefault().getNextWorkingStart(result.copy()).copyTo(result);
        return result;
    }

    private static ContourSegment buildContourSegment(ResourceAssignment assignment,
        DateTimeValue start, DateTimeValue finish)
    {
        DateTimeValue stop = assignment.getTypedAttribute(
            DateTimeValue.class, Asn.STOP.Clone()).copy();
        DateTimeValue resume = assignment.getTypedAttribute(DateTimeValue.class,
            Asn.RESUME.Clone()).copy();
        // The gap counts only when stop and resume differ and both lie strictly after start and
        // strictly before finish; otherwise its duration is zero and it is ignored. Example: a
        // stop equal to the start yields no gap.
        ValueAccumulator duration = ((DateTimeValue.notEqual(stop, resume) && DateTimeValue.greaterThan(stop, start)
            && DateTimeValue.greaterThan(resume, start) && DateTimeValue.lessThan(stop, finish) && DateTimeValue.lessThan(
            resume, finish)))
            ? assignment.getCalendarOrDefault().getWorkTimeBetween(stop.copy(), resume.copy())
            : ValueAccumulator.ZERO;
        duration = duration.copy();
        boolean hasWork = ValueAccumulator.notEqual(duration, ValueAccumulator.ZERO);
        return new ContourSegment(hasWork, duration.copy(), stop.copy(), resume.copy());
    }

    // Ten-step work distribution weights per contour type, each row normalized to sum to one.
    private static Dictionary<Integer, double[]> createContourCache()
    {
        Dictionary cache = new Dictionary(10);
        cache.addItem(8,
            new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 });
        cache.addItem(-1,
            new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 });
        cache.addItem(0,
            new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 });
        cache.addItem(1, new double[] { 0.1, 0.15, 0.25, 0.5, 0.5, 0.75,
            0.75, 1.0, 1.0, 1.0 });
        cache.addItem(2, new double[] { 1.0, 1.0, 1.0, 0.75, 0.75, 0.5, 0.5,
            0.25, 0.15, 0.1 });
        cache.addItem(3,
            new double[] { 0.25, 0.5, 1.0, 0.5, 0.25, 0.25, 0.5, 1.0, 0.5, 0.25 });
        cache.addItem(4, new double[] { 0.25, 0.5, 1.0, 1.0, 0.75, 0.5, 0.5,
            0.25, 0.15, 0.1 });
        cache.addItem(5, new double[] { 0.1, 0.15, 0.25, 0.5, 0.5, 0.75, 1.0,
            1.0, 0.5, 0.25 });
        cache.addItem(6,
            new double[] { 0.1, 0.2, 0.4, 0.8, 1.0, 1.0, 0.8, 0.4, 0.2, 0.1 });
        cache.addItem(7, new double[] { 0.25, 0.5, 0.75, 1.0, 1.0, 1.0,
            1.0, 0.75, 0.5, 0.25 });
        Iterator iterator = cache.iterator();
        try
        {
            // Normalizing in place makes each row sum to one, so a step's share is its weight over
            // the row total, and the uniform rows become 0.1 per step.
            while (iterator.hasNext())
                normalize((double[])((KeyValuePair)iterator.next()).getValue());
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).dispose();
        }
        return cache;
    }

    /**
     * Two passes: sum the row, then divide each entry by that sum. For example, type 1 sums to
     * 6.0, so its first weight 0.1 becomes about 0.0167.
     */
    private static void normalize(double[] values)
    {
        double sum = 0.0;
        for (int i = 0; i < values.length; i++)
            sum += values[i];
        for (int i = 0; i < values.length; i++)
            values[i] /= sum;
    }

    /**
     * Value-type holder for the stop-resume gap. copyTo copies the date and duration fields into
     * the target's own objects, and every getter returns a copy, so callers cannot change the
     * stored values.
     */
    private static class ContourSegment extends StructBase
    {
        private boolean work;
        private DateTimeValue finish = new DateTimeValue();
        private ValueAccumulator duration = new ValueAccumulator();
        private DateTimeValue start = new DateTimeValue();

        public ContourSegment()
        {
        }

        public ContourSegment(boolean work, ValueAccumulator duration, DateTimeValue start,
            DateTimeValue finish)
        {
            this();
            setWork(work);
            setDuration(duration.copy());
            setStart(start.copy());
            setFinish(finish.copy());
        }

        public ContourSegment copy()
        {
            ContourSegment t = new ContourSegment();
            copyTo(t);
            return t;
        }

        public void copyTo(ContourSegment t)
        {
            t.work = work;
            duration.copyTo(t.duration);
            start.copyTo(t.start);
            finish.copyTo(t.finish);
        }

        private boolean sameAs(ContourSegment t)
        {
            return true;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectEquality.referenceEquals(null, obj))
                return false;

            if (ObjectEquality.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof ContourSegment))
                return false;

            return sameAs((ContourSegment)obj);
        }

        public final DateTimeValue getFinish()
        {
            return finish.copy();
        }

        private void setFinish(DateTimeValue date)
        {
            finish = date.copy();
        }

        public final ValueAccumulator getDuration()
        {
            return duration.copy();
        }

        private void setDuration(ValueAccumulator value)
        {
            duration = value.copy();
        }

        public final DateTimeValue getStart()
        {
            return start.copy();
        }

        private void setStart(DateTimeValue date)
        {
            start = date.copy();
        }

        public final boolean isWork()
        {
            return work;
        }

        private void setWork(boolean work)
        {
            this.work = work;
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((ContourSegment)o);
        }
    }
}
