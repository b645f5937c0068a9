package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.system.Duration;
import com.aspose.tasks.private_.Exceptions.MathHelper;

final class CalendarSegmentBuilder extends AbstractSegmentList<OriginWeight> {

    public CalendarSegmentBuilder() {
setCurrent(new OriginWeight());
    }

    final void addSegment(Calendar calendar, Duration actualWork, Duration totalWork) {
        if (Duration.areEqual(actualWork, Duration.ZERO) &&
            Duration.areEqual(totalWork, Duration.ZERO)) {
            return;
        }

        double segWorkingTime = DurationFormat.divide(totalWork.Clone(), actualWork.Clone());
        OriginWeight lastSegment = (getItems().size() > 0) ? getItems().get(getItems().size() - 1) : null;

        if (lastSegment != null && MathHelper.abs(
                lastSegment.getWorkingTime() - segWorkingTime) < 0.0001) {
            lastSegment.setTotalWork(Duration.add(lastSegment.getTotalWork(), totalWork).Clone());
            lastSegment.setActualWork(Duration.add(lastSegment.getActualWork(), actualWork).Clone());
            getCurrent().setTotalWork(Duration.add(getCurrent().getTotalWork(), totalWork).Clone());
            getCurrent().setActualWork(Duration.add(getCurrent().getActualWork(), actualWork).Clone());
        } else {
            if (lastSegment == null) {
                if (DateTimeValue.areEqual(getCurrent().getStart(), DateTimeValue.MIN_VALUE)) {
                    throw new InvalidOperationException(
                            StringDecoder.decode(new byte[]{}));
                }
                appendSegment(actualWork.Clone(), getCurrent().getStart().Clone(),
                        totalWork.Clone(), segWorkingTime);
            }
            else
            {
                Duration segLength = Duration.subtract(lastSegment.getActualWork(),
                        getItems().size() > 1 ? getItems().get(getItems().size() - 2).getActualWork() : Duration.ZERO).Clone();

                DateTimeValue end = calendar.calculateFinishDate(lastSegment.getStart().Clone(), segLength.Clone()).Clone();
                calendar.findWorkStart(end.copy()).copyTo(end);

                appendSegment(actualWork.Clone(), end.copy(), totalWork.Clone(), segWorkingTime);
            }
        }
    }

    final void addSegmentRange(Calendar calendar, DateTimeValue start, DateTimeValue end, double segWorkingTime) {
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(end, DateTimeValue.MIN_VALUE) ||
            DateTimeValue.areEqual(end, DateTimeValue.MAX_VALUE)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (DateTimeValue.greaterThan(start, end)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        WorkUnit workTime = calendar.getWorkUnitBetween(start.copy(), end.copy());
        if (Duration.areEqual(workTime.getDurationValue(), Duration.ZERO)) {
            return;
        }

        ProjectDates.earlierIgnoringMin(start.copy(), workTime.getStartValue().Clone()).CloneTo(start);
        Duration actualWork = DurationFormat.scale(workTime.getDurationValue().Clone(), segWorkingTime).Clone();

        appendSegment(workTime.getDurationValue().Clone(), start.copy(), actualWork.Clone(), segWorkingTime);
    }

    final void extendSegment(Duration actualWork, DateTimeValue start, Duration totalWork) {
        double segWorkingTime = DurationFormat.divide(totalWork.Clone(), actualWork.Clone());
        appendSegment(actualWork.Clone(), start.copy(), totalWork.Clone(), segWorkingTime);
    }

    final void appendSegment(Duration actualWork, DateTimeValue start, Duration totalWork, double segWorkingTime) {
        if (Duration.lessThan(actualWork, Duration.ZERO)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (Duration.lessThan(totalWork, Duration.ZERO)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        OriginWeight lastSegment = (getItems().size() > 0) ? getItems().get(getItems().size() - 1) : null;

        if (lastSegment != null && MathHelper.abs(
                lastSegment.getWorkingTime() - segWorkingTime) < 0.0001) {
            lastSegment.setTotalWork(Duration.add(lastSegment.getTotalWork(), totalWork).Clone());
            lastSegment.setActualWork(Duration.add(lastSegment.getActualWork(), actualWork).Clone());
            getCurrent().setTotalWork(Duration.add(getCurrent().getTotalWork(), totalWork).Clone());
            getCurrent().setActualWork(Duration.add(getCurrent().getActualWork(), actualWork).Clone());
        }
        else {
            getCurrent()
                    .setStart(((DateTimeValue.areEqual(getCurrent().getStart(), DateTimeValue.MIN_VALUE)) ? start :
                            ProjectDates.later(start.copy(), getCurrent().getStart().Clone())).copy());
            getCurrent()
                    .setActualWork(Duration.add(getCurrent().getActualWork(), actualWork).Clone());
            getCurrent()
                    .setTotalWork(Duration.add(getCurrent().getTotalWork(), totalWork).Clone());

            OriginWeight newSegment = new OriginWeight(getCurrent().getActualWork().Clone(),
                    start.copy(), getCurrent().getTotalWork().Clone(), segWorkingTime);
            getItems().addItem(newSegment);
        }
    }
}
