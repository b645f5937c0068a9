package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DateConstructorFunction extends FormulaFunction {

    public DateConstructorFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new DateConstructorFunction();
    }

    @Override
    public Object evaluate(Object obj) {

        try {
            ExpressionEvaluator evaluator = new ExpressionEvaluator(
                    getArguments().get(0).getTokens());
            Double num1 = (Double) evaluator.evaluate(obj);

            // ---- year
            short year = TypeUtil.toShort(num1, 14);

            if (MathHelper.abs(year) > 9999) {
                throw new FormatException();
            }

            // ---- month
            // Create a new ExpressionEvaluator for the month argument.
            ExpressionEvaluator evaluator2 = new ExpressionEvaluator(
                    getArguments().get(1).getTokens());
            Double num2 = (Double) evaluator2.evaluate(obj);
            int month = TypeUtil.toInt(num2, 14);
            if (month > 32767) {
                throw new FormatException();
            }

            // ---- day
            // Create a new ExpressionEvaluator for the day argument.
            ExpressionEvaluator evaluator3 = new ExpressionEvaluator(
                    getArguments().get(2).getTokens());
            Double num3 = (Double) evaluator3.evaluate(obj);
            int day = TypeUtil.toInt(num3, 14);
            if (day > 32767) {
                throw new FormatException();
            }

            DateTimeValue date = new DateTimeValue(year, 1, 1);
            return date.addMonths(month - 1).addDays((double) (day - 1));

        } catch (RuntimeException ex) {
            throw new InvalidDataException(super.getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 3;
    }

}
