/*
 * Evaluates three formula arguments as year, month and day and returns a date, ignoring the
 * argument names and using only their order. Each argument's token list gets its own
 * FormulaEvaluator against the same context object. The date is built by moving forward from
 * January 1 of the year. Any RuntimeException raised on the way comes out as InvalidDataException
 * carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DateConstructorFunction extends FunctionToken {

    public DateConstructorFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DateConstructorFunction();
    }

    @Override
    public Object evaluate(Object obj) {

        try {
            FormulaEvaluator evaluator = new FormulaEvaluator(
                    getArguments().get(0).getItems());
            // The cast requires the argument to evaluate to a Double. Any other result type raises
            // ClassCastException, which the catch turns into InvalidDataException.
            Double num1 = (Double) evaluator.evaluate(obj);

            // ---- year
            short year = TypeUtil.toShort(num1, 14);

            if (MathHelper.abs(year) > 9999) {
                throw new FormatException();
            }

            // ---- month
            // Create a new FormulaEvaluator for the month argument.
            FormulaEvaluator evaluator2 = new FormulaEvaluator(
                    getArguments().get(1).getItems());
            Double num2 = (Double) evaluator2.evaluate(obj);
            int month = TypeUtil.toInt(num2, 14);
            if (month > 32767) {
                throw new FormatException();
            }

            // ---- day
            // Create a new FormulaEvaluator for the day argument.
            FormulaEvaluator evaluator3 = new FormulaEvaluator(
                    getArguments().get(2).getItems());
            Double num3 = (Double) evaluator3.evaluate(obj);
            int day = TypeUtil.toInt(num3, 14);
            if (day > 32767) {
                throw new FormatException();
            }

            // Adding month − 1 months and day − 1 days lets the parts roll over instead of being
            // range-checked. For year 2021, month 3, day 5 this gives January 1 plus 2 months plus
            // 4 days, which is March 5 2021.
            DateTimeValue date = new DateTimeValue(year, 1, 1);
            return date.addMonths(month - 1).addDays((double) (day - 1));

        } catch (RuntimeException ex) {
            throw new InvalidDataException(super.getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        // Three matches the arguments read at positions 0, 1 and 2 above.
        return 3;
    }

}
