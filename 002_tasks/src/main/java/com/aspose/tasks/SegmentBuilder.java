/*
 * Builds a list of ContextPair segments, each recording a segment start and the running duration
 * total after it, while tracking an overall start, finish and duration. An instance starts either
 * empty or seeded from existing mappings and a task start. Each addSegment call then turns one
 * calendar interval into a duration, scales it and appends a pair. Getters and setters pass every
 * date and duration through copy().
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class SegmentBuilder {
    private DateTimeValue start;
    private DateTimeValue finish;
    private ValueAccumulator duration;
    private ItemList<ContextPair> segments;

    public SegmentBuilder() {
        this.start = new DateTimeValue();
        this.finish = new DateTimeValue();
        this.duration = new ValueAccumulator();
    }

    public SegmentBuilder(IndexedList<ContextPair> mappings, DateTimeValue taskStart) {
        this.start = new DateTimeValue();
        this.finish = new DateTimeValue();
        this.duration = new ValueAccumulator();
        // A task start equal to DateTimeValue.MIN_VALUE is rejected before any mapping is copied.
        if (DateTimeValue.areEqual(taskStart.copy(), DateTimeValue.MIN_VALUE.copy())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else {
            for (int i = 0; i < mappings.size(); ++i) {
                ContextPair temp = mappings.get(i);
                this.getSegments().addItem(temp);
                // The first mapping's start seeds finish and the last mapping's target state seeds
                // duration; with one mapping both come from it, and with none both keep their
                // defaults.
                if (i == 0) {
                    this.setFinish(temp.getStart());
                }
                if (i == mappings.size() - 1) {
                    this.setDuration(temp.getTargetState());
                }
            }
            this.setStart(taskStart.copy());
        }
    }

    public final void addSegment(Calendar calendar, DateTimeValue calendarStart, DateTimeValue calendarFinish, double amount) {
        ValueAccumulator segmentDuration = calendar.getWorkTimeBetween(calendarStart.copy(), calendarFinish.copy());
        // Without working time on the calendar the plain elapsed time is used
        if (ValueAccumulator.areEqual(segmentDuration.copy(), ValueAccumulator.ZERO.copy())) {
            segmentDuration = DateTimeValue.subtract(calendarFinish.copy(), calendarStart.copy());
        }
        // Scaling by amount turns, for example, 8 hours of work time with amount 0.5 into 4 hours.
        segmentDuration = DurationFormat.multiply(segmentDuration.copy(), amount);
        this.setFinish(ProjectDates.laterIgnoringMin(this.getFinish(), calendarStart.copy()));
        // The pair stores the running total after this segment: a duration of 4 hours plus a
        // 4-hour segment gives 8 hours, both in the pair and in duration.
        ContextPair temp = new ContextPair(calendarStart.copy(), ValueAccumulator.add(this.getDuration(), segmentDuration.copy()));
        this.setDuration(ValueAccumulator.add(this.getDuration(), segmentDuration.copy()));
        this.setStart(ProjectDates.earlier(this.getStart(), calendarFinish.copy()));
        this.getSegments().addItem(temp);
    }

    public final DateTimeValue getStart() {
        return this.start.copy();
    }

    public final void setStart(DateTimeValue value) {
        this.start = value.copy();
    }

    public final DateTimeValue getFinish() {
        return this.finish.copy();
    }

    public final void setFinish(DateTimeValue value) {
        this.finish = value.copy();
    }

    public final ValueAccumulator getDuration() {
        return this.duration.copy();
    }

    public final void setDuration(ValueAccumulator value) {
        this.duration = value.copy();
    }

    final Collection2<ContextPair> getSegments() {
        // The list is created lazily with capacity 1 on first access, so segments may be null
        // until then.
        return this.segments != null ? this.segments : (this.segments = new ItemList<>(1));
    }
}
