package com.aspose.tasks;

/**
 * Name string converter
 */
class NameConverter extends NamedFunction {

    public NameConverter()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy()
    {
        return new NameConverter();
    }

    @Override
    public Object getValue(Object context)
    {
        try
        {
            MocaEvaluator eval = new MocaEvaluator(getArgumentList().getArgument(0).getExpression());
            Object value = eval.evaluate(context);
            return formatResult(value);
        }
        catch(RuntimeException e)
        {
            throw new ProjectDataException(getEmptyText());
        }
    }

    @Override
    protected int getArgCount()
    {
        return 1;
    }
}
