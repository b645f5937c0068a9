package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ArgEvaluator extends FormulaFunction {
    public ArgEvaluator() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public FieldValue self() {
        return new ArgEvaluator();
    }

    @Override
    public Object evaluate(Object model) {
        Object value = new ExpressionEvaluator(
                this.getArguments().get(0).getTokens()).evaluate(model);
        Double number;
        if (value instanceof Double) {
            number = (Double) value;
        } else {
            number = TypeUtil.as(value, Double.class);
        }
        return number != null ? Double.valueOf(MathHelper.truncate(number.doubleValue())) : value;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
