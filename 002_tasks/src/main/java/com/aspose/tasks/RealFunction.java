/*
 * Evaluates the single argument as a real number. BooleanConverter-parsable text becomes its
 * numeric value, and any other text is parsed as a double without rounding. Runtime failures
 * become InvalidDataException with the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

class RealFunction extends FunctionToken {
    @Override
    protected int defaultArgumentCount() {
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
            s = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(dateContext).toString();
            // The boolean check comes before parsing, so boolean text yields toNumber's value
            // rather than a parse error.
            if (BooleanConverter.canParse(s)) {
                return (double) BooleanConverter.toNumber(BooleanConverter.parse(s));
            }
            return com.aspose.tasks.private_.Exceptions.DoubleUtils.parse(s);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
