package com.aspose.tasks;

import com.aspose.tasks.private_.core.IntMath;

class RoundFunction extends FormulaFunction {
    public RoundFunction() {
        super(ByteArrays.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new RoundFunction();
    }

    @Override
    public Object evaluate(Object data) {
        Object o = new ExpressionEvaluator(getArguments().get(0).self()).evaluate(data);
        return (o instanceof Double) ? Double.valueOf(IntMath.round(((Double) o).doubleValue())) : o;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
