package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.calendar.CharsetProvider;

class StringFieldConverter extends FormulaFunction
{
    public StringFieldConverter()
    {
        super(StringHelper.decode(new byte[] { }));
    }

    @Override
    protected int getArgCount()
    {
        return 1;
    }

    @Override
    public FieldValue self()
    {
        return new StringFieldConverter();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            return DoubleFormatter.format(DoubleFormatter.parse(
                    new ExpressionEvaluator(getArguments().get(0).getExpression()).evaluate(context).toString()),
                    CharsetProvider.getDefault());
        }
        catch (RuntimeException ex)
        {
            throw new InvalidDataException(getNameList());
        }
    }
}
