/*
 * A formula function that evaluates its three argument sub-formulas (a unit code, a first date and
 * a second date) against the same field. It returns the second date minus the first, measured in
 * the unit that the code selects. The code string is looked up in CodeIndexMap, and the resulting
 * index picks a case in the switch. Any runtime failure during evaluation comes back as an
 * InvalidDataException that carries the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class DurationFunction extends FunctionToken {
    public DurationFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DurationFunction();
    }

    @Override
    public Object evaluate(Object field) {
        double duration;
        try {
            FormulaEvaluator constrainingFunction = new FormulaEvaluator(getArguments().get(0).getItems());
            // The unit code is matched to an index. An index that no case lists falls to the
            // default branch, which throws.
            int ftduration = CodeIndexMap.indexOf(constrainingFunction.evaluate(field).toString());
            FormulaEvaluator constraintDate = new FormulaEvaluator(getArguments().get(1).getItems());
            DateTimeValue cDate = parseRecord(constraintDate.evaluate(field)).copy();

            DateTimeValue cDate2 = parseRecord(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(field)).copy();
            // The first argument selects the unit the difference is measured in
            switch (ftduration) {
                case 0:
                case 1:
                case 7:
                case 8:
                    // Indexes 0, 1, 7 and 8 all measure elapsed days from the time span, and
                    // TypeUtil.toInt turns that into an integer before it is stored back in the
                    // double.
                    duration = DateTimeValue.subtract(cDate2, cDate).getTotalDays();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                case 9:
                    // Only the month fields are compared and the years are ignored, so January
                    // 2021 to March 2022 yields 2.
                    duration = cDate2.getMonth() - cDate.getMonth();
                    break;
                case 2:
                    duration = DateTimeValue.subtract(cDate2, cDate).getTotalHours();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                case 3:
                    duration = DateTimeValue.subtract(cDate2, cDate).getTotalMinutes();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                case 4:
                    // Only the year fields are compared, so 31 December 2020 to 1 January 2021
                    // yields 1.
                    duration = cDate2.getYear() - cDate.getYear();
                    break;
                case 5:
                    // The quarter numbers are subtracted without regard to year, just as in the
                    // month case.
                    duration = DateFormatter.getQuarter(cDate2.copy()) - DateFormatter.getQuarter(cDate.copy());
                    break;
                case 6:
                    duration = DateTimeValue.subtract(cDate2, cDate).getTotalSeconds();
                    duration = TypeUtil.toInt(Double.valueOf(duration), 14);
                    break;
                default:
                    throw new InvalidDataException(getFunctionName());
            }

            return duration;
        } catch (RuntimeException ex) {
            // A missing argument, an unparsable date or a failed conversion all surface as this
            // one exception type.
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 5;
    }

    @Override
    public int getArgumentCount() {
        // Three arguments are read in evaluate (indexes 0, 1 and 2), while defaultArgumentCount
        // reports 5.
        return 3;
    }
}
