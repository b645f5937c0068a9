/*
 * Static helpers over RangeSegmentList, whose ResourceTimeSpan children hold running totals in
 * getStartDate and getDuration, plus a date in getSpan and a factor in getLag. A segment's own
 * amounts are found by subtracting the previous child's totals, or ZERO before the first child.
 * getStartDate, getFinishDate and computeSegments only read a list, using the calendar to turn
 * work into dates and back. reschedule, copyFrom and compact build new lists, passing the
 * remaining segments to buildFrom or addRange. Nothing is kept between calls.
 */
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

    /**
     * Appends one segment unless savev equals ZERO. The date argument is first overwritten in
     * place with the calendar's work start, so every caller passes a copy.
     */
    private static void addInterval(RangeSegmentList intervals, Calendar calendar, ValueAccumulator savev, DateTimeValue date, ValueAccumulator finish, double cost)
    {
        if (ValueAccumulator.areEqual(savev, ValueAccumulator.ZERO))
            return;

        // adjust the date in place before appending
        calendar.findWorkStart(date.copy()).copyTo(date);
        intervals.appendSegment(savev.copy(), date.copy(), finish.copy(), cost);
    }

    /**
     * Re-adds the segments from index i0 onward as per-segment amounts. For example, totals 8 and
     * 20 at children i0-1 and i0 mean child i0 contributes 12. Starting at i0 > 0 still diffs
     * against child i0-1, which keeps the amounts right after a split.
     */
    private static void buildFrom(RangeSegmentList sparseVector, Calendar calendar, int i0, RangeSegmentList output)
    {
        // copy all after updated intervals
        for (int i = i0; i < sparseVector.size3(); i++)
        {
            ValueAccumulator prevb =
                i > 0 ? ((ResourceTimeSpan) sparseVector.getChildren().get(i - 1)).getStartDate().copy() : ValueAccumulator.ZERO.copy();
            ValueAccumulator preve =
                i > 0 ? ((ResourceTimeSpan) sparseVector.getChildren().get(i - 1)).getDuration().copy() : ValueAccumulator.ZERO.copy();
            ResourceTimeSpan span = (ResourceTimeSpan) sparseVector.getChildren().get(i);
            ValueAccumulator b = ValueAccumulator.subtract(span.getStartDate(), prevb).copy();
            ValueAccumulator e = ValueAccumulator.subtract(span.getDuration(), preve).copy();
            output.addRange(calendar, b.copy(), e.copy());

        }
    }

    static DateTimeValue getFinishDate(RangeSegmentList sparseVector, Calendar calendar)
    {
        if (sparseVector == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // With no segments, or a root start total at or below ZERO, the root date is the result.
        if (ValueAccumulator.lessOrEqual(sparseVector.getValue().getStartDate(), ValueAccumulator.ZERO)
            || sparseVector.size3() == 0)
        {
            return sparseVector.getValue().getSpan();
        }

        ResourceTimeSpan end = (ResourceTimeSpan) sparseVector.getChildren().get(sparseVector.getChildren().size() - 1);

        // The last segment's own amount is its total minus the previous child's, or minus ZERO if
        // it is alone. For example, totals 16 then 24 give 8, which addWorkUnits lays out from the
        // last segment's date.
        ValueAccumulator prev = (sparseVector.getChildren().size() >= 2 ? ((ResourceTimeSpan) sparseVector.getChildren().get(sparseVector.getChildren().size() - 2)).getStartDate() : ValueAccumulator.ZERO).copy();
        ValueAccumulator t = ValueAccumulator.subtract(end.getStartDate(), prev).copy();
        return calendar.addWorkUnits(end.getSpan().copy(), t, true, false);
    }

    static DateTimeValue getStartDate(RangeSegmentList sparseVector)
    {
        if (sparseVector == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // With no segments, or a root duration at or below ZERO, the root date is returned.
        if (sparseVector.size3() == 0
            || ValueAccumulator.lessOrEqual(sparseVector.getValue().getDuration(), ValueAccumulator.ZERO))
        {
            return sparseVector.getValue().getSpan();
        }

        RangeSegmentCursor ruleValue = new RangeSegmentCursor(sparseVector);
        while (ruleValue.hasValue() && ValueAccumulator.lessOrEqual(ruleValue.getDefaultUnit(), ValueAccumulator.ZERO)) ;

        return ruleValue.getDateTime();
    }

    static ValueAccumulator sumWork(RangeSegmentList sparseVector, TimephasedDataCollection data, byte durationFormat, Calendar calendar, DateTimeValue start, DateTimeValue finish)
    {
        if (sparseVector != null)
        {
            // With a segment list, the first component of computeSegments is the result. Without
            // one, the collection's indexed calendar range supplies it.
            return computeSegments(sparseVector, calendar, start.copy(), finish.copy()).getStart();
        }
        else
        {
            return data.getIndexedCalendarRange(calendar, durationFormat, start.copy(), finish.copy()).getBounds();
        }
    }

    /**
     * Sums the segments between start and finish into a TimeRange of (duration total, work total).
     * Iteration stops at the first segment dated at or after finish.
     */
    static TimeRange computeSegments(RangeSegmentList sparseVector, Calendar calendar, DateTimeValue start, DateTimeValue finish)
    {
        ValueAccumulator totalDuration = (ValueAccumulator.ZERO).copy();
        ValueAccumulator totalCost = (ValueAccumulator.ZERO).copy();
        ValueAccumulator prevb = ValueAccumulator.ZERO.copy();
        ValueAccumulator preve = ValueAccumulator.ZERO.copy();

        for (int i = 0; i < sparseVector.size3(); i++)
        {
            ResourceTimeSpan timeSpan = (ResourceTimeSpan) sparseVector.getChildren().get(i);
            if (DateTimeValue.lessOrEqual(finish, timeSpan.getSpan()))
            {
                break;
            }

            ValueAccumulator b = ValueAccumulator.subtract(timeSpan.getStartDate(), prevb);
            ValueAccumulator e = ValueAccumulator.subtract(timeSpan.getDuration(), preve);

            // finish_ex is where the segment's own work b ends on the calendar.
            DateTimeValue finish_ex = calendar.addWork(timeSpan.getSpan(), b.copy());

            // A segment wholly inside [start, finish] adds its full e and b. One that begins
            // before start or ends after finish is clipped to the overlap, and the overlap's work
            // time is added both as is and, multiplied by the lag, to the duration total. For
            // example, 4 overlapping work hours with lag 0.5 add 4 and 2.
            if (!DateTimeValue.greaterOrEqual(timeSpan.getSpan(), start)
                || !DateTimeValue.lessOrEqual(finish_ex, finish))
            {
                DateTimeValue start_c = DateShiftUtil.max(timeSpan.getSpan(), start.copy());
                DateTimeValue end_c = DateShiftUtil.min(finish_ex.copy(), finish.copy());
                ValueAccumulator work_c = calendar.getWorkTimeBetween(start_c.copy(), end_c.copy());

                //partial interval
                totalDuration = ValueAccumulator.add(totalDuration, DurationFormat.multiply(work_c.copy(), timeSpan.getLag()));
                totalCost = ValueAccumulator.add(totalCost, work_c);
            }
            else
            {
                //full interval
                totalDuration = ValueAccumulator.add(totalDuration, e);
                totalCost = ValueAccumulator.add(totalCost, b);
            }
            prevb = timeSpan.getStartDate();
            preve = timeSpan.getDuration();
        }
        return new TimeRange(totalDuration.copy(), totalCost.copy());
    }

    /**
     * Adds getUnit only at positions whose default unit is not ZERO, whereas sum below adds every
     * unit. Because continue skips getUnit, progress depends on hasValue moving the cursor.
     */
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

    /**
     * Used when the new start is at or before the list's root date. The new list is rooted at
     * start, with a leading segment holding the work from start to the later of finish and the old
     * root date. Every input segment then follows through buildFrom from index 0.
     */
    private static RangeSegmentList buildPrefix(RangeSegmentList sparseVector, Calendar calendar, DateTimeValue start, DateTimeValue finish)
    {
        DateTimeValue day0 = sparseVector.getValue().getSpan();

        DateTimeValue end_c = DateShiftUtil.max(finish.copy(), day0.copy());
        ValueAccumulator work_c = calendar.getWorkTimeBetween(start.copy(), end_c.copy()).copy();

        RangeSegmentList result = new RangeSegmentList();
        result.getValue().setSpan(start.copy());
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

        // An unset root date (MIN_VALUE) gives nothing to reschedule against, so it is rejected.
        if (DateTimeValue.areEqual(sparseVector.getValue().getSpan(), DateTimeValue.MIN_VALUE))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (DateTimeValue.lessOrEqual(start, sparseVector.getValue().getSpan()))
        {
            return buildPrefix(sparseVector, calendar, start.copy(), finish.copy());
        }

        // work_c is the calendar work between the new start and finish, inserted as its own
        // zero-cost block.
        ValueAccumulator work_c = calendar.getWorkTimeBetween(start.copy(), finish.copy()).copy();

        RangeSegmentList result = new RangeSegmentList();

        int i = 0;
        for (; i < sparseVector.size3(); i++)
        {
            ResourceTimeSpan timeSpan = (ResourceTimeSpan) sparseVector.getChildren().get(i);
            ValueAccumulator b = ValueAccumulator.subtract(timeSpan.getStartDate(), prevb).copy();
            ValueAccumulator e = ValueAccumulator.subtract(timeSpan.getDuration(), preve).copy();
            DateTimeValue finish_ex = calendar.addWork(timeSpan.getSpan().copy(), b.copy()).copy();

            // Segments that do not contain start are passed over, and those ending before start
            // are copied unchanged. The running totals still advance so that later deltas stay
            // correct.
            if (!DateTimeValue.greaterOrEqual(start, timeSpan.getSpan())
                || !DateTimeValue.lessOrEqual(start, finish_ex))
            {
                if (DateTimeValue.greaterThan(start, finish_ex))
                {
                    result.appendSegment(b.copy(),
                        timeSpan.getSpan().copy(),
                        e.copy(),
                        timeSpan.getLag());
                }
                timeSpan.getStartDate().copyTo(prevb);
                timeSpan.getDuration().copyTo(preve);
                continue;
            }
            // The segment containing start is split into three parts: the work from its date up to
            // start (b_c, with e_c = b_c × lag), the new block at start, and the rest (b − b_c, e
            // − e_c) placed at finish. For example, b = 8 with 2 work hours before start gives 2
            // and 6. addInterval drops any part that is zero.
            ValueAccumulator b_c = calendar.getWorkTimeBetween(timeSpan.getSpan().copy(), start.copy()).copy();
            ValueAccumulator e_c = DurationFormat.multiply(b_c.copy(), timeSpan.getLag()).copy();
            ValueAccumulator intervalStart = ValueAccumulator.subtract(b, b_c).copy();
            ValueAccumulator intervalFinish = ValueAccumulator.subtract(e, e_c).copy();
            addInterval(result, calendar, b_c.copy(), timeSpan.getSpan().copy(), e_c.copy(), timeSpan.getLag());

            addInterval(result, calendar, work_c.copy(), start.copy(), ValueAccumulator.ZERO.copy(), 0.0);

            addInterval(result, calendar, intervalStart.copy(), finish.copy(), intervalFinish.copy(), timeSpan.getLag());

            // break skips the loop's own increment, so i is advanced past the split segment here.
            // buildFrom then copies the segments that follow.
            i++;
            break;
        }

        buildFrom(sparseVector, calendar, i, result);

        return result;
    }

    /**
     * Rebuilds the list rooted at start by passing each child's own amounts, with the calendar, to
     * addRange.
     */
    static RangeSegmentList copyFrom(RangeSegmentList sparseVector, Calendar calendar, DateTimeValue start)
    {
        if (sparseVector == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        RangeSegmentList result = new RangeSegmentList();

        DateTimeValue day0 = start;

        result.getValue().setSpan(day0.copy());

        ValueAccumulator prevb = ValueAccumulator.ZERO.copy();
        ValueAccumulator preve = ValueAccumulator.ZERO.copy();

        {
            Iterator<ResourceTimeSpan> iterator = sparseVector.getChildren().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ResourceTimeSpan timeSpan = (ResourceTimeSpan) iterator.next();
                    ValueAccumulator b = ValueAccumulator.subtract(timeSpan.getStartDate(), prevb).copy();
                    ValueAccumulator e = ValueAccumulator.subtract(timeSpan.getDuration(), preve).copy();
                    result.addRange(calendar, b.copy(), e.copy());
                    timeSpan.getStartDate().copyTo(prevb);
                    timeSpan.getDuration().copyTo(preve);
                }
            }
            finally
            {
                // The iterator is disposed in finally when it is a ClosableIterator, even if
                // addRange throws.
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
        // An empty list, or one whose first duration total is already positive, is returned as the
        // same instance rather than a copy.
        if (sparse.size3() == 0)
        {
            return sparse;
        }
        ResourceTimeSpan first = (ResourceTimeSpan) sparse.getChildren().get(0);

        if (ValueAccumulator.greaterThan(first.getDuration(), ValueAccumulator.ZERO))
        {
            return sparse;
        }

        Optional<DateTimeValue> day0 = new Optional<DateTimeValue>();

        RangeSegmentCursor ruleValue = new RangeSegmentCursor(sparse);

        RangeSegmentList result = new RangeSegmentList();

        while (ruleValue.hasValue())
        {
            // Positions are skipped until the first one with a positive default unit. Its date
            // becomes the new root date, and from then on every position is kept, zero ones
            // included.
            if (day0.hasValue() || !ValueAccumulator.lessOrEqual(ruleValue.getDefaultUnit(), ValueAccumulator.ZERO))
            {
                if (day0.hasValue() == false)
                {
                    day0 = new Optional<DateTimeValue>(ruleValue.getDateTime().copy());
                    result.getValue().setSpan(day0.getValue().copy());
                }

                result.addSegment(ruleValue.getUnit().copy(), (ruleValue.getDateTime()).copy(), ruleValue.getDefaultUnit().copy());
            }
        }

        return result;
    }

}
