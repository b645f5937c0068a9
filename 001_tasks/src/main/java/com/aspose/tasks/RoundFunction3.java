/*
 * A one-argument formula function that rounds a numeric result through MathHelper.roundToEven and
 * returns any other result unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class RoundFunction3 extends FormulaFunction
{
    public RoundFunction3()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self()
    {
        return new RoundFunction3();
    }

    @Override
    public Object evaluate(Object context)
    {
        Object number = new ExpressionEvaluator(getArguments().getAt(0).getExpression()).evaluate(context);

        // Only Double results are rounded. A null, a string or any other value passes through
        // exactly as evaluated.
        if (number instanceof Double)
        {
            number = TypeUtil.box((double) MathHelper.roundToEven(((Double) number).doubleValue()));
        }

        return number;
    }

    @Override
    protected int getArgCount()
    {
        return 1;
    }
}
