/*
 * Formula function that evaluates its first argument as an index and returns the value of the
 * argument at that position. Index 1 picks the first argument after the index itself. A
 * non-numeric index, or one outside 1 to argument count minus 1, gives 0.0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class IndexSelectFunction extends FunctionToken
{
    public IndexSelectFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new IndexSelectFunction();
    }

    @Override
    public Object evaluate(Object value)
    {
        Object index = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(value);
        if (index instanceof Double)
        {
            int i = TypeUtil.toInt(index, 14);
            if (i >= 1 && i < getArguments().size())
            {
                return new FormulaEvaluator(getArguments().get(i).getItems()).evaluate(value);
            }
        }
        return 0.0;
    }

    @Override
    protected int defaultArgumentCount()
    {
        // Any number of arguments is accepted by default, while getArgumentCount reports 2.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getArgumentCount()
    {
        return 2;
    }
}
