/*
 * A one-argument formula function that passes a Double result of its argument through
 * MathHelper.roundToEven.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundFunction extends FormulaFunction {
    public RoundFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new RoundFunction();
    }

    @Override
    public Object evaluate(Object data) {
        Object o = new ExpressionEvaluator(getArguments().get(0).self()).evaluate(data);
        // Only Double results are rounded. Integer, String or null results come back unchanged, so
        // callers can receive a non-Double.
        return (o instanceof Double) ? Double.valueOf(MathHelper.roundToEven(((Double) o).doubleValue())) : o;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
