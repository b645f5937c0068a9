/*
 * Formula function taking one argument that evaluates the argument's tokens against the context
 * and converts the result with parseRecord. Any runtime failure becomes a ProjectDataException
 * carrying the function name. copy returns a new instance built by the constructor.
 */
package com.aspose.tasks;

/**
 * Name string converter
 */
class NameConverter extends FunctionToken {

    public NameConverter()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy()
    {
        return new NameConverter();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            FormulaEvaluator eval = new FormulaEvaluator(getArguments().get(0).getItems());
            Object value = eval.evaluate(context);
            return parseRecord(value);
        }
        catch(RuntimeException e)
        {
            throw new ProjectDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 1;
    }
}
