/*
 * Evaluates a formula function that searches one text for another and returns a 1-based position.
 * With more than two arguments, the first is a 1-based start position and the text and search
 * value move to the second and third arguments. Otherwise the search starts at the beginning of
 * the text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

class IndexOfFunction extends FunctionToken
{
    public IndexOfFunction()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public int getArgumentCount()
    {
        return 2;
    }

    @Override
    public TypedValue copy()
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
            text = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
            // If the start argument does not evaluate to a Double, the result is null rather than
            // 0.
            if (!(text instanceof Double))
                return null;

            // Converts the 1-based start to 0-based, so a start of 3 gives startIndex 2.
            startIndex = TypeUtil.toInt(text, 14) - 1;
            text = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context);
            searchValue = new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(context);
        }
        else
        {
            text = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
            searchValue = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context);
        }

        // A null text, a null search value, or a start at or past the end of the text gives 0. For
        // example, a text of length 5 with a start of 6 gives startIndex 5 and returns 0.
        if (text == null || searchValue == null || startIndex >= text.toString().length())
            return 0;
        // Adds one to the 0-based index from StringUtil.indexOf to return a 1-based position.
        return StringUtil.indexOf(text.toString(), searchValue.toString(), startIndex, (short) 0) + 1;
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 4;
    }
}
