package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Function to return true if the value is null
 */
class NullCheckCriterion
        extends NamedFunction {
    public NullCheckCriterion() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new NullCheckCriterion();
    }

    @Override
    public Object getValue(Object item) {
        return TypeUtil.box(
                new FormulaEvaluator(getArgumentList().get(0).getExpression())
                .evaluate(item) == null);
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
