/*
 * Formula function that takes three arguments, hours, minutes and seconds, each evaluated as a
 * separate formula, and returns a DateTimeValue on day one of year one at that time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TimeSpanFunction extends FunctionToken {

    public TimeSpanFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected int defaultArgumentCount() {
        return 3;
    }

    @Override
    public TypedValue copy() {
        return new TimeSpanFunction();
    }

    @Override
    public Object evaluate(Object state) {
        try {
            // Each argument must evaluate to a Double. Hours are narrowed to short and limited to
            // 9999 in either direction, while minutes and seconds only have an upper bound.
            short hours = TypeUtil.toShort(Double.valueOf(((Double) new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(state)).doubleValue()), 14);
            if (MathHelper.abs(hours) > 9999) {
                throw new FormatException();
            }

            int minutes = TypeUtil.toInt(Double.valueOf(((Double) new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(state)).doubleValue()), 14);
            if (minutes > 32767) {
                throw new FormatException();
            }

            int seconds = TypeUtil.toInt(Double.valueOf(((Double) new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(state)).doubleValue()), 14);
            if (seconds > 32767) {
                throw new FormatException();
            }

            return new DateTimeValue(1, 1, 1, hours, minutes, seconds);
        } catch (RuntimeException e) {
            throw new InvalidDataException(this.getFunctionName());
        }
    }
}
