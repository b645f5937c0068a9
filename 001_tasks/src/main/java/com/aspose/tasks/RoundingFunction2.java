/*
 * Formula function taking one argument: it evaluates that argument against the data and rounds a
 * Double result with roundToEven, returning any other result unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction2 extends FunctionToken {
    public RoundingFunction2() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    @Override
    public TypedValue copy() {
        return new RoundingFunction2();
    }

    @Override
    public Object evaluate(Object data) {
        // Only the first argument is evaluated, in line with defaultArgumentCount of 1. Each call
        // builds a new FormulaEvaluator over its items.
        Object result = new FormulaEvaluator(getArguments().get(0).getItems())
                .evaluate(data);
        if ((result instanceof Double)) {
            return (double) MathHelper.roundToEven((Double) result);
        } else {
            return result;
        }
    }
}
