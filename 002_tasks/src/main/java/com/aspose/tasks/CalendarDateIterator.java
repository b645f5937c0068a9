package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.Duration;
import com.aspose.tasks.private_.diagnostics.Check;

final class CalendarDateIterator extends TimephasedDataIterator<ContextPair> {
    private Calendar calendar;
    private SegmentBuilder source;
    private Duration currentRange = Duration.ZERO.cloneValue();

    public CalendarDateIterator(int projectUid, Calendar calendar, SegmentBuilder timephasedData,
                                byte type) {
        super(projectUid, type, timephasedData.getFinish(), timephasedData.getStart());

        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.calendar = calendar;
        this.source = timephasedData;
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
        if (Duration.isAtLeast(currentRange.cloneValue(), source.getDuration())) {
            return false;
        }

        if (getIterator().next() != null) {
            if (next() != null && DateTimeValue.greaterThan(next().getPoint(), getLimitDate())) {
                return false;
            }

            DateTimeValue assignmentWorkEnd = normalizeDate(getStartDate(), calendar);
            if (DateTimeValue.areEqual(assignmentWorkEnd.copy(), DateTimeValue.MIN_VALUE.copy())) {
                throw new InvalidOperationException(StringUtil.concat(new Object[]{}));
            }

            Duration newData = TimephasedMath.computeWorkDifference(source, calendar,
                    getStartDate(), assignmentWorkEnd.copy());

            addItem(createTimephasedDataFromValue(getStartDate(), assignmentWorkEnd.copy(), newData.cloneValue(), (byte) 4));
            setStartDate(assignmentWorkEnd.copy());
            currentRange = Duration.add(currentRange.cloneValue(), newData.cloneValue());
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void advance() {
        Check.isTrue(getIterator().next() != null);
        ContextPair dateAndData = (ContextPair) getIterator().next();
        setEndDate(dateAndData != null ? dateAndData.getPoint() : getLimitDate());
    }
}
