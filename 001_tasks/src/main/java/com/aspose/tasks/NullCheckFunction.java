package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NullCheckFunction extends FormulaFunction {
    public NullCheckFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new NullCheckFunction();
    }

    @Override
    public Object evaluate(Object context) {
        return TypeUtil.box(new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(context) == null);
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
