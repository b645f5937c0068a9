package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;

class IntFunction extends UnaryFunction {
    @Override
    protected int getArgumentCount() {
        return 1;
    }

    public IntFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new IntFunction();
    }

    @Override
    public Object evaluate(Object dateContext) {
        try {
            FormulaEvaluator fe;
            fe = new FormulaEvaluator(getArguments().get(0).getExpression());
            Object value;
            value = fe.evaluate(dateContext);
            if (value instanceof DateTicks)
                return com.aspose.tasks.private_.ir.BitOps.box(Double.valueOf(dateToNumber((DateTicks) value)));
            String s = value.toString();
            if (FormulaOperator.isBooleanText(s))
                return com.aspose.tasks.private_.ir.BitOps.box(Double.valueOf(FormulaOperator.toNumber(FormulaOperator.parseBoolean(s))));
            return com.aspose.tasks.private_.ir.BitOps.box(Double.valueOf((int) com.aspose.tasks.private_.Exceptions.MathHelper.roundToEven(com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(s))));
        } catch (RuntimeException ex) {
            throw new ProjectReaderException(getErrorMessage());
        }
    }
}
