/*
 * Formula function that takes one argument, evaluates it against the current item, and returns a
 * boxed boolean that tells whether the result was null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Function to return true if the value is null
 */
class NullCheckCriterion
        extends FunctionToken {
    public NullCheckCriterion() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NullCheckCriterion();
    }

    @Override
    public Object evaluate(Object item) {
        // A fresh FormulaEvaluator is built from argument 0's items on each call.
        return TypeUtil.box(
                new FormulaEvaluator(getArguments().get(0).getItems())
                .evaluate(item) == null);
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
