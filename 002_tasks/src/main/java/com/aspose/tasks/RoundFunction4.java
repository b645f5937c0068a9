package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundFunction4 extends FunctionToken {
    public RoundFunction4() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new RoundFunction4();
    }

    @Override
    public Object evaluate(Object context) {
        // Evaluating the first argument in the given context.
        Object value = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
        // Only numeric results are rounded; other values are passed through.
        return value instanceof Double ? Double.valueOf(MathHelper.roundToEven(((Double) value).doubleValue())) : value;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
