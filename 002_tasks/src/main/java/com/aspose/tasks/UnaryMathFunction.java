package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class UnaryMathFunction extends NamedFunction {
    public UnaryMathFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new UnaryMathFunction();
    }

    @Override
    public Object getValue(Object rowReflector) {
        FormulaEvaluator e = new FormulaEvaluator(
                getArgumentList().get(0).getExpression());
        Object argVal = e.evaluate(rowReflector);

        // Only a double result is transformed
        if (argVal instanceof Double) {
            return MathHelper.applyUnary(((double) (Double) argVal));
        } else {
            return argVal; // just return what we were given
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
