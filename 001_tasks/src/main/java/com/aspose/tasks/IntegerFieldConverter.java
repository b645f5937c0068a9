package com.aspose.tasks;

class IntegerFieldConverter extends FormulaFunction
{
    public IntegerFieldConverter()
    {
        super(StringDecoder.decode(new byte[] { }));
    }

    @Override
    protected int getArgCount()
    {
        return 1;
    }

    @Override
    public FieldValue self()
    {
        return new IntegerFieldConverter();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            return convertResult(new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(context));
        }
        catch (RuntimeException ex)
        {
            throw new InvalidDataException(getNameList());
        }
    }
}
