package com.aspose.tasks;

class NumericFunction extends NamedFunction {
    public NumericFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public Function copy() {
        return new NumericFunction();
    }

    @Override
    public Object getValue(Object val) {
        try {
            FormulaEvaluator fe = new FormulaEvaluator(getArgumentList().get(0).copy());
            return (double) toOperand(fe.evaluate(val)).getNumericValue();
        } catch (RuntimeException re) {
            throw new ProjectDataException(getEmptyText());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
