/*
 * A one-argument formula function that evaluates its argument with a FormulaEvaluator and returns
 * what parseRecord makes of the result; any RuntimeException becomes an InvalidDataException with
 * the function name.
 */
package com.aspose.tasks;

class IntegerFieldConverter extends FunctionToken
{
    public IntegerFieldConverter()
    {
        super(StringDecoder.decode(new byte[] { }));
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 1;
    }

    @Override
    public TypedValue copy()
    {
        return new IntegerFieldConverter();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            return parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context));
        }
        catch (RuntimeException ex)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
