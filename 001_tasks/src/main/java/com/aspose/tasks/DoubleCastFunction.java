package com.aspose.tasks;

/**
 * Represents a formula function which returns the value of its argument as a floating number.
 */
class DoubleCastFunction extends FunctionToken {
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
    public TypedValue copy() { 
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
            return (double) parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(target)).getMonth();
        } catch (RuntimeException ignore) {

        }

        throw new InvalidDataException(getFunctionName());
    }

    /**
     * Returns number of arguments the Double function operates with.
     *
     *
     * @return Number of arguments default implementation operates with
     */
    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
