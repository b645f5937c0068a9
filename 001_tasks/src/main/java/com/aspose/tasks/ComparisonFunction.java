/*
 * Evaluates its one argument as a formula on the given data and returns a text result from a fixed
 * set of strings. The result is chosen by whether the value is a DateTimeValue and, if it is not,
 * whether tryParse succeeds on it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ComparisonFunction extends FunctionToken {
    public ComparisonFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ComparisonFunction();
    }

    @Override
    public Object evaluate(Object data) {
        try {
            String rslt;
            DateTimeValue spanValue = new DateTimeValue();
            // The first argument's items are evaluated as a nested formula against the same data
            // object.
            FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
            Object span = evaluator.evaluate(data);
            if (span instanceof DateTimeValue) {
                rslt = StringDecoder.decode(new byte[]{});
            } else {
                DateTimeValue[] out = {spanValue};
                // tryParse writes its parsed value into out[0], which is then copied back into
                // spanValue.
                rslt = tryParse(span, out)
                        ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{});
                spanValue = out[0];
            }

            return rslt;
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
