/*
 * Evaluates the single argument and returns an integral value boxed as Double, using a long cast
 * rather than int. Date values go through toOADate, boolean text becomes its numeric form, and
 * other text is parsed and rounded. Runtime failures become InvalidDataException with the function
 * name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class LongFunction extends FunctionToken {
    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    public LongFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new LongFunction();
    }

    @Override
    public Object evaluate(Object dateContext) {
        try {
            FormulaEvaluator fe;
            fe = new FormulaEvaluator(getArguments().get(0).getItems());
            Object value;
            value = fe.evaluate(dateContext);
            // The date path skips rounding, so the toOADate result passes through unchanged.
            if (value instanceof DateTimeValue)
                return TypeUtil.box(Double.valueOf(toOADate((DateTimeValue) value)));
            String s = value.toString();
            if (BooleanConverter.canParse(s))
                return TypeUtil.box(Double.valueOf(BooleanConverter.toNumber(BooleanConverter.parse(s))));
            // Rounds to even before the long cast, so "2.5" gives 2.0 and "-3.5" gives -4.0.
            return TypeUtil.box(Double.valueOf((long) com.aspose.tasks.private_.Exceptions.MathHelper.roundToEven(com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(s))));
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
