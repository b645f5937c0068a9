package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;


class NumberParseFunction extends NamedFunction
{
    public NumberParseFunction()
    {
        super(com.aspose.tasks.StringDecoder.decode(
          new byte[]{}));
    }

    @Override
    public Function copy()
    {
        return new NumberParseFunction();
    }

    @Override
    public Object getValue(Object args)
    {
        try
        {
            String value = ((new FormulaEvaluator(getArgumentList().getItem(0).getExpression())).evaluate(args)).toString();
            if (OperatorToken.canParse(value))
            {
                return OperatorToken.toNumber(OperatorToken.parse(value));
            }

            return (double) (float) DoubleUtils.parse(value);
        }
        catch (RuntimeException ex)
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
