/*
 * Builds a list of work segments for a calendar, each holding a start, cumulative work figures and
 * a weight. The weight is the ratio DurationFormat.divide computes from total and actual work. The
 * inherited current item keeps running totals of both work values and the earliest usable start,
 * and each stored segment records those totals as they stood when it was added. Adding work whose
 * weight is within 0.0001 of the last segment's weight merges it into that segment instead of
 * creating a new one. addSegment places new segments by advancing the calendar past the previous
 * segment's work, while addSegmentRange and extendSegment take their start from the caller.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.MathHelper;

final class CalendarSegmentBuilder extends AbstractSegmentList<OriginWeight> {

    /**
     * The current item starts empty and accumulates totals over every later append.
     */
    public CalendarSegmentBuilder() {
setCurrent(new OriginWeight());
    }

    final void addSegment(Calendar calendar, ValueAccumulator actualWork, ValueAccumulator totalWork) {
        // Adding no actual and no total work changes nothing.
        if (ValueAccumulator.areEqual(actualWork, ValueAccumulator.ZERO) &&
            ValueAccumulator.areEqual(totalWork, ValueAccumulator.ZERO)) {
            return;
        }

        double segWorkingTime = DurationFormat.divide(totalWork.copy(), actualWork.copy());
        OriginWeight lastSegment = (getItems().size() > 0) ? getItems().get(getItems().size() - 1) : null;

        // A weight close to the last segment's adds the work to that segment and to the running
        // totals, with no new segment.
        if (lastSegment != null && MathHelper.abs(
                lastSegment.getWeight() - segWorkingTime) < 0.0001) {
            lastSegment.setOrigin(ValueAccumulator.add(lastSegment.getOrigin(), totalWork).copy());
            lastSegment.setDuration(ValueAccumulator.add(lastSegment.getDuration(), actualWork).copy());
            getCurrent().setOrigin(ValueAccumulator.add(getCurrent().getOrigin(), totalWork).copy());
            getCurrent().setDuration(ValueAccumulator.add(getCurrent().getDuration(), actualWork).copy());
        } else {
            if (lastSegment == null) {
                // The first segment takes its start from the current item, so that start must be
                // set beforehand.
                if (DateTimeValue.areEqual(getCurrent().getStart(), DateTimeValue.MIN_VALUE)) {
                    throw new InvalidOperationException(
                            StringDecoder.decode(new byte[]{}));
                }
                appendSegment(actualWork.copy(), getCurrent().getStart().copy(),
                        totalWork.copy(), segWorkingTime);
            }
            else
            {
                // Stored durations are cumulative, so the last segment's own length is its
                // duration minus the previous one's. For example, 8h and 20h give 12h.
                ValueAccumulator segLength = ValueAccumulator.subtract(lastSegment.getDuration(),
                        getItems().size() > 1 ? getItems().get(getItems().size() - 2).getDuration() : ValueAccumulator.ZERO).copy();

                // The new segment starts where the calendar finishes that much work from the last
                // start, moved on to the next working moment.
                DateTimeValue end = calendar.addWork(lastSegment.getStart().copy(), segLength.copy()).copy();
                calendar.findWorkStart(end.copy()).copyTo(end);

                appendSegment(actualWork.copy(), end.copy(), totalWork.copy(), segWorkingTime);
            }
        }
    }

    final void addSegmentRange(Calendar calendar, DateTimeValue start, DateTimeValue end, double segWorkingTime) {
        // Start and end must both be set, and the end cannot be the maximum date.
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(end, DateTimeValue.MIN_VALUE) ||
            DateTimeValue.areEqual(end, DateTimeValue.MAX_VALUE)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (DateTimeValue.greaterThan(start, end)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        // A range with no working time adds nothing.
        WorkUnit workTime = calendar.getWorkUnitBetween(start.copy(), end.copy());
        if (ValueAccumulator.areEqual(workTime.getWork(), ValueAccumulator.ZERO)) {
            return;
        }

        // The start is moved back to the calendar's first working moment in the range when that is
        // earlier, ignoring an unset value.
        ProjectDates.earlierIgnoringMin(start.copy(), workTime.getFromValue().copy()).copyTo(start);
        // Calendar work in the range is scaled by the weight; the raw calendar work goes in as the
        // first argument and the scaled work as the second.
        ValueAccumulator actualWork = DurationFormat.multiply(workTime.getWork().copy(), segWorkingTime).copy();

        appendSegment(workTime.getWork().copy(), start.copy(), actualWork.copy(), segWorkingTime);
    }

    final void extendSegment(ValueAccumulator actualWork, DateTimeValue start, ValueAccumulator totalWork) {
        // No calendar is used here, so the segment starts exactly at the given start.
        double segWorkingTime = DurationFormat.divide(totalWork.copy(), actualWork.copy());
        appendSegment(actualWork.copy(), start.copy(), totalWork.copy(), segWorkingTime);
    }

    final void appendSegment(ValueAccumulator actualWork, DateTimeValue start, ValueAccumulator totalWork, double segWorkingTime) {
        // Negative work in either argument is rejected before any state changes.
        if (ValueAccumulator.lessThan(actualWork, ValueAccumulator.ZERO)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (ValueAccumulator.lessThan(totalWork, ValueAccumulator.ZERO)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        OriginWeight lastSegment = (getItems().size() > 0) ? getItems().get(getItems().size() - 1) : null;

        if (lastSegment != null && MathHelper.abs(
                lastSegment.getWeight() - segWorkingTime) < 0.0001) {
            lastSegment.setOrigin(ValueAccumulator.add(lastSegment.getOrigin(), totalWork).copy());
            lastSegment.setDuration(ValueAccumulator.add(lastSegment.getDuration(), actualWork).copy());
            getCurrent().setOrigin(ValueAccumulator.add(getCurrent().getOrigin(), totalWork).copy());
            getCurrent().setDuration(ValueAccumulator.add(getCurrent().getDuration(), actualWork).copy());
        }
        else {
            // The current start is set on first use and afterwards only moves to the later of
            // itself and the new start.
            getCurrent()
                    .setStart(((DateTimeValue.areEqual(getCurrent().getStart(), DateTimeValue.MIN_VALUE)) ? start :
                            ProjectDates.later(start.copy(), getCurrent().getStart().copy())).copy());
            getCurrent()
                    .setDuration(ValueAccumulator.add(getCurrent().getDuration(), actualWork).copy());
            getCurrent()
                    .setOrigin(ValueAccumulator.add(getCurrent().getOrigin(), totalWork).copy());

            // The new segment stores the running totals after this addition, not just this call's
            // work.
            OriginWeight newSegment = new OriginWeight(getCurrent().getDuration().copy(),
                    start.copy(), getCurrent().getOrigin().copy(), segWorkingTime);
            getItems().addItem(newSegment);
        }
    }
}
