/*
 * Evaluates a one-argument formula function that returns its evaluated argument passed through
 * parseRecord; it needs no project, so the target is only handed on to the evaluator.
 */
package com.aspose.tasks;

class FieldValueFunction extends FunctionToken
{
    public FieldValueFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new FieldValueFunction();
    }

    @Override
    public java.lang.Object evaluate(java.lang.Object target)
    {
        try
        {
            FormulaEvaluator argument = new FormulaEvaluator(getArguments().get(0).getItems());
            return parseRecord(argument.evaluate(target));
        }
        catch (RuntimeException eToHandle)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }

    /**
     * Get the maximum arity of the function.
     */
    @Override
    protected int defaultArgumentCount()
    {
        return 1;
    }
}
