/*
 * A formula function token that evaluates its first argument as a number and uses it to pick which
 * later argument list to evaluate against the same item, returning 0.0 when no list can be picked.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NthValueFunction extends FunctionToken {

    public NthValueFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NthValueFunction();
    }

    // The first argument selects which of the remaining arguments is evaluated.
    @Override
    public Object evaluate(Object item) {
        FormulaEvaluator firstArgument = new FormulaEvaluator(getArguments().get(0).getItems());
        Object result = firstArgument.evaluate(item);
        // Only a Double result can select a list; with four argument lists, an index of 1 to 3
        // evaluates that list, while 0, 4 or a text result falls through to 0.0.
        if (result instanceof Double) {
            int index = TypeUtil.toInt(result, 14);
            if (index >= 1 && index < getArguments().size()) {
                FormulaEvaluator selectedArgument = new FormulaEvaluator(getArguments().get(index).getItems());
                return selectedArgument.evaluate(item);
            }
        }
        return 0.0;
    }

    @Override
    protected int defaultArgumentCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getArgumentCount() {
        return 2;
    }
}
