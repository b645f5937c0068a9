package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.Duration;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.runtime.SnapshotBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

final class WorkContourBuilder
{
    private static final Dictionary<Integer, double[]> contourCache = createContourCache();

    private final ResourceAssignment assignment;
    private final ContourSegment snapshot = new ContourSegment();
    private final Duration unitsValue = new Duration();
    private final DateValue startTime = new DateValue();
    private final Duration workDuration = new Duration();

    public WorkContourBuilder(ResourceAssignment assignment)
    {
        this.assignment = assignment;
        this.assignment.b(DateValue.class, Asn.START.Clone()).d(startTime);
        DateValue finish =
            this.assignment.b(DateValue.class, Asn.FINISH.Clone()).x();
        (this.assignment.ac()
            ? Duration.b(((Double)this.assignment.a(Double.class, Asn.UNITS.Clone())).doubleValue())
            : this.assignment.T().a()).f(unitsValue);
        buildContourSegment(this.assignment, startTime.x(), finish.x()).copyTo(snapshot);
        this.assignment.j().c(startTime.x(), finish.x()).f(workDuration);
        Duration.j(workDuration, snapshot.getDuration()).f(workDuration);
    }

    private void addContourPoints(CalendarSegmentBuilder n)
    {
        DateValue start = startTime.x();
        double amount = AmountMath.a(unitsValue.m(), workDuration.m());
        if (snapshot.isWork())
        {
            addContourSegment(n, start.x(), amount, workDuration.m());
        }
        else
        {
            OriginWeight weight = new OriginWeight(workDuration.m(), start.x(), unitsValue.m(), amount);
            n.e().addItem(weight);
        }
    }

    private void addTypedContourPoints(int type, CalendarSegmentBuilder n)
    {
        DateValue start = startTime.x();
        double[] ds = contourCache.get_Item(type);
        Duration step = Duration.c(workDuration.j() / 10.0).m();
        for (int i = 0; i < 10; i++)
        {
            Duration span = Duration.c(unitsValue.j() * ds[i]).m();
            double amount = AmountMath.a(span.m(), step.m());
            DateValue snapshotAt = createSnapshotAt(start.x(), step.m(), i == 9).x();
            if (snapshot.isWork() && DateValue.a(snapshotAt, snapshot.getStart())
                && DateValue.d(start, snapshot.getStart()))
            {
                addContourSegment(n, start.x(), amount, step.m()).d(snapshotAt);
            }
            else
            {
                OriginWeight weight = new OriginWeight(step.m(), start.x(), span.m(), amount);
                n.e().addItem(weight);
            }

            snapshotAt.d(start);
        }
    }

    final CalendarSegmentBuilder build()
    {
        CalendarSegmentBuilder n = new CalendarSegmentBuilder();
        n.c().a(startTime.x());
        n.c().b(unitsValue.m());
        n.c().a(workDuration.m());
        int intValue =
            (Integer)assignment.a(Integer.class, Asn.WORK_CONTOUR.Clone());
        if (intValue != 0 && intValue != -1 && intValue != 8)
        {
            addTypedContourPoints(intValue, n);
            return n;
        }
        addContourPoints(n);
        return n;
    }

    private DateValue addContourSegment(CalendarSegmentBuilder n, DateValue start, double amount, Duration duration)
    {
        Duration span =
            assignment.j().c(start.x(), snapshot.getStart().x()).m();
        Duration spanShare = AmountMath.a(span.m(), amount).m();
        OriginWeight firstPart = new OriginWeight(span.m(), start.x(), spanShare.m(), amount);
        Duration rest =
            Duration.j(duration, span).m();
        Duration restShare = AmountMath.a(rest.m(), amount).m();
        OriginWeight secondPart =
            new OriginWeight(rest.m(), snapshot.getFinish().x(), restShare.m(), amount);
        n.e().addItem(firstPart);
        n.e().addItem(new OriginWeight(snapshot.getDuration().m(), snapshot.getStart().x(),
            Duration.c.m(), 0.0));
        if (Duration.e(secondPart.c(), Duration.c))
            n.e().addItem(secondPart);
        return createSnapshotAt(snapshot.getFinish().x(), rest.m(), false);
    }

    private DateValue createSnapshotAt(DateValue date, Duration duration, boolean useEnd)
    {
        DateValue result = assignment.j().a(date.x(),
            duration.m(), useEnd, false).x();
        if (assignment.j().q(result.x()))
            assignment.j().h(result.x()).d(result);
        return result;
    }

    private static ContourSegment buildContourSegment(ResourceAssignment assignment,
        DateValue start, DateValue finish)
    {
        DateValue stop = assignment.b(
            DateValue.class, Asn.STOP.Clone()).x();
        DateValue resume = assignment.b(DateValue.class,
            Asn.RESUME.Clone()).x();
        Duration duration = ((DateValue.h(stop, resume) && DateValue.a(stop, start)
            && DateValue.a(resume, start) && DateValue.c(stop, finish) && DateValue.c(
            resume, finish)))
            ? assignment.j().c(stop.x(), resume.x())
            : Duration.c;
        duration = duration.m();
        boolean hasWork = Duration.e(duration, Duration.c);
        return new ContourSegment(hasWork, duration.m(), stop.x(), resume.x());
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
            while (iterator.hasNext())
                normalize((double[])((KeyValuePair)iterator.next()).b());
        }
        finally
        {
            if (TypeUtil.a(iterator, CloseableIterator.class))
                ((CloseableIterator)iterator).j_();
        }
        return cache;
    }

    private static void normalize(double[] values)
    {
        double sum = 0.0;
        for (int i = 0; i < values.length; i++)
            sum += values[i];
        for (int i = 0; i < values.length; i++)
            values[i] /= sum;
    }

    private static class ContourSegment extends SnapshotBase
    {
        private boolean work;
        private DateValue finish = new DateValue();
        private Duration duration = new Duration();
        private DateValue start = new DateValue();

        public ContourSegment()
        {
        }

        public ContourSegment(boolean work, Duration duration, DateValue start,
            DateValue finish)
        {
            this();
            setWork(work);
            setDuration(duration.m());
            setStart(start.x());
            setFinish(finish.x());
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
            duration.f(t.duration);
            start.d(t.start);
            finish.d(t.finish);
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
            if (ObjectEquality.b(null, obj))
                return false;

            if (ObjectEquality.b(this, obj))
                return true;

            if (!(obj instanceof ContourSegment))
                return false;

            return sameAs((ContourSegment)obj);
        }

        public final DateValue getFinish()
        {
            return finish.x();
        }

        private void setFinish(DateValue date)
        {
            finish = date.x();
        }

        public final Duration getDuration()
        {
            return duration.m();
        }

        private void setDuration(Duration value)
        {
            duration = value.m();
        }

        public final DateValue getStart()
        {
            return start.x();
        }

        private void setStart(DateValue date)
        {
            start = date.x();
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
