package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class SegmentBuilder {
    private DateValue start;
    private DateValue finish;
    private TimeSpan duration;
    private ItemList<ContextPair> segments;

    public SegmentBuilder() {
        this.start = new DateValue();
        this.finish = new DateValue();
        this.duration = new TimeSpan();
    }

    public SegmentBuilder(IndexedList<ContextPair> mappings, DateValue taskStart) {
        this.start = new DateValue();
        this.finish = new DateValue();
        this.duration = new TimeSpan();
        if (DateValue.isEqual(taskStart.copy(), DateValue.MIN_VALUE.copy())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else {
            for (int i = 0; i < mappings.size(); ++i) {
                ContextPair temp = mappings.get(i);
                this.getSegments().addItem(temp);
                if (i == 0) {
                    this.setFinish(temp.getPoint());
                }
                if (i == mappings.size() - 1) {
                    this.setStart(temp.getTargetState());
                }
            }
            this.setStart(taskStart.copy());
        }
    }

    public final void addSegment(Calendar calendar, DateValue calendarStart, DateValue calendarFinish, double amount) {
        TimeSpan segmentDuration = calendar.getWorkTimeSpan(calendarStart.copy(), calendarFinish.copy());
        // Without working time on the calendar the plain elapsed time is used
        if (TimeSpan.areEqual(segmentDuration.copy(), TimeSpan.ZERO.copy())) {
            segmentDuration = DateValue.subtract(calendarFinish.copy(), calendarStart.copy());
        }
        segmentDuration = AmountMath.multiply(segmentDuration.copy(), amount);
        this.setFinish(ProjectDates.laterIgnoringMin(this.getFinish(), calendarStart.copy()));
        ContextPair temp = new ContextPair(calendarStart.copy(), TimeSpan.add(this.getDuration(), segmentDuration.copy()));
        this.setDuration(TimeSpan.add(this.getDuration(), segmentDuration.copy()));
        this.setStart(ProjectDates.earlier(this.getStart(), calendarFinish.copy()));
        this.getSegments().addItem(temp);
    }

    public final DateValue getStart() {
        return this.start.copy();
    }

    public final void setStart(DateValue value) {
        this.start = value.copy();
    }

    public final DateValue getFinish() {
        return this.finish.copy();
    }

    public final void setFinish(DateValue value) {
        this.finish = value.copy();
    }

    public final TimeSpan getDuration() {
        return this.duration.copy();
    }

    public final void setDuration(TimeSpan value) {
        this.duration = value.copy();
    }

    final Collection2<ContextPair> getSegments() {
        return this.segments != null ? this.segments : (this.segments = new ItemList<>(1));
    }
}
