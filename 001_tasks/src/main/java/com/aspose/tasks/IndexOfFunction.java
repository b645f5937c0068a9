package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

class IndexOfFunction extends FormulaFunction
{
    public IndexOfFunction()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getArity()
    {
        return 2;
    }

    @Override
    public FieldValue self()
    {
        return new IndexOfFunction();
    }

    @Override
    public Object evaluate(Object context)
    {
        int startIndex = 0;
        Object text = null;
        Object searchValue = null;
        if (getArguments().size() > 2)
        {
            text = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(context);
            if (!(text instanceof Double))
                return null;

            startIndex = TypeUtil.toInt(text, 14);
            text = new ExpressionEvaluator(getArguments().get(1).getTokens()).evaluate(context);
            searchValue = new ExpressionEvaluator(getArguments().get(2).getTokens()).evaluate(context);
        }
        else
        {
            text = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(context);
            searchValue = new ExpressionEvaluator(getArguments().get(1).getTokens()).evaluate(context);
        }

        if (text == null || searchValue == null || startIndex >= text.toString().length())
            return 0;
        return StringUtil.indexOf(text.toString(), searchValue.toString(), startIndex, (short) 0) + 1;
    }

    @Override
    protected int getArgCount()
    {
        return 4;
    }
}
