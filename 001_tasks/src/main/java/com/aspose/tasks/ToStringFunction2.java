package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class ToStringFunction2 extends FormulaFunction {

    public ToStringFunction2() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public FieldValue self() {
        return new ToStringFunction2();
    }

    @Override
    public Object evaluate(Object entity) {
        Object value = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(entity);
        return (value != null) ? StringUtil.normalize(value.toString()) : null;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
