package com.aspose.tasks;

class ArrayCountFunction extends NamedFunction {
    public ArrayCountFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new ArrayCountFunction();
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

    @Override
    public Object getValue(Object contextData) {
        try {
            double count = toArrayValue(new FormulaEvaluator(getArguments().get(0).getExpression()).evaluate(contextData)).getLength();
            return count;
        } catch (RuntimeException runtimeEx) {
            throw new ProjectDataException(getName());
        }
    }
}
