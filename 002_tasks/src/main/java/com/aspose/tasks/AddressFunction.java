/*
 * Evaluates a three-argument formula function that builds a date. The first argument is the year,
 * the second is a month counted from January, and the third is added as days from the first of
 * that month. Each argument is evaluated by its own FormulaEvaluator and cast to Double. Any
 * runtime failure is reported as a ProjectDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class AddressFunction extends FunctionToken {
    public AddressFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new AddressFunction();
    }

    @Override
    public Object evaluate(Object context) {
        try {
            short year = TypeUtil.toShort((Double) new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context), 14);
            // Years whose absolute value is above 9999 are rejected, so negative years pass down
            // to -9999.
            if (MathHelper.abs(year) > 9999) {
                throw new FormatException();
            }

            int month = TypeUtil.toInt((Double) new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context), 14);
            if (month > 32767) {
                throw new FormatException();
            }

            int weekOfMonth = TypeUtil.toInt((Double) new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(context), 14);
            if (weekOfMonth > 32767) {
                throw new FormatException();
            }

            // Example: arguments 2024, 3 and 5 give January 1 2024, plus 2 months (March 1), plus
            // 4 days, which is March 5 2024.
            return new DateTimeValue(year, 1, 1).addMonths(month - 1).addDays((double) (weekOfMonth - 1));
        } catch (RuntimeException ex) {
            // Any RuntimeException is replaced here, including a ClassCastException when an
            // argument does not evaluate to a Double.
            throw new ProjectDataException(getFunctionName());
        }
    }

    /// <returns>The number of parameters required by this function.</returns>
    @Override
    protected int defaultArgumentCount() {
        return 3;
    }
}
