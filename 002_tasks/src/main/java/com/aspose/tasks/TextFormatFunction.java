package com.aspose.tasks;

/**
 * Formula function that evaluates its single argument and returns the result as text.
 */
class TextFormatFunction extends FunctionToken {
    /**
     * Initializes a new TextFormatFunction object.
     */
    public TextFormatFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new TextFormatFunction();
    }

    @Override
    public Object evaluate(Object rowReflector) {
        try {
            FormulaEvaluator e = new FormulaEvaluator(
                    getArguments().get(0).getItems());
            Object evalResult = e.evaluate(rowReflector);
            return evalResult.toString();
        } catch (RuntimeException ex) {
            throw new ProjectDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
