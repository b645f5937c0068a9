package com.aspose.tasks;

class RealFunction extends UnaryFunction {
    @Override
    protected int getArgumentCount() {
        return 1;
    }

    public RealFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new RealFunction();
    }

    @Override
    public Object evaluate(Object dateContext) {
        try {
            String s;
            s = new FormulaEvaluator(getArguments().get(0).getExpression()).evaluate(dateContext).toString();
            if (FormulaOperator.isBooleanText(s)) {
                return (double) FormulaOperator.toNumber(FormulaOperator.parseBoolean(s));
            }
            return com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(s);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getErrorMessage());
        }
    }
}
