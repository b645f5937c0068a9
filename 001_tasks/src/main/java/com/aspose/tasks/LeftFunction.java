/*
 * Formula function that returns the start of a text value, taking two arguments: the value and a
 * character count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class LeftFunction extends FunctionToken {
    public LeftFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new LeftFunction();
    }

    // returns the leading characters of the first argument, as many as the second argument gives
    @Override
    public Object evaluate(Object context) {
        // Each argument is evaluated on its own, by a new evaluator over that argument's items and
        // against the same context.
        Object value = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
        if (value == null) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        } else {
            Object count = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context);
            // The count must evaluate to a non-negative Double, so any other type or a negative
            // number is rejected. It is capped at the text length and then truncated toward zero:
            // a count of 2.7 on "abcd" yields "ab", and 10 yields "abcd".
            if (count instanceof Double && (Double)count >= 0.0D) {
                String text = value.toString();
                return StringUtil.substring(text, 0, (int) MathHelper.min(text.length(), (Double)count));
            } else {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }
}
