/*
 * A one-argument formula function that evaluates its argument against the given context and
 * returns boxed true exactly when the result is null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NullCheckFunction extends FunctionToken {
    public NullCheckFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NullCheckFunction();
    }

    @Override
    public Object evaluate(Object context) {
        // A new FormulaEvaluator is built over argument 0's items on every call.
        return TypeUtil.box(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context) == null);
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
