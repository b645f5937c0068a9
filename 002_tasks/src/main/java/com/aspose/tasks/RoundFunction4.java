package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundFunction4 extends NamedFunction {
    public RoundFunction4() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new RoundFunction4();
    }

    @Override
    public Object getValue(Object context) {
        // Evaluating the first argument in the given context.
        Object value = new FormulaEvaluator(getArgumentList().getArgument(0).getExpression()).evaluate(context);
        // Only numeric results are rounded; other values are passed through.
        return value instanceof Double ? Double.valueOf(MathHelper.roundToEven(((Double) value).doubleValue())) : value;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
