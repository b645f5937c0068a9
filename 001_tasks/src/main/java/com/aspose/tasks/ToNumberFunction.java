package com.aspose.tasks;

import com.aspose.tasks.private_.util.TypeUtil;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.DoubleFormatter;
import com.aspose.tasks.private_.system.IntMath;

final class ToNumberFunction extends FormulaFunction {
    public ToNumberFunction() {
        super(StringHelper.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new ToNumberFunction();
    }

    @Override
    public Object evaluate(Object defaultLcid) {
        Object value = (new ExpressionEvaluator(this.getArguments().get(0).getTokens())).evaluate(defaultLcid);
        Double number = TypeUtil.asType(value, Double.class);
        int digits = 0;
        if (this.getArguments().size() > 1) {
            digits = TypeUtil.toInt32(toDouble2((new ExpressionEvaluator(this.getArguments().get(1).getTokens())).evaluate(defaultLcid)), 14);
        }

        if (number != null) {
            return IntMath.round(number, digits);
        } else {
            DateTimeValue date = TypeUtil.asType(value, DateTimeValue.class);
            if (date != null) {
                return date.toNumber();
            } else {
                double result = 0.0D;
                String text = TypeUtil.asType(value, String.class);
                double[] parsed = new double[]{0.0D};
                boolean isNumeric = text != null && DoubleFormatter.tryParse(text, parsed);
                double parsedValue = parsed[0];
                if (isNumeric) {
                    return IntMath.roundValue(parsedValue);
                } else {
                    return value;
                }
            }
        }
    }

    @Override
    protected int getArgCount() {
        return 2;
    }

    @Override
    public int getArity() {
        return 1;
    }
}
