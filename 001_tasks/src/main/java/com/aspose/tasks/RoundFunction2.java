/*
 * Formula function that takes one argument, evaluates it against the entity and rounds the result
 * with MathHelper.round when it is a Double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundFunction2 extends FormulaFunction {

    public RoundFunction2() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public FieldValue self() {
        return new RoundFunction2();
    }

    @Override
    public Object evaluate(Object entity) {
        // Only the first argument is evaluated, matching the count of 1 from getArgCount.
        Object value = new ExpressionEvaluator(getArguments().elementAt(0).getExpression()).evaluate(entity);
        if (value instanceof Double) {
            return Double.valueOf(MathHelper.round(((Double) value).doubleValue()));
        }
        // Any result that is not a Double, including null, is returned unchanged.
        return value;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
