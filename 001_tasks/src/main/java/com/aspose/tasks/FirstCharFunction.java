/*
 * Formula function that evaluates its single argument as a string and returns the first
 * character's UTF-16 code as a boxed double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

class FirstCharFunction extends FunctionToken
{
    public FirstCharFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new FirstCharFunction();
    }

    @Override
    public Object evaluate(Object context)
    {
        String text = TypeUtil.cast(new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(context), String.class);
        if (!StringUtil.isNullOrEmpty(text))
        {
            // For example, "Abc" gives 65.0. A null or empty string falls through to a null
            // result.
            return TypeUtil.box((double)text.charAt(0));
        }
        else
        {
            return null;
        }
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 1;
    }
}
