package com.aspose.tasks;

class FloatFunction extends UnaryFunction {
    @Override
    protected int getArgumentCount() {
        return 1;
    }

    public FloatFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new FloatFunction();
    }

    @Override
    public Object evaluate(Object dateContext) {
        try {
            String s;
            s = new FormulaEvaluator(getArguments().get(0).getExpression()).evaluate(dateContext).toString();
            if (FormulaOperator.isBooleanText(s))
                return (double) FormulaOperator.toNumber(FormulaOperator.parseBoolean(s));
            return (double) (float) com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(s);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getErrorMessage());
        }
    }
}
