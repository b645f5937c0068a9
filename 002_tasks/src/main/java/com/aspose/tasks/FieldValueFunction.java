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
            FormulaEvaluator argument = new FormulaEvaluator(getArguments().getItem(0).copy());
            return parseRecord(argument.evaluate(target));
        }
        catch (RuntimeException eToHandle)
        {
            throw new InvalidDataException(functionName());
        }
    }

    /**
     * Get the maximum arity of the function.
     */
    @Override
    protected int argumentCount()
    {
        return 1;
    }
}
