/*
 * Converts one evaluated formula argument to a number, with an optional second argument giving
 * decimal places. A Double is rounded with MathHelper.round to that many digits, and a
 * DateTimeValue is converted with toOaDate. A string that parses as a double goes through
 * MathHelper.roundToEven without the digit count. Any other value is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

final class ToNumberFunction extends FunctionToken {
    public ToNumberFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ToNumberFunction();
    }

    @Override
    public Object evaluate(Object defaultLcid) {
        Object value = (new FormulaEvaluator(this.getArguments().get(0).getItems())).evaluate(defaultLcid);
        Double number = TypeUtil.as(value, Double.class);
        // With no second argument, digits stays 0 for the rounding below.
        int digits = 0;
        if (this.getArguments().size() > 1) {
            // The digit count is evaluated before the first value's type is checked, so a failing
            // second argument throws even when the first is a date or text.
            digits = TypeUtil.toInt(toDoubleValue((new FormulaEvaluator(this.getArguments().get(1).getItems())).evaluate(defaultLcid)), 14);
        }

        if (number != null) {
            return MathHelper.round(number, digits);
        } else {
            DateTimeValue date = TypeUtil.as(value, DateTimeValue.class);
            if (date != null) {
                return date.toOaDate();
            } else {
                double result = 0.0D;
                String text = TypeUtil.as(value, String.class);
                double[] parsed = new double[]{0.0D};
                // tryParse writes its result into parsed[0]; when text is null, the short-circuit
                // skips parsing and parsed stays 0.0.
                boolean isNumeric = text != null && DoubleUtils.tryParse(text, parsed);
                double parsedValue = parsed[0];
                if (isNumeric) {
                    return MathHelper.roundToEven(parsedValue);
                } else {
                    // Values that are neither Double, DateTimeValue nor numeric text pass through
                    // exactly as they were evaluated.
                    return value;
                }
            }
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }

    @Override
    public int getArgumentCount() {
        return 1;
    }
}
