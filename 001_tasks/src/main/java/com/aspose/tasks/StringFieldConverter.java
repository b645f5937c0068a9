/*
 * A one-argument formula function that evaluates its argument, parses the result's text as a
 * double and formats that number back into a string in the current culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;

class StringFieldConverter extends FunctionToken
{
    public StringFieldConverter()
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
        return new StringFieldConverter();
    }

    @Override
    public Object evaluate(Object context)
    {
        try
        {
            // A null result fails at toString; that failure and any other RuntimeException surface
            // as InvalidDataException.
            return DoubleUtils.format(DoubleUtils.parse(
                    new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context).toString()),
                    CultureInfo.getCurrentCulture());
        }
        catch (RuntimeException ex)
        {
            throw new InvalidDataException(getFunctionName());
        }
    }
}
