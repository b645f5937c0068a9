/*
 * Formula function that evaluates the token items of its first argument for the given row. A
 * Double result is passed through MathHelper.truncate, and any other result is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class UnaryMathFunction extends FunctionToken {
    public UnaryMathFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new UnaryMathFunction();
    }

    @Override
    public Object evaluate(Object rowReflector) {
        FormulaEvaluator e = new FormulaEvaluator(
                getArguments().get(0).getItems());
        Object argVal = e.evaluate(rowReflector);

        // Only a double result is transformed
        if (argVal instanceof Double) {
            return MathHelper.truncate(((double) (Double) argVal));
        } else {
            return argVal; // just return what we were given
        }
    }

    @Override
    protected int defaultArgumentCount() {
        // One argument matches evaluate, which reads only getArguments().get(0).
        return 1;
    }
}
