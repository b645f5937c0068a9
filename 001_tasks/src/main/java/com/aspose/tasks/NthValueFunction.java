package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NthValueFunction extends FormulaFunction {

    public NthValueFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new NthValueFunction();
    }

    // The first argument selects which of the remaining arguments is evaluated.
    @Override
    public Object evaluate(Object item) {
        ExpressionEvaluator firstArgument = new ExpressionEvaluator(getArguments().get(0).getTokens());
        Object result = firstArgument.evaluate(item);
        if (result instanceof Double) {
            int index = TypeUtil.toInt(result, 14);
            if (index >= 1 && index < getArguments().size()) {
                ExpressionEvaluator selectedArgument = new ExpressionEvaluator(getArguments().get(index).getTokens());
                return selectedArgument.evaluate(item);
            }
        }
        return 0.0;
    }

    @Override
    protected int getArgCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getArity() {
        return 2;
    }
}
