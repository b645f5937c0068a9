/*
 * A formula function that extracts one part of a date as a double. The first argument is evaluated
 * to text and mapped by CodeIndexMap.indexOf to a selector from 0 to 9. The second is evaluated
 * and parsed into a date. An optional third, read only when there are more than two arguments,
 * must be an integer from 0 to 7 and is passed to the weekday and week-of-year cases. Every
 * RuntimeException, including an unmatched selector, is rethrown as InvalidDataException carrying
 * the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class MathFunction extends FunctionToken {
    public MathFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Returns a new instance built through the no-argument constructor.
     */
    @Override
    public TypedValue copy() {
        return new MathFunction();
    }

    @Override
    public Object evaluate(Object args) {
        try {
            int index = CodeIndexMap.indexOf((new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(args)).toString());
            DateTimeValue d = (parseRecord(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(args))).copy();
            int holidays = 0;
            if (getArguments().size() > 2) {
                holidays = readModeArg(args);
            }

            switch (index) {
                case 0: {
                    return (double) d.getYear();
                }
                case 1: {
                    return (double) d.getMonth();
                }
                case 2: {
                    return (double) d.getDay();
                }
                case 3: {
                    return (double) d.getHour();
                }
                case 4: {
                    return (double) d.getMinute();
                }
                case 5: {
                    return (double) DateFormatter.getQuarter(d.getDate());
                }
                case 6: {
                    return (double) d.getSecond();
                }
                case 7: {
                    // The offset is added before taking the remainder, so a weekday value of 5
                    // with offset 3 gives (5 + 3) % 7 = 1.
                    return (double) ((CultureInfo.getCurrentCulture().getCalendar().getDayOfWeek(d.getDate()) + holidays) % 7);
                }
                case 8: {
                    // The week of year is computed with 0 and the offset as the last two
                    // arguments.
                    return (double) CultureInfo.getCurrentCulture().getCalendar().getWeekOfYear(d.getDate(), 0, holidays);
                }
                case 9: {
                    return (double) d.toOaDate();
                }
            }

            // Reached when the selector is outside 0 to 9, and converted by the catch below into
            // the same exception type.
            throw new InvalidDataException(getFunctionName());
        } catch (RuntimeException e) {
            throw new InvalidDataException(getFunctionName());
        }
    }

    private int readModeArg(Object inputArgs) {
        int holidays = TypeUtil.toInt(toDouble2((new FormulaEvaluator(getArguments().get(2).getItems())).evaluate(inputArgs)), 14);
        if (holidays < 0 || holidays > 7) {
            throw new FormatException();
        } else {
            return holidays;
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 4;
    }

    @Override
    public int getArgumentCount() {
        return 2;
    }
}
