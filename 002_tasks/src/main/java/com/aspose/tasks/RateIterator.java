package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Enumerator;
import com.aspose.tasks.Amount;
import com.aspose.tasks.private_.system.DateValue;

abstract class RateIterator extends SingleItemIterator<CopyableTaskState>
{
	private DateValue lastStart = new DateValue();
	private final DateValue lastFinish = new DateValue();
	private final boolean isEmpty;
	private final RateByDateCollection rates;
	private Enumerator<Rate> rateIterator;

	private final DateValue startBound = new DateValue();
	private final int unit;

	protected RateIterator(RateByDateCollection rates, DateValue start, DateValue finish, int unit)
	{
		if (rates == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		setValue(new CopyableTaskState());
		this.rates = rates;
		start.copyTo(this.startBound);
		start.copyTo(this.lastStart);
		finish.copyTo(this.lastFinish);
		this.unit = unit;
		this.isEmpty = !initIterator();
	}

	@Override
	protected final void onClose(boolean disposing)
	{
		super.onClose(disposing);
		if (disposing && rateIterator != null)
		{
			rateIterator.dispose();
		}
	}

	protected abstract Amount computeRate(DateValue dateValue, DateValue dateValue1, int tunit);

	@Override
	public final boolean hasNext()
	{
		if (!DateValue.isBefore(startBound, Rate.MAX_DATE) && !DateValue.isAfter(startBound, Rate.MIN_DATE))
		{
			Rate rate = rateIterator.next();
			if (!DateValue.isBeforeOrSame(lastStart, lastFinish) && rate != null)
			{
				if (DateValue.isInRange(lastFinish, rate.getStart()))
				{
					Amount rw = computeRate(lastStart.copy(), lastFinish.copy(), unit);
					setValue(new CopyableTaskState());
					next().setNumericBlock(lastStart.copy());
					next().setTextBlock(lastFinish.copy());
					next().setBaseRate(rate);
					next().setCalendarData(rw.toAmount());
					lastStart = lastFinish.copy();
					return true;
				}

				else
				{
					Amount rw = computeRate(lastStart.copy(), rate.getStart().copy(), unit).toAmount();
					setValue(new CopyableTaskState());
					next().setNumericBlock(lastStart.copy());
					next().setTextBlock(rate.getStart().copy());
					next().setBaseRate(rate);
					next().setCalendarData(rw.toAmount());

					lastStart = rate.getStart();
					rateIterator.hasNext(); // prepare for subsequent hasNext/next call
					return true;
				}

			}
			else
			{
				setValue(new CopyableTaskState());
				return false;
			}
		}
		else
		{
			setValue(new CopyableTaskState());
			return false;
		}
	}

	private boolean initIterator()
	{
		rateIterator = rates.getValues().iterator().getEnumerator();
		if (!advanceTo(rateIterator, startBound.copy()))
		{
			return false;
		}

		return true;
	}

	public final boolean isFinished()
	{
		return isEmpty || DateValue.isBeforeOrSame(lastStart, lastFinish);
	}

	private static boolean advanceTo(Enumerator<Rate> fwdIterator, DateValue startBound)
	{
		if (!fwdIterator.hasNext() || fwdIterator.next() == null)
		{
			return false;
		}

		while (DateValue.isBeforeOrSame(startBound, fwdIterator.next().getStart()))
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
