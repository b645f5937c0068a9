/*
 * Walks the items of a RateList and emits one timephased value per calendar interval, each running
 * from the current start date to the date the calendar normalizes it to, with its cost computed
 * over that range. The base iterator drives the loop: hasMoreItems builds and stores the value and
 * moves the start forward, while advance sets the end date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.diagnostics.Check;

final class CalendarIntervalIterator extends TimephasedDataIterator<NonNegativeQuantity> {
	private Calendar calendar;
	private RateList span;

	/**
	 * The RateList must hold at least one item, and its getRate value must not be earlier than the
	 * current item's start; otherwise an ArgumentException is thrown.
	 */
	public CalendarIntervalIterator(int tag, Calendar calendar, RateList span, byte unit) {
		super(tag, unit, span.getCurrent().getStart(), span.getRate());

		if (calendar == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.calendar = calendar;
		this.span = span;

		if (span.getItems().size() == 0) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (DateTimeValue.lessThan(span.getRate(), span.getCurrent().getStart())) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	@Override
	protected ListIterator2<NonNegativeQuantity> createIterator() {
		return new ListIterator2<NonNegativeQuantity>(this.span.getItems());
	}

	@Override
	protected boolean hasMoreItems() {
		// Iteration stops when no next item remains or when the next item starts at or after the
		// limit date.
		if (getIterator().next() == null)
			return false;
		if ((next() != null) && (DateTimeValue.greaterOrEqual(next().getStartRaw(), getLimitDate()))) {
			return false;
		}

		// The interval ends at the calendar's next working date after the current start.
		DateTimeValue workingValue = normalizeDate(getStartDate(), this.calendar);
		// A result of MAX_VALUE is treated as an error rather than turned into an interval.
		if (DateTimeValue.areEqual(workingValue.copy(), DateTimeValue.MAX_VALUE.copy())) {
			throw new InvalidOperationException(StringUtil.concat(new Object[0]));
		}

		double actualCost = TimephasedMath.computeCostDifference(this.span, this.calendar, getStartDate(), workingValue.copy());

		TimephasedData td = createTimephasedDataFromValue(getStartDate(), workingValue.copy(), actualCost, (byte) 4);
		setValue(td);

		// Moving the start to this interval's end makes the next call begin where this one
		// stopped.
		setStartDate(workingValue.copy());
		return true;
	}

	@Override
	protected void advance() {
		Check.isTrue(getIterator().next() != null);

		NonNegativeQuantity nextEvent = (NonNegativeQuantity) getIterator().next();
		// When there is no next item, the interval is closed at the limit date.
		setEndDate((nextEvent != null) ? nextEvent.getStart() : getLimitDate());
	}
}
