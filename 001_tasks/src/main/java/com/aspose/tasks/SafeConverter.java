package com.aspose.tasks;

class SafeConverter extends FormulaFunction {
    public SafeConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new SafeConverter();
    }

    @Override
    public Object evaluate(Object argument) {
        try {
            return this.evaluateFirstArg(argument);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(this.getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
