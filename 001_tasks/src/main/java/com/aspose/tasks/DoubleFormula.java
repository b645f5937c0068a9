package com.aspose.tasks;

class DoubleFormula extends FunctionToken {
    /**
     * Ctor
     */
    public DoubleFormula() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DoubleFormula();
    }

    @Override
    public Object evaluate(Object obj) {
        try {
            FormulaEvaluator expressionEvaluator = new FormulaEvaluator(getArguments().get(0).getItems());
            Object argValue = expressionEvaluator.evaluate(obj);
            double numeric = toDouble2(argValue);
            return numeric;
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
