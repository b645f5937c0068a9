/*
 * Formula function that evaluates its single argument, turns the result into text and returns it
 * as a number. Text that BooleanConverter can parse becomes its numeric form, and other text is
 * parsed as a double. Any RuntimeException is rethrown as a ProjectDataException naming the
 * function.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;


class NumberParseFunction extends FunctionToken
{
    public NumberParseFunction()
    {
        super(com.aspose.tasks.StringDecoder.decode(
          new byte[]{}));
    }

    @Override
    public TypedValue copy()
    {
        return new NumberParseFunction();
    }

    @Override
    public Object evaluate(Object args)
    {
        try
        {
            String value = ((new FormulaEvaluator(getArguments().get(0).getItems())).evaluate(args)).toString();
            if (BooleanConverter.canParse(value))
            {
                return BooleanConverter.toNumber(BooleanConverter.parse(value));
            }

            // The float cast rounds the parsed value to single precision before it is widened back
            // to double.
            return (double) (float) DoubleUtils.parse(value);
        }
        catch (RuntimeException ex)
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
