/*
 * Formula function that evaluates its single argument to a number and returns a one-character
 * string for codes from 0 up to but not including 256. Any other code gives null, e.g. 65.0 yields
 * one character while 256.0 or -1.0 yields null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CharFromCodeFunction extends FunctionToken
{
    public CharFromCodeFunction()
    {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy()
    {
        return new CharFromCodeFunction();
    }

    @Override
    public Object evaluate(Object value)
    {
        // The argument must evaluate to a Double, or this cast throws.
        double code = (Double)new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(value);
        if (code >= 0 && code < 256)
        {
            return StringUtil.fromChars(new char[] {TypeUtil.toChar(code, 14)});
        }
        return null;
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 1;
    }
}
