package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

class FirstCharFunction extends FormulaFunction
{
    public FirstCharFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public FieldValue self()
    {
        return new FirstCharFunction();
    }

    @Override
    public Object evaluate(Object context)
    {
        String text = TypeUtil.cast(new ExpressionEvaluator(this.getArguments().get(0).getTokens()).evaluate(context), String.class);
        if (!StringUtil.isNullOrEmpty(text))
        {
            return TypeUtil.box((double)text.charAt(0));
        }
        else
        {
            return null;
        }
    }

    @Override
    protected int getArgCount()
    {
        return 1;
    }
}
