/*
 * Turns the single formula argument into a boolean. A FormulaEvaluator evaluates the argument's
 * items, and the result is then mapped by its type or its text. Any runtime failure becomes an
 * InvalidDataException that carries the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

class BoolFunction extends FunctionToken {
    @Override
    protected int defaultArgumentCount() {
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
            fe = new FormulaEvaluator(getArguments().get(0).getItems());
            Object value;
            value = fe.evaluate(dateContext);
            // The checks run in order. A Boolean passes straight through, then text that
            // BooleanConverter accepts is parsed. Only after that is the text read as a number,
            // where any magnitude above Double.MIN_VALUE is true: "2.5" or "-1" give true and "0"
            // gives false.
            if (value instanceof Boolean) return BooleanConverter.fromBoolean(((Boolean) value).booleanValue());
            String s = value.toString();
            if (BooleanConverter.canParse(s)) return BooleanConverter.fromBoolean(BooleanConverter.parse(s));
            return BooleanConverter.fromBoolean(com.aspose.tasks.private_.Exceptions.MathHelper.abs(com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(s)) > Double.MIN_VALUE);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
