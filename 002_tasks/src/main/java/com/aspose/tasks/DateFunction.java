package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DateFunction extends NamedFunction {

    public DateFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new DateFunction();
    }

    @Override
    public Object getValue(Object entity) {
        try {
            int intra = DateIntervals.indexOf(
                        new FormulaEvaluator(getArgumentList().get(0).getExpression()).evaluate(entity).toString());
            DateTimeValue date = getDateArg(new FormulaEvaluator(getArgumentList().get(1).getExpression()).evaluate(entity)).toDate();
            int startDay = 0;

            if (getArgumentList().size() > 2) {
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
                    result = (com.aspose.tasks.private_.globalization.CalendarHelper.getInstance().getCalendar().getDayOfWeekIndex(date.copy()) + startDay) % (startDay + 7);
                    break;
                case 8:
                    result = com.aspose.tasks.private_.globalization.CalendarHelper.getInstance().getCalendar().getWeekNumber(date.copy(), 0, startDay);
                    break;
                case 9:
                    result = date.getDayOfYear();
                    break;
                default:
                    throw new ProjectDataException(getEmptyText());
            }
            return result;
        } catch (final RuntimeException e) {
            throw new ProjectDataException(getEmptyText());
        }
    }

    private int readOptionalMode(final Object entity) {
        final int startDay = TypeUtil.toInt(evaluateDouble(new FormulaEvaluator(getArgumentList().get(2).getExpression()).evaluate(entity)), 14);

        if (startDay < 0 || startDay > 7)
            throw new FormatException();

        return startDay;
    }

    @Override
    protected int getArgCount() {
        return 4;
    }

    @Override
    public int getArgCountValue()
    {
        return 2;
    }
}
