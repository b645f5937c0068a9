/*
 * Evaluates a date-part formula function. The first argument is evaluated and mapped through
 * CodeLookup to a selector, and the second is evaluated and parsed into a DateTimeValue. An
 * optional third argument supplies a start-day offset. The selector picks year, month, day, hour,
 * minute, quarter, second, offset day of week, week of year or day of year, and the result is
 * returned as a double.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DateFunction extends FunctionToken {

    public DateFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DateFunction();
    }

    @Override
    public Object evaluate(Object entity) {
        try {
            // Argument 0 is evaluated against the entity and its string form is looked up, so the
            // selector depends on that text and not on a number.
            int intra = CodeLookup.lookupCode(
                        new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(entity).toString());
            DateTimeValue date = parseRecord(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(entity)).copy();
            int startDay = 0;

            // Only a third argument is read here; with two arguments startDay stays 0, which
            // leaves day of week unshifted.
            if (getArguments().size() > 2) {
                startDay = readOptionalMode(entity);
            }
            double result;
            switch (intra) {
                case 0:
                    result = date.getYear();
                    break;
                case 1:
                    result = date.getMonth();
                    break;
                case 2:
                    result = date.getDay();
                    break;
                case 3:
                    result = date.getHour();
                    break;
                case 4:
                    result = date.getMinute();
                    break;
                case 5:
                    result = ProjectDateFormatter.getQuarter(date.copy());
                    break;
                case 6:
                    result = date.getSecond();
                    break;
                case 7:
                    // The offset is added before the modulo, so a calendar day of 6 with startDay
                    // 3 gives (6 + 3) % 7 = 2.
                    result = (com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture().getCalendar().getDayOfWeek(date.copy()) + startDay) % 7;
                    break;
                case 8:
                    result = com.aspose.tasks.private_.globalization.CultureInfo.getCurrentCulture().getCalendar().getWeekOfYear(date.copy(), 0, startDay);
                    break;
                case 9:
                    result = date.getDayOfYear();
                    break;
                default:
                    // This throw, like any other runtime failure in the block, ends as
                    // ProjectDataException naming the function.
                    throw new ProjectDataException(getFunctionName());
            }
            return result;
        } catch (final RuntimeException e) {
            throw new ProjectDataException(getFunctionName());
        }
    }

    private int readOptionalMode(final Object entity) {
        final int startDay = TypeUtil.toInt(toDoubleValue(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(entity)), 14);

        // Accepted values are 0 through 7 inclusive, so 8 or -1 raise FormatException, which
        // evaluate turns into ProjectDataException.
        if (startDay < 0 || startDay > 7)
            throw new FormatException();

        return startDay;
    }

    @Override
    protected int defaultArgumentCount() {
        return 4;
    }

    @Override
    public int getArgumentCount()
    {
        return 2;
    }
}
