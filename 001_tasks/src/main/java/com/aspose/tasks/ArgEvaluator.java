package com.aspose.tasks;

import com.aspose.tasks.private_.lang.Operators;
import com.aspose.tasks.private_.runtime.IntMath;

class ArgEvaluator extends FormulaFunction {
    public ArgEvaluator() {
        super(ByteArrays.decode(new byte[] {}));
    }

    @Override
    public FieldValue self() {
        return new ArgEvaluator();
    }

    @Override
    public Object evaluate(Object model) {
        Object value = new ExpressionEvaluator(
                this.getArguments().get(0).getExpression()).evaluate(model);
        Double number;
        if (value instanceof Double) {
            number = (Double) value;
        } else {
            number = Operators.as(value, Double.class);
        }
        return number != null ? Double.valueOf(IntMath.truncate(number.doubleValue())) : value;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
