/*
 * Evaluates a two-argument formula function. Each argument's token list is evaluated in the given
 * context, and the result is the leading part of the first value's text, cut to the length the
 * second value gives and never longer than the text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 * Formula function that gives the leading characters of the first argument, as many as the second
 * argument gives.
 */
class LeftStringFunction extends FunctionToken {
    public LeftStringFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new LeftStringFunction();
    }

    @Override
    public Object evaluate(Object context) {
        // The first value must not be null, and the count is evaluated only after that check. The
        // count must be a non-negative Double, so an Integer count also throws.
        Object value = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
        if (value == null) {
            throw new InvalidDataException(getFunctionName());
        } else {
            Object count = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context);
            if (count instanceof Double && (Double) count >= 0.0D) {
                String text = value.toString();
                // Example: text "Project" with count 3.9 gives min(7, 3.9) truncated to 3, so
                // "Pro"; a count of 10 gives all 7 characters.
                return StringUtil.substring(text, 0, (int) MathHelper.min(text.length(), (Double) count));
            } else {
                throw new InvalidDataException(getFunctionName());
            }
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }
}
