package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction2 extends FormulaFunction {
    public RoundingFunction2() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

    @Override
    public FieldValue self() {
        return new RoundingFunction2();
    }

    @Override
    public Object evaluate(Object data) {
        Object result = new ExpressionEvaluator(getArguments().get(0).getTokens())
                .evaluate(data);
        if ((result instanceof Double)) {
            return (double) MathHelper.roundToEven((Double) result);
        } else {
            return result;
        }
    }
}
