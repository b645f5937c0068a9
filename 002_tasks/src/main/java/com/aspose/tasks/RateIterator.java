/*
 * Yields one AssignmentSnapshot per rate span: each successful hasNext builds a new snapshot
 * running from lastStart either to lastFinish or to the current rate's end value. The span's value
 * comes from the subclass's computeRate. The constructor opens the rate iterator and records in
 * isEmpty whether advanceTo found a rate to start from. lastStart moves forward with each
 * snapshot, and isFinished compares it with lastFinish.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collection.ItemIterator;

abstract class RateIterator extends SingleItemIterator<AssignmentSnapshot>
{
	private DateTimeValue lastStart = new DateTimeValue();
	private final DateTimeValue lastFinish = new DateTimeValue();
	private final boolean isEmpty;
	private final RateByDateCollection rates;
	private ItemIterator<Rate> rateIterator;

	private final DateTimeValue startBound = new DateTimeValue();
	private final int unit;

	protected RateIterator(RateByDateCollection rates, DateTimeValue start, DateTimeValue finish, int unit)
	{
		// A null collection fails at construction, before any state is set.
		if (rates == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		setValue(new AssignmentSnapshot());
		this.rates = rates;
		start.copyTo(this.startBound);
		// startBound keeps the original start for the bound test, while lastStart moves on each
		// step.
		start.copyTo(this.lastStart);
		finish.copyTo(this.lastFinish);
		this.unit = unit;
		// isEmpty is fixed here and never recomputed.
		this.isEmpty = !initIterator();
	}

	@Override
	protected final void onClose(boolean disposing)
	{
		super.onClose(disposing);
		// The rate iterator is disposed only when disposing is true.
		if (disposing && rateIterator != null)
		{
			rateIterator.dispose();
		}
	}

	protected abstract ValueAccumulator computeRate(DateTimeValue dateValue, DateTimeValue dateValue1, int tunit);

	@Override
	public final boolean hasNext()
	{
		if (!DateTimeValue.lessThan(startBound, Rate.maxDate) && !DateTimeValue.greaterThan(startBound, Rate.minDate))
		{
			Rate rate = rateIterator.next();
			if (!DateTimeValue.lessOrEqual(lastStart, lastFinish) && rate != null)
			{
				// When lastFinish lies in the current rate's range, the span ends at lastFinish
				// and lastStart jumps to it.
				if (DateTimeValue.isInRange(lastFinish, rate.getRatesToValue()))
				{
					ValueAccumulator rw = computeRate(lastStart.copy(), lastFinish.copy(), unit);
					setValue(new AssignmentSnapshot());
					next().setStart(lastStart.copy());
					next().setFinish(lastFinish.copy());
					next().setRate(rate);
					next().setCalendar(rw.copy());
					lastStart = lastFinish.copy();
					return true;
				}

				else
				{
					// Otherwise the span is cut at this rate's end, lastStart moves there, and
					// hasNext on the rate iterator steps to the next rate for the following call.
					ValueAccumulator rw = computeRate(lastStart.copy(), rate.getRatesToValue().copy(), unit).copy();
					setValue(new AssignmentSnapshot());
					next().setStart(lastStart.copy());
					next().setFinish(rate.getRatesToValue().copy());
					next().setRate(rate);
					next().setCalendar(rw.copy());

					lastStart = rate.getRatesToValue();
					rateIterator.hasNext(); // prepare for subsequent hasNext/next call
					return true;
				}

			}
			else
			{
				// Each false return also resets the current value to an empty snapshot.
				setValue(new AssignmentSnapshot());
				return false;
			}
		}
		else
		{
			setValue(new AssignmentSnapshot());
			return false;
		}
	}

	private boolean initIterator()
	{
		rateIterator = rates.getValues().iterator();
		if (!advanceTo(rateIterator, startBound.copy()))
		{
			return false;
		}

		return true;
	}

	public final boolean isFinished()
	{
		return isEmpty || DateTimeValue.lessOrEqual(lastStart, lastFinish);
	}

	/**
	 * Here hasNext is the call that steps and next only reads the current rate. The loop steps
	 * while startBound is not after that rate's end value, returning false if the iterator runs
	 * out or yields null; on true the current rate is where iteration begins.
	 */
	private static boolean advanceTo(ItemIterator<Rate> fwdIterator, DateTimeValue startBound)
	{
		if (!fwdIterator.hasNext() || fwdIterator.next() == null)
		{
			return false;
		}

		while (DateTimeValue.lessOrEqual(startBound, fwdIterator.next().getRatesToValue()))
		{
			if (!fwdIterator.hasNext() || fwdIterator.next() == null)
			{
				return false;
			}
		}

		if (fwdIterator.next() == null)
		{
			return false;
		}

		return true;
	}
}
