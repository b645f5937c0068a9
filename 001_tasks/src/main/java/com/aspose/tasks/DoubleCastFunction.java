package com.aspose.tasks;

/**
 * Represents a formula function which returns the value of its argument as a floating number.
 */
class DoubleCastFunction extends FormulaFunction {
    /**
     * Creates new instance of {@code DoubleCastFunction}
     */
    public DoubleCastFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }
    /**
     * Creates new self instance
     *
     * @return New instance of function.
     */
    @Override
    public FieldValue self() { 
        return new DoubleCastFunction(); 
    }

    /**
     * Performs evaluation
     *
     *
     * @param target Target object.
     *
     * @return Result of function call.
     */
    @Override
    public Object evaluate(Object target) {
        try {
            return (double) toSpanOrThrow(new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(target)).copy();
        } catch (RuntimeException ignore) {

        }

        throw new InvalidDataException(getNameList());
    }

    /**
     * Returns number of arguments the Double function operates with.
     *
     *
     * @return Number of arguments default implementation operates with
     */
    @Override
    protected int getArgCount() {
        return 1;
    }
}
