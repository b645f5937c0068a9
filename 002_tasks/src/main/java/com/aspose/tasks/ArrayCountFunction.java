/*
 * A formula function that takes one argument and returns a number. It evaluates the argument's
 * items with a new FormulaEvaluator, passes the result to parseRecord and returns that record's
 * getDay value as a double.
 */
package com.aspose.tasks;

class ArrayCountFunction extends FunctionToken {
    public ArrayCountFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ArrayCountFunction();
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    @Override
    public Object evaluate(Object contextData) {
        try {
            double count = parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(contextData)).getDay();
            return count;
        } catch (RuntimeException runtimeEx) {
            throw new ProjectDataException(getText());
        }
    }
}
