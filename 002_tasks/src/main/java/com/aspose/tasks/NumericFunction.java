package com.aspose.tasks;

class NumericFunction extends FunctionToken {
    public NumericFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new NumericFunction();
    }

    @Override
    public Object evaluate(Object val) {
        try {
            FormulaEvaluator fe = new FormulaEvaluator(getArguments().get(0).getItems());
            return toDouble2(fe.evaluate(val));
        } catch (RuntimeException re) {
            throw new ProjectDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
