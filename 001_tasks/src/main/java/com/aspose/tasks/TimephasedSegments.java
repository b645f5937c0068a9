package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TimephasedSegments
{

    private static void addInterval(RangeSegmentList intervals, Calendar calendar, ValueAccumulator savev, DateTimeValue date, ValueAccumulator finish, double cost)
    {
        if (ValueAccumulator.areEqual(savev, ValueAccumulator.ZERO))
            return;

        // adjust the date in place before appending
        calendar.adjustDate(date.copy()).copyTo(date);
        intervals.appendSegment(savev.copy(), date.copy(), finish.copy(), cost);
    }

    private static void buildFrom(RangeSegmentList sparseVector, Calendar calendar, int i0, RangeSegmentList output)
    {
        // copy all after updated intervals
        for (int i = i0; i < sparseVector.getCount(); i++)
        {
            ValueAccumulator prevb =
                i > 0 ? ((ResourceTimeSpan) sparseVector.getSegments().getItem(i - 1)).getCumulativeDuration().copy() : ValueAccumulator.ZERO.copy();
            ValueAccumulator preve =
                i > 0 ? ((ResourceTimeSpan) sparseVector.getSegments().getItem(i - 1)).getCumulativeValue().copy() : ValueAccumulator.ZERO.copy();
            ResourceTimeSpan span = (ResourceTimeSpan) sparseVector.getSegments().getItem(i);
            ValueAccumulator b = ValueAccumulator.subtract(span.getCumulativeDuration(), prevb).copy();
            ValueAccumulator e = ValueAccumulator.subtract(span.getCumulativeValue(), preve).copy();
            output.addRange(calendar, b.copy(), e.copy());

        }
    }

    static DateTimeValue getFinishDate(RangeSegmentList sparseVector, Calendar calendar)
    {
        if (sparseVector == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (ValueAccumulator.lessOrEqual(sparseVector.getValue().getTotalDuration(), ValueAccumulator.ZERO)
            || sparseVector.getCount() == 0)
        {
            return sparseVector.getValue().getStart();
        }

        ResourceTimeSpan end = (ResourceTimeSpan) sparseVector.getSegments().getItem(sparseVector.getSegments().size() - 1);

        ValueAccumulator prev = (sparseVector.getSegments().size() >= 2 ? ((ResourceTimeSpan) sparseVector.getSegments().getItem(sparseVector.getSegments().size() - 2)).getCumulativeDuration() : ValueAccumulator.ZERO).copy();
        ValueAccumulator t = ValueAccumulator.subtract(end.getCumulativeDuration(), prev).copy();
        return calendar.getFinishDate(end.getStart().copy(), t, true, false);
    }

    static DateTimeValue getStartDate(RangeSegmentList sparseVector)
    {
        if (sparseVector == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (sparseVector.getCount() == 0
            || ValueAccumulator.lessOrEqual(sparseVector.getValue().getTotalValue(), ValueAccumulator.ZERO))
        {
            return sparseVector.getValue().getStart();
        }

        RangeSegmentCursor ruleValue = new RangeSegmentCursor(sparseVector);
        while (ruleValue.moveNext() && ValueAccumulator.lessOrEqual(ruleValue.getValue(), ValueAccumulator.ZERO)) ;

        return ruleValue.getDate();
    }

    static ValueAccumulator sumWork(RangeSegmentList sparseVector, TimephasedDataCollection data, byte durationFormat, Calendar calendar, DateTimeValue start, DateTimeValue finish)
    {
        if (sparseVector != null)
        {
            return computeSegments(sparseVector, calendar, start.copy(), finish.copy()).getStart();
        }
        else
        {
            return data.calculateTotals(calendar, durationFormat, start.copy(), finish.copy()).getValue();
        }
    }

    static DateRange computeSegments(RangeSegmentList sparseVector, Calendar calendar, DateTimeValue start, DateTimeValue finish)
    {
        ValueAccumulator totalDuration = (ValueAccumulator.ZERO).copy();
        ValueAccumulator totalCost = (ValueAccumulator.ZERO).copy();
        ValueAccumulator prevb = ValueAccumulator.ZERO.copy();
        ValueAccumulator preve = ValueAccumulator.ZERO.copy();

        for (int i = 0; i < sparseVector.getCount(); i++)
        {
            ResourceTimeSpan timeSpan = (ResourceTimeSpan) sparseVector.getSegments().getItem(i);
            if (DateTimeValue.lessOrEqual(finish, timeSpan.getStart()))
            {
                break;
            }

            ValueAccumulator b = ValueAccumulator.subtract(timeSpan.getCumulativeDuration(), prevb);
            ValueAccumulator e = ValueAccumulator.subtract(timeSpan.getCumulativeValue(), preve);

            DateTimeValue finish_ex = calendar.addWorkingTime(timeSpan.getStart(), b.copy());

            if (!DateTimeValue.greaterOrEqual(timeSpan.getStart(), start)
                || !DateTimeValue.lessOrEqual(finish_ex, finish))
            {
                DateTimeValue start_c = DateShiftUtil.max(timeSpan.getStart(), start.copy());
                DateTimeValue end_c = DateShiftUtil.min(finish_ex.copy(), finish.copy());
                ValueAccumulator work_c = calendar.getWorkUnitBetween(start_c.copy(), end_c.copy());

                //partial interval
                totalDuration = ValueAccumulator.add(totalDuration, DurationFormat.multiply(work_c.copy(), timeSpan.getRate()));
                totalCost = ValueAccumulator.add(totalCost, work_c);
            }
            else
            {
                //full interval
                totalDuration = ValueAccumulator.add(totalDuration, e);
                totalCost = ValueAccumulator.add(totalCost, b);
            }
            prevb = timeSpan.getCumulativeDuration();
            preve = timeSpan.getCumulativeValue();
        }
        return new DateRange(totalDuration.copy(), totalCost.copy());
    }

    static ValueAccumulator sumNonZero(ScheduleValue rv)
    {
        ValueAccumulator result = (ValueAccumulator.ZERO).copy();
        while (rv.hasValue())
        {
            ValueAccumulator v = rv.getDefaultUnit();
            if (ValueAccumulator.areEqual(v, ValueAccumulator.ZERO))
            {
                continue;
            }
            ValueAccumulator cur = rv.getUnit();
            ValueAccumulator.add(result, cur).copyTo(result);
        }
        return result;
    }

    static ValueAccumulator sum(ScheduleValue rv)
    {
        ValueAccumulator result = ValueAccumulator.ZERO.copy();
        while (rv.hasValue())
        {
            ValueAccumulator cur = rv.getUnit();

            ValueAccumulator.add(result, cur).copyTo(result);
        }
        return result;
    }

    private static RangeSegmentList buildPrefix(RangeSegmentList sparseVector, Calendar calendar, DateTimeValue start, DateTimeValue finish)
    {
        DateTimeValue day0 = sparseVector.getValue().getStart();

        DateTimeValue end_c = DateShiftUtil.max(finish.copy(), day0.copy());
        ValueAccumulator work_c = calendar.getWorkUnitBetween(start.copy(), end_c.copy()).copy();

        RangeSegmentList result = new RangeSegmentList();
        result.getValue().setStart(start.copy());
        ValueAccumulator val = work_c;
        result.appendSegment(val.copy(),
            start.copy(),
            ValueAccumulator.ZERO.copy(),
            0.0);

        buildFrom(sparseVector, calendar, 0, result);

        return result;
    }

    static RangeSegmentList reschedule(RangeSegmentList sparseVector, Calendar calendar, DateTimeValue start, DateTimeValue finish)
    {
        ValueAccumulator prevb = ValueAccumulator.ZERO.copy(), preve = ValueAccumulator.ZERO.copy();

        if (DateTimeValue.areEqual(sparseVector.getValue().getStart(), DateTimeValue.MIN_VALUE))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (DateTimeValue.lessOrEqual(start, sparseVector.getValue().getStart()))
        {
            return buildPrefix(sparseVector, calendar, start.copy(), finish.copy());
        }

        ValueAccumulator work_c = calendar.getWorkUnitBetween(start.copy(), finish.copy()).copy();

        RangeSegmentList result = new RangeSegmentList();

        int i = 0;
        for (; i < sparseVector.getCount(); i++)
        {
            ResourceTimeSpan timeSpan = (ResourceTimeSpan) sparseVector.getSegments().getItem(i);
            ValueAccumulator b = ValueAccumulator.subtract(timeSpan.getCumulativeDuration(), prevb).copy();
            ValueAccumulator e = ValueAccumulator.subtract(timeSpan.getCumulativeValue(), preve).copy();
            DateTimeValue finish_ex = calendar.addWorkingTime(timeSpan.getStart().copy(), b.copy()).copy();

            if (!DateTimeValue.greaterOrEqual(start, timeSpan.getStart())
                || !DateTimeValue.lessOrEqual(start, finish_ex))
            {
                if (DateTimeValue.greaterThan(start, finish_ex))
                {
                    result.appendSegment(b.copy(),
                        timeSpan.getStart().copy(),
                        e.copy(),
                        timeSpan.getRate());
                }
                timeSpan.getCumulativeDuration().copyTo(prevb);
                timeSpan.getCumulativeValue().copyTo(preve);
                continue;
            }
            ValueAccumulator b_c = calendar.getWorkingTime(timeSpan.getStart().copy(), start.copy()).copy();
            ValueAccumulator e_c = DurationFormat.multiply(b_c.copy(), timeSpan.getRate()).copy();
            ValueAccumulator intervalStart = ValueAccumulator.subtract(b, b_c).copy();
            ValueAccumulator intervalFinish = ValueAccumulator.subtract(e, e_c).copy();
            addInterval(result, calendar, b_c.copy(), timeSpan.getStart().copy(), e_c.copy(), timeSpan.getRate());

            addInterval(result, calendar, work_c.copy(), start.copy(), ValueAccumulator.ZERO.copy(), 0.0);

            addInterval(result, calendar, intervalStart.copy(), finish.copy(), intervalFinish.copy(), timeSpan.getRate());

            i++;
            break;
        }

        buildFrom(sparseVector, calendar, i, result);

        return result;
    }

    static RangeSegmentList copyFrom(RangeSegmentList sparseVector, Calendar calendar, DateTimeValue start)
    {
        if (sparseVector == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        RangeSegmentList result = new RangeSegmentList();

        DateTimeValue day0 = start;

        result.getValue().setStart(day0.copy());

        ValueAccumulator prevb = ValueAccumulator.ZERO.copy();
        ValueAccumulator preve = ValueAccumulator.ZERO.copy();

        {
            Iterator<ResourceTimeSpan> iterator = sparseVector.getSegments().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ResourceTimeSpan timeSpan = (ResourceTimeSpan) iterator.next();
                    ValueAccumulator b = ValueAccumulator.subtract(timeSpan.getCumulativeDuration(), prevb).copy();
                    ValueAccumulator e = ValueAccumulator.subtract(timeSpan.getCumulativeValue(), preve).copy();
                    result.addRange(calendar, b.copy(), e.copy());
                    timeSpan.getCumulativeDuration().copyTo(prevb);
                    timeSpan.getCumulativeValue().copyTo(preve);
                }
            }
            finally
            {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                {
                    ((ClosableIterator) iterator).dispose();
                }
            }

        }

        return result;
    }

    static RangeSegmentList compact(RangeSegmentList sparse)
    {
        if (sparse == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (sparse.getCount() == 0)
        {
            return sparse;
        }
        ResourceTimeSpan first = (ResourceTimeSpan) sparse.getSegments().getItem(0);

        if (ValueAccumulator.greaterThan(first.getCumulativeValue(), ValueAccumulator.ZERO))
        {
            return sparse;
        }

        Optional<DateTimeValue> day0 = new Optional<DateTimeValue>();

        RangeSegmentCursor ruleValue = new RangeSegmentCursor(sparse);

        RangeSegmentList result = new RangeSegmentList();

        while (ruleValue.moveNext())
        {
            if (day0.hasValue() || !ValueAccumulator.lessOrEqual(ruleValue.getValue(), ValueAccumulator.ZERO))
            {
                if (day0.hasValue() == false)
                {
                    day0 = new Optional<DateTimeValue>(ruleValue.getDate().copy());
                    result.getValue().setStart(day0.getValue().copy());
                }

                result.addSegment(ruleValue.getDuration().copy(), (ruleValue.getDate()).copy(), ruleValue.getValue().copy());
            }
        }

        return result;
    }

}
