package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;

class StringFieldConverter extends FormulaFunction
{
    public StringFieldConverter()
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
        return new StringFieldConverter();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            return DoubleUtils.format(DoubleUtils.parse(
                    new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(context).toString()),
                    CultureInfo.getCurrentCulture());
        }
        catch (RuntimeException ex)
        {
            throw new InvalidDataException(getNameList());
        }
    }
}
