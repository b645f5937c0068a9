/*
 * Splits timephased work into calendar-aligned pieces. Each hasMoreItems call moves from the
 * current start date to the date normalizeDate returns for the calendar, computes the work between
 * the two dates and publishes it as one timephased item. It then makes that end date the next
 * start. The running total in currentRange ends iteration once it reaches the source's duration.
 * advance sets the end date from the next segment's start, or from the limit date. The constructor
 * requires a non-null calendar and at least one segment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.diagnostics.Check;

final class CalendarDateIterator extends TimephasedDataIterator<ContextPair> {
    private Calendar calendar;
    private SegmentBuilder source;
    /**
     * Work emitted so far. hasMoreItems compares it with source.getDuration() first, so no piece
     * is produced after the whole duration is covered.
     */
    private ValueAccumulator currentRange = ValueAccumulator.ZERO.copy();

    public CalendarDateIterator(int projectUid, Calendar calendar, SegmentBuilder timephasedData,
                                byte type) {
        super(projectUid, type, timephasedData.getFinish(), timephasedData.getStart());

        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.calendar = calendar;
        this.source = timephasedData;
        // An empty segment list is rejected because the iterator created in createIterator walks
        // these segments and advance asserts that one exists.
        if (timephasedData.getSegments().size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    protected ListIterator2<ContextPair> createIterator() {
        return new ListIterator2<ContextPair>(source.getSegments());
    }

    @Override
    protected boolean hasMoreItems() {
        if (ValueAccumulator.greaterOrEqual(currentRange.copy(), source.getDuration())) {
            return false;
        }

        if (getIterator().next() != null) {
            if (next() != null && DateTimeValue.greaterThan(next().getStartRaw(), getLimitDate())) {
                return false;
            }

            // A MIN_VALUE result is treated as having no usable end date, and iteration stops with
            // InvalidOperationException instead of emitting an unbounded item.
            DateTimeValue assignmentWorkEnd = normalizeDate(getStartDate(), calendar);
            if (DateTimeValue.areEqual(assignmentWorkEnd.copy(), DateTimeValue.MIN_VALUE.copy())) {
                throw new InvalidOperationException(StringUtil.concat(new Object[]{}));
            }

            ValueAccumulator newData = TimephasedMath.computeWorkDifference(source, calendar,
                    getStartDate(), assignmentWorkEnd.copy());

            setValue(createTimephasedData(getStartDate(), assignmentWorkEnd.copy(), newData.copy(), (byte) 4));
            // Each piece's end becomes the next start, so the emitted items are contiguous. Adding
            // the same work to currentRange makes the duration check at the top fail eventually.
            setStartDate(assignmentWorkEnd.copy());
            currentRange = ValueAccumulator.add(currentRange.copy(), newData.copy());
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void advance() {
        // advance expects a following segment and asserts it. The end date is that segment's
        // start, with the limit date as fallback when the value read is null.
        Check.isTrue(getIterator().next() != null);
        ContextPair dateAndData = (ContextPair) getIterator().next();
        setEndDate(dateAndData != null ? dateAndData.getStart() : getLimitDate());
    }
}
