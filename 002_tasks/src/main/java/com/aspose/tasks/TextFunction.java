/*
 * Evaluates the single argument and returns its toString text. Any runtime failure is turned into
 * InvalidDataException with the function name.
 */
package com.aspose.tasks;

class TextFunction extends FunctionToken {
    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    public TextFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new TextFunction();
    }

    @Override
    public Object evaluate(Object dateContext) {
        try {
            return new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(dateContext).toString();
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
