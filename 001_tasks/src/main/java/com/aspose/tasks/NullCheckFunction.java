package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;

class NullCheckFunction extends FormulaFunction {
    public NullCheckFunction() {
        super(ByteArrays.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new NullCheckFunction();
    }

    @Override
    public Object evaluate(Object context) {
        return TypeUtil.box(new ExpressionEvaluator(getArguments().get(0).getExpression()).evaluate(context) == null);
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
