package com.aspose.tasks;

class BoolFunction extends UnaryFunction {
    @Override
    protected int getArgumentCount() {
        return 1;
    }

    public BoolFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new BoolFunction();
    }

    @Override
    public Object evaluate(Object dateContext) {
        try {
            FormulaEvaluator fe;
            fe = new FormulaEvaluator(getArguments().get(0).getExpression());
            Object value;
            value = fe.evaluate(dateContext);
            if (value instanceof Boolean) return FormulaOperator.toBooleanResult(((Boolean) value).booleanValue());
            String s = value.toString();
            if (FormulaOperator.isBooleanText(s)) return FormulaOperator.toBooleanResult(FormulaOperator.parseBoolean(s));
            return FormulaOperator.toBooleanResult(com.aspose.tasks.private_.Exceptions.MathHelper.abs(com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(s)) > Double.MIN_VALUE);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getErrorMessage());
        }
    }
}
