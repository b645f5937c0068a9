package com.aspose.tasks;

/**
 * Formula function that evaluates its single argument and returns the result as text.
 */
class TextFormatFunction extends NamedFunction {
    /**
     * Initializes a new TextFormatFunction object.
     */
    public TextFormatFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new TextFormatFunction();
    }

    @Override
    public Object getValue(Object rowReflector) {
        try {
            FormulaEvaluator e = new FormulaEvaluator(
                    getArgumentList().get(0).getExpression());
            Object evalResult = e.evaluate(rowReflector);
            return evalResult.toString();
        } catch (RuntimeException ex) {
            throw new ProjectDataException(getEmptyText());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
