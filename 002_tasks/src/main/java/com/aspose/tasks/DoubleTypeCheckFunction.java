package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Evaluates its argument and returns one of two texts depending on
 * whether the result is a number.
 */
class DoubleTypeCheckFunction extends FunctionToken {
    public DoubleTypeCheckFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    /// <returns>A <see cref="Aspose.Tasks.FormulaEvaluator.Functions.IFunction"/> function copy.</returns>
    @Override
    public TypedValue copy() {
        return new DoubleTypeCheckFunction();
    }

    /// <summary>
    /// Evaluates the argument and returns one of two texts depending on whether the result is a number.
    /// </summary>
    @Override
    public Object evaluate(Object context) {
        String text;

        // evaluate the argument
        Object costValue = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);

        if (TypeUtil.isInstance(costValue, Double.class)) {
            text = StringDecoder.decode(new byte[]{});
        } else {
            text = StringDecoder.decode(new byte[]{});
        }

        return text;
    }

    /// <returns>The number of parameters required by this function.</returns>
    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
