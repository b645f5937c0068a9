package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class ToStringFunction extends FormulaFunction {
    public ToStringFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new ToStringFunction();
    }

    @Override
    public Object evaluate(Object data) {
        Object o = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(data);
        return o != null ? StringUtil.normalize(o.toString()) : null;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
