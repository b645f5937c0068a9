/*
 * Evaluates three argument formulas against the task: a unit name, a start date and an end date.
 * It returns end minus start, measured in the unit picked by CodeLookup. Day, hour, minute and
 * second spans come from the DateTimeValue difference, converted with TypeUtil.toInt. Year,
 * quarter and month spans subtract single date fields. Any runtime failure is reported as
 * ProjectDataException with the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class DateDifferenceFunction extends FunctionToken {
    public DateDifferenceFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DateDifferenceFunction();
    }

    @Override
    public Object evaluate(Object jsTask) {
        try {
            //get date units value
            String dateUnit = new FormulaEvaluator(
                    getArguments().get(0).getItems()).evaluate(jsTask).toString();
            // The unit name maps to a numeric code. Codes 0 to 9 are handled below, and any other
            // code reaches default and throws.
            int unitsCode = CodeLookup.lookupCode(dateUnit);
            //get first date value
            DateTimeValue from = parseRecord(new FormulaEvaluator(
                            getArguments().get(1).getItems())
                            .evaluate(jsTask)).copy();
            //get second date value
            DateTimeValue to = parseRecord(new FormulaEvaluator(
                            getArguments().get(2).getItems())
                            .evaluate(jsTask))
                    .copy();
            double result;
            switch (unitsCode) {
                // Codes 0, 1, 7 and 8 all measure the span in days.
                case 0:
                case 1:
                case 7:
                case 8:
                    result = TypeUtil.toInt(Double.valueOf(DateTimeValue.subtract(to, from).getTotalDays()), 14);
                    break;
                case 2:
                    result = TypeUtil.toInt(Double.valueOf(DateTimeValue.subtract(to, from).getTotalHours()), 14);
                    break;
                case 3:
                    result = TypeUtil.toInt(Double.valueOf(DateTimeValue.subtract(to, from).getTotalMinutes()), 14);
                    break;
                case 4:
                    // Only the year fields are compared, so 31 December of one year to 1 January
                    // of the next gives 1, although the dates are one day apart.
                    result = to.getYear() - from.getYear();
                    break;
                case 5:
                    // Only the quarter numbers are subtracted, so the years of the two dates play
                    // no part.
                    int from_quartuer = ProjectDateFormatter.getQuarter(from.copy());
                    int to_quartuer = ProjectDateFormatter.getQuarter(to.copy());
                    result = to_quartuer - from_quartuer;
                    break;
                case 6:
                    result = TypeUtil.toInt(Double.valueOf(DateTimeValue.subtract(to, from).getTotalSeconds()), 14);
                    break;
                case 9:
                    // Only the month fields are subtracted, with the year ignored; for example,
                    // months 12 and 1 give 1 - 12 = -11.
                    result = to.getMonth() - from.getMonth();
                    break;
                default:
                    throw new ProjectDataException(getFunctionName());
            }
            return result;
        } catch (RuntimeException formatEx) {
            throw new ProjectDataException(getFunctionName());
        }
    }

    /**
     * Three arguments are read in evaluate: unit, start and end.
     */
    @Override
    public int getArgumentCount() {
        return 3;
    }

    @Override
    protected int defaultArgumentCount() {
        return 5;
    }
}
