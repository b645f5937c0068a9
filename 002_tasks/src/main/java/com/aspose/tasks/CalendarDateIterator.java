package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.Duration;
import com.aspose.tasks.private_.budget.StringUtils;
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
            if (next() != null && DateValue.isAfter(next().getPoint(), getLimitDate())) {
                return false;
            }

            DateValue assignmentWorkEnd = normalizeDate(getStartDate(), calendar);
            if (DateValue.areEqual(assignmentWorkEnd.cloneValue(), DateValue.NONE.cloneValue())) {
                throw new InvalidOperationException(StringUtils.concat(new Object[]{}));
            }

            Duration newData = TimephasedMath.computeWorkDifference(source, calendar,
                    getStartDate(), assignmentWorkEnd.cloneValue());

            addItem(createTimephasedDataFromValue(getStartDate(), assignmentWorkEnd.cloneValue(), newData.cloneValue(), (byte) 4));
            setStartDate(assignmentWorkEnd.cloneValue());
            currentRange = Duration.add(currentRange.cloneValue(), newData.cloneValue());
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void advance() {
        Check.isTrue(getIterator().next() != null);
        ContextPair dateAndData = (ContextPair) getIterator().getCurrent();
        setEndDate(dateAndData != null ? dateAndData.getPoint() : getLimitDate());
    }
}
