package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class DateDifferenceFunction extends NamedFunction {
    public DateDifferenceFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new DateDifferenceFunction();
    }

    @Override
    public Object getValue(Object jsTask) {
        try {
            //get date units value
            String dateUnit = new FormulaEvaluator(
                    getArgumentList().getItem(0).getExpression()).evaluate(jsTask).toString();
            int unitsCode = CodeLookup.lookupCode(dateUnit);
            //get first date value
            DateTimeValue from = toDate(new FormulaEvaluator(
                            getArgumentList().getItem(1).getExpression())
                            .evaluate(jsTask)).copy();
            //get second date value
            DateTimeValue to = toDate(new FormulaEvaluator(
                            getArgumentList().getItem(2).getExpression())
                            .evaluate(jsTask))
                    .copy();
            double result;
            switch (unitsCode) {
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
                    result = to.getYear() - from.getYear();
                    break;
                case 5:
                    int from_quartuer = ProjectDateFormatter.getQuarter(from.copy());
                    int to_quartuer = ProjectDateFormatter.getQuarter(to.copy());
                    result = to_quartuer - from_quartuer;
                    break;
                case 6:
                    result = TypeUtil.toInt(Double.valueOf(DateTimeValue.subtract(to, from).getTotalSeconds()), 14);
                    break;
                case 9:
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

    @Override
    public int getArgCountValue() {
        return 3;
    }

    @Override
    protected int getArgCount() {
        return 5;
    }
}
