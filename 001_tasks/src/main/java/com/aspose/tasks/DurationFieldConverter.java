/*
 * A three-argument formula function that evaluates each argument to a Double and combines the
 * results into a DateTimeValue as days, hours and minutes. The magnitude of days must be at most
 * 9999, and hours and minutes must each be at most 32767. A value past these bounds, a non-Double
 * result or any other RuntimeException is reported as an InvalidDataException carrying the
 * function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DurationFieldConverter extends FunctionToken
{
    public DurationFieldConverter()
    {
        super(StringDecoder.decode(new byte[] { }));
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 3;
    }

    @Override
    public TypedValue copy()
    {
        return new DurationFieldConverter();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            final short days;
            final int hours;
            final int minutes;

            // Each argument is evaluated by its own FormulaEvaluator over that argument's items,
            // with the same context; for example, a days result of 10000 fails the check below.
            days = TypeUtil.toShort(
                    (Double)new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context), 14);
            if (MathHelper.abs(days) > 9999)
            {
                throw new FormatException();
            }

            hours = TypeUtil.toInt(
                    (Double)new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context), 14);
            if (hours > 32767)
            {
                throw new FormatException();
            }

            minutes = TypeUtil.toInt(
                    (Double)new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(context), 14);
            if (minutes > 32767)
            {
                throw new FormatException();
            }

            return new DateTimeValue(1, 1, 1, days, hours, minutes);
        }
        catch (RuntimeException ex)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
