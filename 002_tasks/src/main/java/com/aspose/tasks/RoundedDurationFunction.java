/*
 * Evaluates its single argument's token list with a fresh FormulaEvaluator and rounds a Double
 * result with MathHelper.roundToEven, boxing the rounded value back as a Double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Formula function that rounds a number to the nearest whole number, halves to the even one.
 */
class RoundedDurationFunction extends FunctionToken {
    public RoundedDurationFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new RoundedDurationFunction();
    }

    @Override
    public Object evaluate(Object context) {
        Object number = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);

        // Only Double results are rounded; any other result, including null, is returned
        // unchanged.
        if (number instanceof Double) {
            number = TypeUtil.box((double) MathHelper.roundToEven(((Double) number).doubleValue()));
        }

        return number;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
