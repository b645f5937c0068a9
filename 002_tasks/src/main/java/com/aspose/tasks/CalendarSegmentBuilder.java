package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.Duration;
import com.aspose.tasks.private_.system.MathUtil;

final class CalendarSegmentBuilder extends AbstractSegmentList<OriginWeight> {

    public CalendarSegmentBuilder() {
setCurrent(new OriginWeight());
    }

    final void addSegment(Calendar calendar, Duration actualWork, Duration totalWork) {
        if (Duration.areEqual(actualWork, Duration.ZERO) &&
            Duration.areEqual(totalWork, Duration.ZERO)) {
            return;
        }

        double segWorkingTime = AmountMath.ratio(totalWork.Clone(), actualWork.Clone());
        OriginWeight lastSegment = (getItems().size() > 0) ? getItems().getItemAt(getItems().size() - 1) : null;

        if (lastSegment != null && MathUtil.abs(
                lastSegment.getWorkingTime() - segWorkingTime) < 0.0001) {
            lastSegment.setTotalWork(Duration.add(lastSegment.getTotalWork(), totalWork).Clone());
            lastSegment.setActualWork(Duration.add(lastSegment.getActualWork(), actualWork).Clone());
            getCurrent().setTotalWork(Duration.add(getCurrent().getTotalWork(), totalWork).Clone());
            getCurrent().setActualWork(Duration.add(getCurrent().getActualWork(), actualWork).Clone());
        } else {
            if (lastSegment == null) {
                if (DateValue.areEqual(getCurrent().getStart(), DateValue.MIN_VALUE)) {
                    throw new InvalidOperationException(
                            StringDecoder.decode(new byte[]{}));
                }
                appendSegment(actualWork.Clone(), getCurrent().getStart().Clone(),
                        totalWork.Clone(), segWorkingTime);
            }
            else
            {
                Duration segLength = Duration.subtract(lastSegment.getActualWork(),
                        getItems().size() > 1 ? getItems().getItemAt(getItems().size() - 2).getActualWork() : Duration.ZERO).Clone();

                DateValue end = calendar.calculateFinishDate(lastSegment.getStart().Clone(), segLength.Clone()).Clone();
                calendar.findWorkStart(end.Clone()).CloneTo(end);

                appendSegment(actualWork.Clone(), end.Clone(), totalWork.Clone(), segWorkingTime);
            }
        }
    }

    final void addSegmentRange(Calendar calendar, DateValue start, DateValue end, double segWorkingTime) {
        if (DateValue.areEqual(start, DateValue.MIN_VALUE) || DateValue.areEqual(end, DateValue.MIN_VALUE) ||
            DateValue.areEqual(end, DateValue.MAX_VALUE)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (DateValue.greaterThan(start, end)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        WorkUnit workTime = calendar.getWorkUnit(start.Clone(), end.Clone());
        if (Duration.areEqual(workTime.getDurationValue(), Duration.ZERO)) {
            return;
        }

        ProjectDates.earlierIgnoringMin(start.Clone(), workTime.getStartValue().Clone()).CloneTo(start);
        Duration actualWork = AmountMath.scale(workTime.getDurationValue().Clone(), segWorkingTime).Clone();

        appendSegment(workTime.getDurationValue().Clone(), start.Clone(), actualWork.Clone(), segWorkingTime);
    }

    final void extendSegment(Duration actualWork, DateValue start, Duration totalWork) {
        double segWorkingTime = AmountMath.ratio(totalWork.Clone(), actualWork.Clone());
        appendSegment(actualWork.Clone(), start.Clone(), totalWork.Clone(), segWorkingTime);
    }

    final void appendSegment(Duration actualWork, DateValue start, Duration totalWork, double segWorkingTime) {
        if (Duration.lessThan(actualWork, Duration.ZERO)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (Duration.lessThan(totalWork, Duration.ZERO)) {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        OriginWeight lastSegment = (getItems().size() > 0) ? getItems().getItemAt(getItems().size() - 1) : null;

        if (lastSegment != null && MathUtil.abs(
                lastSegment.getWorkingTime() - segWorkingTime) < 0.0001) {
            lastSegment.setTotalWork(Duration.add(lastSegment.getTotalWork(), totalWork).Clone());
            lastSegment.setActualWork(Duration.add(lastSegment.getActualWork(), actualWork).Clone());
            getCurrent().setTotalWork(Duration.add(getCurrent().getTotalWork(), totalWork).Clone());
            getCurrent().setActualWork(Duration.add(getCurrent().getActualWork(), actualWork).Clone());
        }
        else {
            getCurrent()
                    .setStart(((DateValue.areEqual(getCurrent().getStart(), DateValue.MIN_VALUE)) ? start :
                            ProjectDates.later(start.Clone(), getCurrent().getStart().Clone())).Clone());
            getCurrent()
                    .setActualWork(Duration.add(getCurrent().getActualWork(), actualWork).Clone());
            getCurrent()
                    .setTotalWork(Duration.add(getCurrent().getTotalWork(), totalWork).Clone());

            OriginWeight newSegment = new OriginWeight(getCurrent().getActualWork().Clone(),
                    start.Clone(), getCurrent().getTotalWork().Clone(), segWorkingTime);
            getItems().addItem(newSegment);
        }
    }
}
