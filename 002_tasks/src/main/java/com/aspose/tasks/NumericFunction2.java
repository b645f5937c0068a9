/*
 * Formula function taking one argument: it evaluates that argument's items and returns
 * MathHelper.atan of the result, boxed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NumericFunction2 extends FunctionToken {
    public NumericFunction2() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NumericFunction2();
    }

    @Override
    public Object evaluate(Object item) {
        FormulaEvaluator visitor = new FormulaEvaluator(getArguments().get(0).getItems());
        item = visitor.evaluate(item);
        // Only a Double result is accepted; an Integer or any other type raises
        // ProjectDataException carrying the function name.
        if (item instanceof Double) {
            return TypeUtil.box(MathHelper.atan(((Double) item).doubleValue()));
        } else {
            throw new ProjectDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
