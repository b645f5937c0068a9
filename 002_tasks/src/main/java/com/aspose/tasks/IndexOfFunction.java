package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Returns position of substring in a string.
 * The function takes a string and a substring, optionally preceded by a start index.
 * If the string or the substring evaluates to null, the result of the function will be 0.
 * Otherwise, the result will be the 1-based index of the substring in the string.
 * If a start index is given and does not evaluate to a number, the result will be null.
 */
class IndexOfFunction extends UnaryFunction
{
    /**
     * Initiates new object of type IndexOfFunction.
     */
    public IndexOfFunction()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Creates new {@link IndexOfFunction} object.
     */
    @Override
    public FunctionFactory copy()
    {
        return new IndexOfFunction();
    }

    @Override
    protected int getCode()
    {
        return 4;
    }

    /**
     * Gets number of arguments that should be enumerated.
     * @return 2.
     */
    @Override
    public int getArgumentCount()
    {
        return 2;
    }

    /**
     * Evaluates value of the function.
     *
     * @param currentTask object the arguments are evaluated against.
     * @return 1-based index of the substring, 0 if an argument is null, or null if the start index is not a number.
     */
    @Override
    public Object evaluate(Object currentTask)
    {
        Object text, value;
        int startIndex = 0;
        if (this.getArguments().size() > 2)
        {
            Evaluator startIndexArg = new Evaluator(this.getArguments().getItem(0).copy());
            Object startIndexValue = startIndexArg.evaluate(currentTask);
            if (!(startIndexValue instanceof Double))
            {
                return null;
            }

            startIndex = TypeUtil.toInt(startIndexValue, 14) - 1;

            Evaluator stringArg = new Evaluator(this.getArguments().getItem(1).copy());
            text = stringArg.evaluate(currentTask);

            Evaluator singArg = new Evaluator(this.getArguments().getItem(2).copy());
            value = singArg.evaluate(currentTask);
        }
        else
        {
            Evaluator stringArg = new Evaluator(this.getArguments().getItem(0).copy());
            text = stringArg.evaluate(currentTask);

            Evaluator singArg = new Evaluator(this.getArguments().getItem(1).copy());
            value = singArg.evaluate(currentTask);
        }

        return text == null
            || value == null
                ? 0
                : StringUtil.indexOf(text.toString(), value.toString(), startIndex, (short)0) + 1;  //return 1 base index
    }
}
