package com.aspose.tasks;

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
        return com.aspose.tasks.private_.types.TypeUtil.toObject(
                new FormulaEvaluator(getArgumentList().get(0).getExpression())
                .evaluate(item) == null);
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
