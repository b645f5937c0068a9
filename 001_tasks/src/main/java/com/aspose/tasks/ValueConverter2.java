/*
 * Formula function with exactly one argument: it evaluates that argument's expression, wraps the
 * result, and turns any runtime failure into InvalidDataException named after the function.
 */
package com.aspose.tasks;

class ValueConverter2 extends FormulaFunction
{
    public ValueConverter2()
    {
        super((StringDecoder.decode(new byte[]{})));
    }

    @Override
    public FormulaNode self()
    {
        return new ValueConverter2();
    }

    @Override
    public Object evaluate(Object p)
    {
        try
        {
            return wrapResult(new ExpressionEvaluator(getArguments().get(0).getExpression()).evaluate(p));
        }
        catch (RuntimeException e)
        {
            throw new InvalidDataException(getName());
        }
    }

    @Override
    protected int getArgCount()
    {
        return 1;
    }
}
