/*
 * Iterator that splits an assignment's work into timephased data items, one calendar period per
 * advance. Each period runs from cursorStart to the next working start after it. A period that
 * starts in non-working time yields a zero-work item. Otherwise working time is weighted by the
 * rate of each segment it touches and rounded down. Iteration ends once workTotal reaches
 * unitsTotal, the segments run out, or the item from next() finishes at or after lastEnd. hasNext
 * does the advancing, and reset and remove both throw.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.diagnostics.Check;

final class TimephasedDataIterator extends SingleValueIterator<TimephasedData> {
    private final Calendar calendar;

    /**
     * Start of the next period. Each successful advance moves it to that period's end.
     */
    private DateTimeValue cursorStart = new DateTimeValue();
    /**
     * Calendar time at which the current rate segment's work ends, set by accumulateRate.
     */
    private DateTimeValue cursorEnd = new DateTimeValue();
    private ValueAccumulator workTotal = ValueAccumulator.ZERO.copy();
    /**
     * Upper bound: every computed end and finish is clamped to it.
     */
    private final DateTimeValue lastEnd = new DateTimeValue();

    /**
     * Needs a non-null assignment and at least one segment. The stop and resume dates read here
     * let advanceCursor skip the gap between them. fillUntil then moves through the segments up to
     * start.
     */
    public TimephasedDataIterator(ResourceAssignment assignment, RangeSegmentList segments, byte timephasedType, ValueAccumulator unitsTotal, DateTimeValue start, DateTimeValue end) {
        if (assignment == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.assignmentUid = assignment.getUid();
        this.calendar = assignment.getCalendarOrDefault();
        this.timephasedType = timephasedType;
        unitsTotal.copyTo(this.unitsTotal);
        end.copyTo(this.lastEnd);
        if (segments.getItems().size() == 0) throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        start.copyTo(this.cursorStart);
        this.rateIterator = new SequenceIterator(segments.getItems());
        assignment.getValueTyped(DateTimeValue.class, AssignmentField.STOP.Clone()).copyTo(this.stopDate);
        assignment.getValueTyped(DateTimeValue.class, AssignmentField.RESUME.Clone()).copyTo(this.resumeDate);
        fillUntil(start.copy());
    }

    /**
     * Total and start come from the segment bounds. hasRemaining is cleared, so the stop/resume
     * skip never happens here.
     */
    public TimephasedDataIterator(int assignmentUid, Calendar calendar, RangeSegmentList segments, byte timephasedType, DateTimeValue end) {
        if (calendar == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.assignmentUid = assignmentUid;
        this.calendar = calendar;
        this.timephasedType = timephasedType;
        segments.getBounds().getTotal().copyTo(this.unitsTotal);
        end.copyTo(this.lastEnd);
        if (segments.getItems().size() == 0) throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        segments.getBounds().getStart().copyTo(this.cursorStart);
        this.rateIterator = new SequenceIterator(segments.getItems());
        this.hasRemaining = false;
        fillUntil(this.cursorStart.copy());
    }

    /**
     * A cursor strictly between stop and resume jumps to resume. For example, stop at hour 10,
     * resume at hour 40 and cursor at hour 20 moves the cursor to 40.
     */
    private void advanceCursor() {
        if (!this.hasRemaining) return;
        if (DateTimeValue.greaterThan(this.cursorStart, this.stopDate) && DateTimeValue.lessThan(this.cursorStart, this.resumeDate)) {
            this.resumeDate.copyTo(this.cursorStart);
        }
    }

    /**
     * Clamps the finish to lastEnd by writing into the passed value, so callers hand in copies.
     */
    private TimephasedData createData(DateTimeValue start, DateTimeValue finish, ValueAccumulator work, byte unitType) {
        if (DateTimeValue.greaterThan(finish, this.lastEnd)) this.lastEnd.copyTo(finish);
        return TimephasedData.create(this.assignmentUid, start.copy(), finish.copy(), work.copy(), unitType, this.timephasedType);
    }

    private DateTimeValue computeEnd(DateTimeValue start, Calendar calendar) {
        DateTimeValue end = TimephasedCostCalculator.nextWorkingStart(start.copy(), calendar).copy();
        if (DateTimeValue.greaterThan(end, this.lastEnd)) this.lastEnd.copyTo(end);
        return end;
    }

    @Override
    public boolean hasNext() {
        return advance();
    }

    public boolean advance() {
        if (ValueAccumulator.greaterOrEqual(this.workTotal, this.unitsTotal) || this.rateIterator.next() == null) return false;
        if (next() != null && DateTimeValue.greaterOrEqual(next().getFinishValue(), this.lastEnd)) return false;
        advanceCursor();
        DateTimeValue end = computeEnd(this.cursorStart.copy(), this.calendar).copy();
        // MAX_VALUE means no later working start was found, so there is no period end to emit.
        if (DateTimeValue.areEqual(end, DateTimeValue.MAX_VALUE))
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        WorkUnit unit = this.calendar.getWorkUnit(this.cursorStart.copy(), end.copy());
        // A non-working start gives zero work, with the end trimmed to the end of the non-working
        // stretch if that comes sooner.
        if (this.calendar.isNonWorking(this.cursorStart.copy())) {
            DateTimeValue periodEnd = this.calendar.getNonWorkingEnd(this.cursorStart.copy()).copy();
            if (DateTimeValue.lessThan(periodEnd, end)) {
                periodEnd.copyTo(end);
            }
            setValue(createData(unit.getStartValue().copy(), end.copy(), ValueAccumulator.ZERO.copy(), (byte) 4));
            end.copyTo(this.cursorStart);
            return true;
        }
        DateTimeValue workStart = unit.getStartValue().copy();
        DateTimeValue workEnd = DateShiftUtil.max(this.cursorEnd.copy(), end.copy()).copy();
        ValueAccumulator workTime = this.calendar.getWorkingTime(workStart.copy(), workEnd.copy()).copy();
        // Working ticks are multiplied by the segment rate and converted to long. While workEnd is
        // before end and more segments remain, each further segment's time is added with its own
        // rate.
        long weightedTicks = TypeUtil.toLong(workTime.getTicks() * this.rateIterator.next().rate(), 14);
        while (DateTimeValue.lessThan(workEnd, end) && this.rateIterator.hasNext() && this.rateIterator.next() != null) {
            this.cursorEnd.copyTo(workStart);
            accumulateRate();
            DateShiftUtil.max(this.cursorEnd.copy(), end.copy()).copyTo(workEnd);
            this.calendar.getWorkingTime(workStart.copy(), workEnd.copy()).copyTo(workTime);
            weightedTicks += TypeUtil.toLong(workTime.getTicks() * this.rateIterator.next().rate(), 14);
        }
        // round the weighted work down to a multiple of 10000 ticks
        ValueAccumulator work = new ValueAccumulator(TypeUtil.toLong(Double.valueOf(MathHelper.floor(weightedTicks / 10000.0)), 14) * 10000L);
        setValue(createData(unit.getStartValue().copy(), end.copy(), work.copy(), (byte) 4));
        end.copyTo(this.cursorStart);
        // The total grows by the rounded work, which the first check in advance compares with
        // unitsTotal.
        ValueAccumulator.add(this.workTotal, work).copyTo(this.workTotal);
        return true;
    }

    /**
     * Accumulates segments and stops at the first one whose work ends after target, leaving
     * cursorEnd there.
     */
    private void fillUntil(DateTimeValue target) {
        while (this.rateIterator.hasNext() && this.rateIterator.next() != null) {
            accumulateRate();
            if (!DateTimeValue.lessOrEqual(this.cursorEnd, target)) {
                break;
            }
        }
    }

    /**
     * A zero-duration segment takes the next segment's start as its end, or lastEnd when there is
     * none. Otherwise its duration is added as working time from its start.
     */
    private void accumulateRate() {
        Check.isTrue(this.rateIterator.next() != null);
        if (ValueAccumulator.areEqual(this.rateIterator.next().duration().copy(), ValueAccumulator.ZERO)) {
            ResourceTimeSpan following = this.rateIterator.peekNext();
            (following != null ? following.startTime() : this.lastEnd).copyTo(this.cursorEnd);
            return;
        }
        this.calendar.addWorkingTime(this.rateIterator.next().startTime().copy(), this.rateIterator.next().duration().copy(), false, false).copyTo(this.cursorEnd);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    private final SequenceIterator rateIterator;
    private final int assignmentUid;
    private final ValueAccumulator unitsTotal = new ValueAccumulator();
    private final byte timephasedType;
    @Override
    public final void reset() {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    private final DateTimeValue resumeDate = new DateTimeValue();
    private boolean hasRemaining = true;
    final private DateTimeValue stopDate = new DateTimeValue();
}
