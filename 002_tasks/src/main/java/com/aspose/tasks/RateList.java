/*
 * Accumulates amounts over working time as segments plus a running current segment that spans them
 * all. addPeriod turns a date range into working duration through a calendar, and the given value
 * into an amount. addSegment either extends the last segment when its rate matches the value or
 * appends a new one. Each stored segment holds cumulative duration and amount, taken from the
 * current totals, so getLastValue recovers the last segment's own rate by subtracting the previous
 * segment's totals.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

final class RateList extends AbstractSegmentList<NonNegativeQuantity>
{
    private DateTimeValue rate = new DateTimeValue();

    public RateList()
    {
        // A MIN_VALUE start means unset; addSegment replaces it with the first period's start.
        setCurrent(new NonNegativeQuantity(DateTimeValue.MIN_VALUE.copy(), 0.0));
    }

    /**
     * The current segment takes its start from the first segment and its duration and amount from
     * the last, which fits segments holding cumulative totals.
     */
    public RateList(IndexedList<NonNegativeQuantity> segments)
    {
        this();
        for (int i = 0; i < segments.size(); i++)
        {
            NonNegativeQuantity item = segments.get(i);
            getItems().addItem(item);
            if (i == 0)
            {
                getCurrent().setStart(item.getStart().copy());
            }
            if (i == segments.size() - 1)
            {
                getCurrent().setDuration(item.getDuration().copy());
                getCurrent().setAmount(item.getAmount());
            }
        }
    }

    private void addSegment(ValueAccumulator durationValue, DateTimeValue dateValue, double quantity, double rate)
    {
        // Negative duration or quantity is rejected with ArgumentException before anything
        // changes.
        if (ValueAccumulator.lessThan(durationValue, ValueAccumulator.ZERO))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (quantity < 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        NonNegativeQuantity lastItem = getItems().size() > 0 ? getItems().get(getItems().size() - 1) : null;
        // With no segments the optional is empty, so the first period always creates a new
        // segment.
        Optional lastValue = (lastItem != null ? new Optional<>(Double.valueOf(getLastValue())) : new Optional<>()).copy();

        // extend the last segment when the rate has not changed
        if (lastValue.hasValue() && MathHelper.abs((double) ((Double) lastValue.getValue()) - rate) < 1.0e-4)
        {
            // Example: last rate 2.0 and new rate 2.00005 differ by less than 1e-4, so the last
            // segment and the current totals grow and no segment is added.
            lastItem.setAmount(lastItem.getAmount() + quantity);
            lastItem.setDuration(
                ValueAccumulator.add(lastItem.getDuration(), durationValue).copy());

            getCurrent().setAmount(getCurrent().getAmount() + quantity);
            getCurrent().setDuration(
                ValueAccumulator.add(getCurrent().getDuration(), durationValue).copy());
        }
        else
        {
            // The current start becomes the earlier of the stored start and this period's start,
            // or simply this start while it is still unset.
            getCurrent().setStart((DateTimeValue.areEqual(getCurrent().getStart(), DateTimeValue.MIN_VALUE) ? dateValue : ProjectDates.earlier(dateValue.copy(), getCurrent().getStart().copy())).copy());
            getCurrent().setDuration(
                ValueAccumulator.add(getCurrent().getDuration(), durationValue).copy());
            getCurrent().setAmount(getCurrent().getAmount() + quantity);

            // The new segment stores the cumulative current duration and amount, not this period's
            // amounts alone.
            NonNegativeQuantity newItem = new NonNegativeQuantity(dateValue.copy(), getCurrent().getDuration().copy(),
                getCurrent().getAmount());
            getItems().addItem(newItem);
        }
    }

    final void addPeriod(Calendar calendar, DateTimeValue start, DateTimeValue finish, double value)
    {
        // Unset (MIN_VALUE) bounds and a MAX_VALUE finish are rejected, since the calendar cannot
        // measure work time between them.
        if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(finish, DateTimeValue.MAX_VALUE))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (DateTimeValue.greaterThan(start, finish))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ValueAccumulator duration = calendar.getWorkTimeBetween(start.copy(), finish.copy()).copy();
        // A range with no working time adds nothing, so spans wholly outside working time leave
        // the list unchanged.
        if (ValueAccumulator.areEqual(duration, ValueAccumulator.ZERO))
        {
            return;
        }
        
        double quantity = NonNegativeQuantity.toAmount(duration.copy(), value);

        // The value is passed on as the rate that addSegment compares with the last segment's
        // rate.
        addSegment(duration.copy(), start.copy(), quantity, value);
    }

    public final boolean isEmpty()
    {
        // Empty means no segment and no current total has a positive amount; zero or negative
        // amounts count as empty.
        for (int i = 0; i < getCount(); ++i)
        {
            NonNegativeQuantity item = getItems().get(i);
            if (item.getAmount() > 0)
            {
                return false;
            }
        }

        return getCurrent().getAmount() <= 0;
    }

    public final DateTimeValue getRate()
    {
        return rate.copy();
    }

    public final void setRate(DateTimeValue value)
    {
        rate = value.copy();
    }

    private double getLastValue()
    {
        if (getCount() == 0)
        {
            return 0;
        }

        // With one segment, its cumulative totals are already its own amount and duration.
        NonNegativeQuantity lastItem = getItems().get(getCount() - 1);

        ValueAccumulator lastDuration = lastItem.getDuration().copy();
        double lastQuantity = lastItem.getAmount();
        if (getCount() == 1)
        {
            return NonNegativeQuantity.toRate(lastQuantity,
                lastDuration.copy());
        }

        // Example: segments with totals (8h, 16) and then (12h, 24) give the last segment 4h and
        // 8, and its rate comes from toRate(8, 4h); copyTo writes the difference back into
        // lastDuration.
        ValueAccumulator.subtract(lastDuration,
            getItems().get(getCount() - 2).getDuration()).copyTo(lastDuration);
        return NonNegativeQuantity.toRate(lastQuantity - getItems().get(getCount() - 2).getAmount(),
            lastDuration.copy());
    }
}
