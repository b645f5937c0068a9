package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.Amount;
import com.aspose.tasks.private_.system.ConstantValue;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.MathUtil;

final class RateList extends AbstractSegmentList<NonNegativeQuantity>
{
    private DateValue rate = new DateValue();

    public RateList()
    {
        setCurrent(new NonNegativeQuantity(DateValue.MIN_VALUE.copy(), 0.0));
    }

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

    private void addSegment(Amount durationValue, DateValue dateValue, double quantity, double rate)
    {
        if (Amount.lessThan(durationValue, Amount.ZERO))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (quantity < 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        NonNegativeQuantity lastItem = getItems().size() > 0 ? getItems().get(getItems().size() - 1) : null;
        ConstantValue lastValue = (lastItem != null ? new ConstantValue<>(Double.valueOf(getLastValue())) : new ConstantValue<>()).copy();

        // extend the last segment when the rate has not changed
        if (lastValue.hasValue() && MathUtil.abs((double) ((Double) lastValue.getValue()) - rate) < 1.0e-4)
        {
            lastItem.setAmount(lastItem.getAmount() + quantity);
            lastItem.setDuration(
                Amount.add(lastItem.getDuration(), durationValue).copy());

            getCurrent().setAmount(getCurrent().getAmount() + quantity);
            getCurrent().setDuration(
                Amount.add(getCurrent().getDuration(), durationValue).copy());
        }
        else
        {
            getCurrent().setStart((DateValue.areEqual(getCurrent().getStart(), DateValue.MIN_VALUE) ? dateValue : ProjectDates.min(dateValue.copy(), getCurrent().getStart().copy())).copy());
            getCurrent().setDuration(
                Amount.add(getCurrent().getDuration(), durationValue).copy());
            getCurrent().setAmount(getCurrent().getAmount() + quantity);

            NonNegativeQuantity newItem = new NonNegativeQuantity(dateValue.copy(), getCurrent().getDuration().copy(),
                getCurrent().getAmount());
            getItems().addItem(newItem);
        }
    }

    final void addPeriod(Calendar calendar, DateValue start, DateValue finish, double value)
    {
        if (DateValue.areEqual(start, DateValue.MIN_VALUE) || DateValue.areEqual(finish, DateValue.MIN_VALUE) || DateValue.areEqual(finish, DateValue.MAX_VALUE))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (DateValue.greaterThan(start, finish))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Amount duration = calendar.getWorkTimeSpan(start.copy(), finish.copy()).copy();
        if (Amount.areEqual(duration, Amount.ZERO))
        {
            return;
        }
        
        double quantity = NonNegativeQuantity.toQuantity(duration.copy(), value);

        addSegment(duration.copy(), start.copy(), quantity, value);
    }

    public final boolean isEmpty()
    {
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

    public final DateValue getRate()
    {
        return rate.copy();
    }

    public final void setRate(DateValue value)
    {
        rate = value.copy();
    }

    private double getLastValue()
    {
        if (getCount() == 0)
        {
            return 0;
        }

        NonNegativeQuantity lastItem = getItems().get(getCount() - 1);

        Amount lastDuration = lastItem.getDuration().copy();
        double lastQuantity = lastItem.getAmount();
        if (getCount() == 1)
        {
            return NonNegativeQuantity.toRate(lastQuantity,
                lastDuration.copy());
        }

        Amount.subtract(lastDuration,
            getItems().get(getCount() - 2).getDuration()).copyTo(lastDuration);
        return NonNegativeQuantity.toRate(lastQuantity - getItems().get(getCount() - 2).getAmount(),
            lastDuration.copy());
    }
}
