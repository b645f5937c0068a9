/*
 * Formula function that computes a position from a date's day of week, with an optional second
 * argument selecting the type.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class WeekNumberFunction extends FunctionToken {
    public WeekNumberFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new WeekNumberFunction();
    }

    @Override
    public Object evaluate(Object e) {
        try {
            int type = 1;
            // Type defaults to 1 when the second argument is absent or evaluates to null, and
            // values above 7 are rejected.
            if (getArguments().size() > 1) {
                Double t = NumericParser.toNullableDouble(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(e));
                if (t != null) {
                    type = TypeUtil.toInt(t, 14);
                }
            }

            if (type > 7) {
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
            }
            return weekNumber(parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(e)).copy().copy(), type);
        } catch (RuntimeException ex) {
            throw new ProjectDataException(getFunctionName());
        }
    }

    private double weekNumber(DateTimeValue date, int type) {
        if (type == 0) {
            type = 1;
        }

        // Type 0 is treated as 1; for example, day-of-week 3 with type 1 gives (3 + 7 - 1 + 1) % 7
        // + 1 = 4.
        return (date.getDayOfWeek() + 7 - type + 1) % 7.0 + 1.0;
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }
}
