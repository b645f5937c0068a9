/*
 * Walks a timephased work source and produces one timephased item per step. The steps follow the
 * working calendar. A non-working stretch yields an item with zero work. A working stretch adds up
 * the weighted work of one or more source segments and rounds it to a multiple of 10000 ticks.
 * Iteration stops when the accumulated work reaches the total, the source runs out, or the next
 * segment starts at or after the limit date. The assignment constructor takes the total from units
 * and enables the stop/resume jump. The calendar constructor takes the total from the source's
 * current origin and disables it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TimephasedWorkIterator extends TimephasedDataIterator<OriginWeight> {
    private Calendar calendar;
    /**
     * Running sum of the work already emitted; hasMoreItems compares it with totalWork to decide
     * when to stop.
     */
    private ValueAccumulator workAccumulator = ValueAccumulator.ZERO.copy();
    private DateTimeValue resumeTime = new DateTimeValue();
    /**
     * True only for the assignment constructor; it gates the stop/resume jump in initialize.
     */
    private boolean pending = true;
    private DateTimeValue stopTime = new DateTimeValue();
    private final ValueAccumulator totalWork = new ValueAccumulator();
    private CalendarSegmentBuilder timephasedSource;

    public TimephasedWorkIterator(ResourceAssignment assignment, CalendarSegmentBuilder timephasedSource, byte type,
                                  ValueAccumulator units, DateTimeValue start, DateTimeValue finish) {
        super(assignment.getUid(), type, start, finish);
        if (assignment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.calendar = assignment.getEffectiveCalendar();
        units.copyTo(this.totalWork);

        // An empty source is rejected here, because hasMoreItems and advance read the current
        // segment.
        if (timephasedSource.getItems().size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.timephasedSource = timephasedSource;
        this.stopTime = assignment.getTypedAttribute(DateTimeValue.class, Asn.STOP.Clone()).copy();
        this.resumeTime = assignment.getTypedAttribute(DateTimeValue.class, Asn.RESUME.Clone()).copy();
    }

    public TimephasedWorkIterator(int assignmentUid, Calendar calendar, CalendarSegmentBuilder timephasedSource, byte type,
                                  DateTimeValue finish) {
        // The start date is taken from the source's current segment rather than passed in.
        super(assignmentUid, type, timephasedSource.getCurrent().getStart(), finish);
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.calendar = calendar;
        timephasedSource.getCurrent().getOrigin().copyTo(this.totalWork);

        if (timephasedSource.getItems().size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.timephasedSource = timephasedSource;
        // Stop and resume dates stay at their default values here, and this flag keeps them from
        // being used.
        this.pending = false;
    }

    // A start that falls between the stop and the resume date moves to the resume date.
    private void initialize() {
        // Both comparisons are strict, so a start exactly on the stop or resume date is not moved.
        // Once moved to the resume date, the start no longer qualifies, so later calls leave it
        // alone.
        if (this.pending && DateTimeValue.greaterThan(getStartDate(), this.stopTime.copy()) && DateTimeValue.lessThan(getStartDate(),
                this.resumeTime.copy())) {
            setStartDate(this.resumeTime);
        }
    }

    @Override
    protected ListIterator2<OriginWeight> createIterator() {
        return new ListIterator2<OriginWeight>(this.timephasedSource.getItems());
    }

    @Override
    public boolean hasMoreItems() {

        // Iteration ends as soon as the emitted work reaches or exceeds the total, or there is no
        // current source segment.
        if (ValueAccumulator.greaterOrEqual(this.workAccumulator, this.totalWork) ||
                getIterator().next() == null) {
            return false;
        }
        if (next() != null && DateTimeValue.greaterOrEqual(next().getStartRaw(), getLimitDate())) {
            return false;
        }
        initialize();
        DateTimeValue normalizedCurrent = normalizeDate(getStartDate(), this.calendar).copy();
        // A normalized date equal to DateTimeValue.MAX_VALUE is treated as an error instead of
        // giving an open-ended item.
        if (DateTimeValue.areEqual(normalizedCurrent, DateTimeValue.MAX_VALUE)) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        // Non-working time up to the next working start gets an item without work.
        if (this.calendar.isNonWorking(getStartDate())) {
            // The zero-work item ends at whichever comes first: the next working start or the
            // normalized date. It does not add to the accumulated work.
            DateTimeValue calendarEndDate = this.calendar.getNextWorkingStart(getStartDate()).copy();
            if (DateTimeValue.lessThan(calendarEndDate, normalizedCurrent)) {
                calendarEndDate.copyTo(normalizedCurrent);
            }
            setValue(createTimephasedData(getStartDate(), normalizedCurrent.copy(), ValueAccumulator.ZERO.copy(), (byte) 4));
            setStartDate(normalizedCurrent.copy());
            return true;
        }
        DateTimeValue currentDate = getStartDate();

        DateTimeValue nextDate = ProjectDates.later(getEndDate(), normalizedCurrent.copy()).copy();
        ValueAccumulator quant = this.calendar.getWorkTimeBetween(currentDate.copy(), nextDate.copy()).copy();
        // The working time is in ticks, multiplied by the current segment's weight; weight 0.5
        // over 20000 ticks adds 10000.
        long totalMinutes = TypeUtil.toLong(quant.getTicks() * getIterator().next().getWeight(), 14);

        // While the reached date is still before the normalized date and more segments exist, work
        // moves to the next segment. Each segment adds its own weighted share, so one item can
        // span several segments.
        while (DateTimeValue.lessThan(nextDate, normalizedCurrent) && (getIterator().hasNext() && getIterator().next() != null)) {
            getEndDate().copyTo(currentDate);
            advance();
            ProjectDates.later(getEndDate().copy(), normalizedCurrent.copy())
                    .copyTo(nextDate);
            this.calendar.getWorkTimeBetween(currentDate.copy(), nextDate.copy())
                    .copyTo(quant);
            totalMinutes += TypeUtil.toLong(quant.getTicks() * getIterator().next().getWeight(), 14);
        }
        // The summed work is rounded to whole multiples of 10000 ticks.
        ValueAccumulator segment = new ValueAccumulator(TypeUtil.toLong(
                Double.valueOf(MathHelper.roundToEven(totalMinutes / 10000.0)),
                14) * 10000L);
        // Rounding is half to even: a sum of 25000 gives 2.5, which rounds to 2, stored as 20000;
        // a sum of 35000 gives 40000. The item runs from the current start to the normalized date,
        // which becomes the next start.
        setValue(createTimephasedData(getStartDate(), normalizedCurrent.copy(), segment.copy(), (byte) 4));
        setStartDate(normalizedCurrent.copy());
        // The rounded value, not the raw sum, is added, so rounding decides when the total is
        // reached.
        ValueAccumulator.add(this.workAccumulator, segment).copyTo(this.workAccumulator);
        return true;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        // The iterator is single-pass; it can never be reset.
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void advance() {
        // advance requires a current segment and fails the check otherwise.
        com.aspose.tasks.private_.diagnostics.Check.isTrue(
                getIterator().next() != null);

        // A zero-duration segment ends at its own start. Any other segment ends where the calendar
        // reaches after its duration of work is added to its start.
        if (ValueAccumulator.areEqual(getIterator().next().getDuration(), ValueAccumulator.ZERO)) {
            OriginWeight timephasedResource = getIterator().next();
            setEndDate((timephasedResource != null) ? timephasedResource.getStart() :
                    getLimitDate());
        } else {
            setEndDate(this.calendar.addWork(getIterator().next().getStart(),
                    getIterator().next().getDuration(), false, false));
        }
    }
}
