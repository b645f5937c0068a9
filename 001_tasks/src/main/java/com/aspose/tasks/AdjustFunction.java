/*
 * Evaluates a three-argument formula function that shifts a date by a whole number of units. The
 * first argument's text is mapped to a unit index through CodeIndexMap, the second gives the count
 * and the third the starting date. The index chooses which DateTimeValue add method runs. A
 * runtime failure while evaluating or adjusting is rethrown as InvalidDataException carrying the
 * function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class AdjustFunction extends FunctionToken {
    public AdjustFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new AdjustFunction();
    }

    @Override
    public Object evaluate(Object defaultLcid) {
        try {
            int unit = CodeIndexMap.indexOf((new FormulaEvaluator(this.getArguments().get(0).getItems())).evaluate(defaultLcid).toString());
            int amount = TypeUtil.toInt((Double)(new FormulaEvaluator(this.getArguments().get(1).getItems())).evaluate(defaultLcid), 14);
            DateTimeValue date = parseRecord((new FormulaEvaluator(this.getArguments().get(2).getItems())).evaluate(defaultLcid)).copy();
            switch (unit) {
                case 0:
                case 1:
                case 7:
                    // Each add result is written back into date through copyTo, so date holds the
                    // shifted value that is returned after the switch.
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
                    // Index 5 adds three months per unit, so an amount of 2 moves the date 6
                    // months.
                    date.addMonths(amount * 3).copyTo(date);
                    break;
                case 6:
                    date.addSeconds((double) amount).copyTo(date);
                    break;
                case 8:
                    // Index 8 adds seven days per unit, so an amount of 3 adds 21 days.
                    date.addDays((double) (amount * 7)).copyTo(date);
                    break;
                case 9:
                    date.addYears(amount).copyTo(date);
                    break;
                default:
                    // Any index not listed here fails with the function name.
                    throw new InvalidDataException(this.getFunctionName());
            }

            return date;
        } catch (RuntimeException ex) {
            // Catching RuntimeException also covers the cast of the amount to Double failing with
            // ClassCastException, so callers see one exception type.
            throw new InvalidDataException(this.getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 3;
    }
}
