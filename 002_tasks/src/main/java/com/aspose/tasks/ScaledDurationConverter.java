/*
 * Formula function with three arguments, a unit code, an amount and a date, each evaluated from
 * its own token list with a fresh FormulaEvaluator. The unit text becomes a code through
 * CodeLookup, the amount becomes an int and the date is read through parseRecord. The date is then
 * shifted by the amount in that unit and returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Formula function that adds a number of date units to a date.
 */
class ScaledDurationConverter extends FunctionToken {
    public ScaledDurationConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ScaledDurationConverter();
    }

    @Override
    public Object evaluate(Object context) {
        try {
            int unit = CodeLookup.lookupCode(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context).toString());
            // The amount must evaluate to a Double; any other type fails the cast, and that
            // failure is reported as InvalidDataException.
            int amount = TypeUtil.toInt((Double) new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context), 14);
            DateTimeValue date = parseRecord(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(context)).copy();
            // Codes 0, 1 and 7 all add days, 5 adds three months per unit and 8 adds seven days
            // per unit: unit 8 with amount 2 moves the date 14 days, and unit 5 with amount 1
            // moves it three months.
            switch (unit) {
                case 0:
                case 1:
                case 7:
                    date.addDays((double) amount).copyTo(date);
                    break;
                case 2:
                    date.addHours((double) amount).copyTo(date);
                    break;
                case 3:
                    date.addMinutes((double) amount).copyTo(date);
                    break;
                case 4:
                    date.addMonths(amount).copyTo(date);
                    break;
                case 5:
                    date.addMonths(amount * 3).copyTo(date);
                    break;
                case 6:
                    date.addSeconds((double) amount).copyTo(date);
                    break;
                case 8:
                    date.addDays((double) (amount * 7)).copyTo(date);
                    break;
                case 9:
                    date.addYears(amount).copyTo(date);
                    break;
                default:
                    throw new InvalidDataException(getFunctionName());
            }

            return date;
        } catch (RuntimeException ex) {
            // Every runtime failure in the body, whether from evaluation, lookup, parsing or an
            // unknown unit, ends as an InvalidDataException carrying the function name.
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 3;
    }
}
