/*
 * Implements a one-argument formula function that evaluates its argument to a number and returns
 * it as a one-character string, or null when the number is outside 0 up to but not including 256.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;


class CharFromNumberConverter extends FunctionToken {
    public CharFromNumberConverter() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new CharFromNumberConverter();
    }

    @Override
    public Object evaluate(Object context) {
        FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
        // The argument must evaluate to a Double, because any other result type fails this cast.
        Double value = (Double) evaluator.evaluate(context);
        // Only codes in the single-byte range produce a character.
        if (value >= 0.0 && value < 256.0) {
            return StringUtil.fromChars(new char[] { TypeUtil.toChar(value, 14) });
        }
        return null;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
