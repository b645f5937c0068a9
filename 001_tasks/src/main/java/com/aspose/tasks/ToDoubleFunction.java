/*
 * Formula function with one argument. It evaluates the argument's items, passes the result to
 * parseRecord and returns the hour of the resulting date-time as a double. Any runtime failure
 * becomes an InvalidDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ToDoubleFunction extends FunctionToken {
    public ToDoubleFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }


    /**
     * Returns a fresh instance built through the constructor instead of copying this token's
     * arguments.
     */
    @Override
    public TypedValue copy() {
        return new ToDoubleFunction();
    }

    @Override
    public Object evaluate(final Object context) {
        try {
            FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments()
                    .get(0)
                    .getItems());
            Object obj = evaluator.evaluate(context);
            DateTimeValue span = parseRecord(obj);
            return (double) span.getHour();
        }
        catch (java.lang.RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
