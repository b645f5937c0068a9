package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.Amount;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.system.TypeUtil;

final class TimephasedWorkIterator extends TimephasedDataIterator<OriginWeight> {
    private Calendar calendar;
    private Amount workAccumulator = Amount.ZERO.copy();
    private DateValue resumeTime = new DateValue();
    private boolean pending = true;
    private DateValue stopTime = new DateValue();
    private final Amount totalWork = new Amount();
    private CalendarSegmentBuilder timephasedSource;

    public TimephasedWorkIterator(ResourceAssignment assignment, CalendarSegmentBuilder timephasedSource, byte type,
                                  Amount units, DateValue start, DateValue finish) {
        super(assignment.getUid(), type, start, finish);
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.calendar = assignment.getEffectiveCalendar();
        units.copyTo(this.totalWork);

        if (timephasedSource.getSegments().size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.timephasedSource = timephasedSource;
        this.stopTime = assignment.get(DateValue.class, Asn.STOP.Clone()).copy();
        this.resumeTime = assignment.get(DateValue.class, Asn.RESUME.Clone()).copy();
    }

    // A start that falls between the stop and the resume date moves to the resume date.
    private void initialize() {
        if (this.pending && DateValue.greaterThan(getStartDate(), this.stopTime.copy()) && DateValue.lessThan(getStartDate(),
                this.resumeTime.copy())) {
            setStartDate(this.resumeTime);
        }
    }

    @Override
    protected ListIterator2<OriginWeight> createIterator() {
        return new ListIterator2<OriginWeight>(this.timephasedSource.getSegments());
    }

    @Override
    public boolean hasMoreItems() {

        if (Amount.greaterThanOrEqual(this.workAccumulator, this.totalWork) ||
                getIterator().next() == null) {
            return false;
        }
        if (next() != null && DateValue.greaterThanOrEqual(next().getStartValue(), getLimitDate())) {
            return false;
        }
        initialize();
        DateValue normalizedCurrent = normalizeDate(getStartDate(), this.calendar).copy();
        if (DateValue.areEqual(normalizedCurrent, DateValue.MAX_VALUE)) {
            throw new InvalidOperationException(StringUtils.concat(new String[]{}));
        }
        // Non-working time up to the next working start gets an item without work.
        if (this.calendar.isNonWorkingAt(getStartDate())) {
            DateValue calendarEndDate = this.calendar.getNextWorkingStart(getStartDate()).copy();
            if (DateValue.lessThan(calendarEndDate, normalizedCurrent)) {
                calendarEndDate.copyTo(normalizedCurrent);
            }
            setIterator(createTimephasedData(getStartDate(), normalizedCurrent.copy(), Amount.ZERO.copy(), (byte) 4));
            setStartDate(normalizedCurrent.copy());
            return true;
        }
        DateValue currentDate = getStartDate();

        DateValue nextDate = ProjectDates.later(getEndDate(), normalizedCurrent.copy()).copy();
        Amount quant = this.calendar.getWorkBetween(currentDate.copy(), nextDate.copy()).copy();
        long totalMinutes = TypeUtil.castToLong(quant.getTicks() * getIterator().next().getWeight(), 14);

        while (DateValue.lessThan(nextDate, normalizedCurrent) && (getIterator().hasNext() && getIterator().next() != null)) {
            getEndDate().copyTo(currentDate);
            advance();
            ProjectDates.later(getEndDate().copy(), normalizedCurrent.copy())
                    .copyTo(nextDate);
            this.calendar.getWorkBetween(currentDate.copy(), nextDate.copy())
                    .copyTo(quant);
            totalMinutes += TypeUtil.castToLong(quant.getTicks() * getIterator().next().getWeight(), 14);
        }
        // The summed work is rounded to whole multiples of 10000 ticks.
        Amount segment = new Amount(TypeUtil.convertToLong(
                Double.valueOf(MathUtil.round(totalMinutes / 10000.0)),
                14) * 10000L);
        setIterator(createTimephasedData(getStartDate(), normalizedCurrent.copy(), segment.copy(), (byte) 4));
        setStartDate(normalizedCurrent.copy());
        Amount.add(this.workAccumulator, segment).copyTo(this.workAccumulator);
        return true;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onReset() {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void advance() {
        com.aspose.tasks.private_.diagnostics.Debug.assertTrue(
                getIterator().next() != null);

        if (Amount.areEqual(getIterator().next().getDuration(), Amount.ZERO)) {
            OriginWeight timephasedResource = getIterator().peek();
            setEndDate((timephasedResource != null) ? timephasedResource.getStart() :
                    getLimitDate());
        } else {
            setEndDate(this.calendar.addWorkingDuration(getIterator().next().getStart(),
                    getIterator().next().getDuration(), false, false));
        }
    }
}
