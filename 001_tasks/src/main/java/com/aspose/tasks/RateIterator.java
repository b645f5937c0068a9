/*
 * Splits an assignment's time span into periods by rate, yielding one AssignmentSnapshot per rate
 * that overlaps the span. Each constructor copies the start and end dates, picks the rates (by
 * table id or given directly) and sets the work left to share out. initialize then positions
 * rateIterator on the first rate that ends after the start; if that fails, the iterator is marked
 * exhausted. Each hasNext call emits the period from currentDate to the earlier of the rate's end
 * and the span end, and caps its work at what is left. It charges the subclass's computeDuration
 * result and then moves currentDate on.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collection.ItemIterator;

abstract class RateIterator extends SingleValueIterator<AssignmentSnapshot> {
    private DateTimeValue currentDate = new DateTimeValue();
    private final DateTimeValue endDate = new DateTimeValue();

    /**
     * Set once from initialize and never changed, so a failed start leaves isFinished true from
     * then on.
     */
    private final boolean exhausted;
    private final RateByDateCollection rates;

    /**
     * Work still to be shared out. Each period subtracts its full computed duration, so the value
     * can fall below zero, which the lessOrEqual tests treat as done.
     */
    private ValueAccumulator accumulatedDuration;
    private ItemIterator<Rate> rateIterator;
    private final DateTimeValue startDate = new DateTimeValue();
    private final int rateUnits;

    protected RateIterator(
            RateCollection rc,
            int rateTableId,
            DateTimeValue start,
            DateTimeValue end,
            Duration workDuration,
            int rateUnits) {
        // Starts with the whole work duration of the assignment.
        accumulatedDuration = new ValueAccumulator();

		if (rc == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        setValue(new AssignmentSnapshot());

        this.rates = rc.getByRateType(rateTableId);
		start.copyTo(startDate);
		start.copyTo(currentDate);
		end.copyTo(endDate);
        workDuration.getTimeSpanValue().copyTo(accumulatedDuration);

        this.rateUnits = rateUnits;
		exhausted = !initialize();
    }

    protected RateIterator(RateByDateCollection rates, DateTimeValue start, DateTimeValue end, int rateUnits) {
        // The periods of one rate table, with no work to share out: each period keeps its own value.
        accumulatedDuration = ValueAccumulator.MAX_VALUE.copy();

        if (rates == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        setValue(new AssignmentSnapshot());

        this.rates = rates;
        start.copyTo(startDate);
        start.copyTo(currentDate);
        end.copyTo(endDate);

        this.rateUnits = rateUnits;
        exhausted = !initialize();
    }

    @Override
    protected final void setFinished(boolean value) {
        super.setFinished(value);

        // The rate iterator is disposed only when the iterator is marked finished, and only if it
        // was created.
        if (value && rateIterator != null) {
			rateIterator.dispose();
        }
    }

    protected abstract ValueAccumulator computeDuration(DateTimeValue d1, DateTimeValue d2, int durationUnit);

    @Override
    public final boolean hasNext() {
        // Iteration stops at once when no work is left or the start lies outside Rate.minDate to
        // Rate.maxDate; the value is reset to an empty snapshot.
        if (ValueAccumulator.areEqual(accumulatedDuration, ValueAccumulator.ZERO) || (DateTimeValue.lessThan(startDate, Rate.minDate)) || (DateTimeValue.greaterThan(startDate, Rate.maxDate))) {
            setValue(new AssignmentSnapshot());
            return false;
        }

        // next() is read as the rate the iterator is positioned on; the position moves only
        // through the hasNext call after a period that ends at a rate boundary.
        Rate rate = rateIterator.next();

        if (ValueAccumulator.lessOrEqual(accumulatedDuration, ValueAccumulator.ZERO) || (DateTimeValue.greaterOrEqual(currentDate, endDate)) || rate == null) {
            setValue(new AssignmentSnapshot());
            return false;
        }

        // The span ends inside this rate, so this is the last period. Setting currentDate to
        // endDate makes the next call stop at the greaterOrEqual test.
        if (DateTimeValue.lessOrEqual(endDate, rate.getRatesToValue())) {
            ValueAccumulator ad = computeDuration(currentDate.copy(), endDate.copy(), rateUnits);

            setValue(new AssignmentSnapshot());

            next().setStart(currentDate.copy());
            next().setFinish(endDate.copy());
			next().setRate(rate);
			// The period's work is capped at what is left. For example, with 10 hours left and a
			// period worth 16, the period gets 10 hours, the remainder becomes -6 and iteration
			// ends.
			next().setCalendar(DurationFormat.minOf(accumulatedDuration.copy(), ad.copy()));

			accumulatedDuration = ValueAccumulator.subtract(accumulatedDuration, ad);

            currentDate = endDate.copy();
            return true;
        }
		
		// Otherwise the period runs to the rate's end and takes that much work.
		ValueAccumulator ad = computeDuration(currentDate.copy(), rate.getRatesToValue().copy(), rateUnits).copy();

        setValue(new AssignmentSnapshot());

        next().setStart(currentDate.copy());
		next().setFinish(rate.getRatesToValue().copy());
        next().setRate(rate);
		next().setCalendar(DurationFormat.minOf(accumulatedDuration.copy(), ad.copy()));

		accumulatedDuration = ValueAccumulator.subtract(accumulatedDuration, ad);

		currentDate = rate.getRatesToValue();
        // Moves to the following rate for the next call; the result is not checked here.
        rateIterator.hasNext();
        return true;
    }

    private boolean initialize() {
        rateIterator = rates.getValues().iterator();
        if (!skipRatesBefore(rateIterator, startDate.copy())) {
            return false;
        }

        return true;
    }

    public final boolean isFinished() {
        // True when initialization failed, when no work is left, or when currentDate has reached
        // the end date.
        return exhausted || ValueAccumulator.lessOrEqual(accumulatedDuration, ValueAccumulator.ZERO) || (DateTimeValue.greaterOrEqual(currentDate, endDate));
    }

    private static boolean skipRatesBefore(ItemIterator<Rate> iter, DateTimeValue date) {
        // Fails when there is no rate. It then steps past every rate that ends on or before the
        // date. With rates ending on day 10 and day 20 and a start on day 10, it stops on the rate
        // ending day 20.
        if (!iter.hasNext() || iter.next() == null) {
            return false;
        }

        while (DateTimeValue.greaterOrEqual(date, iter.next().getRatesToValue())) {
            if (!iter.hasNext() || iter.next() == null) {
                return false;
            }
        }

        return iter.next() != null;
    }
}
