package com.aspose.tasks;

class DoubleFormula extends FormulaFunction {
    /**
     * Ctor
     */
    public DoubleFormula() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new DoubleFormula();
    }

    @Override
    public Object evaluate(Object obj) {
        try {
            ExpressionEvaluator expressionEvaluator = new ExpressionEvaluator(getArguments().get(0).getTokens());
            Object argValue = expressionEvaluator.evaluate(obj);
            ExpressionValueContainer container = toValue(argValue);
            double numeric = container.getNumber();
            return numeric;
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
