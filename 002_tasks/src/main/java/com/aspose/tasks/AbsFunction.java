/*
 * Evaluates its single argument's formula items against the context and, for a Double result,
 * rounds it toward zero; any other result is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class AbsFunction extends FunctionToken {
    public AbsFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new AbsFunction();
    }

    @Override
    public Object evaluate(Object context) {
        FormulaEvaluator arg = new FormulaEvaluator(this.getArguments().get(0).getItems());

        Object argEvaluation = arg.evaluate(context);
        if (argEvaluation instanceof Double) {
            Double argEvaluationNumber = (Double) argEvaluation;
            // Negative values take the ceiling and others the floor, so -2.7 gives -2.0 and 2.7
            // gives 2.0.
            return (argEvaluationNumber < 0 ? MathHelper.ceiling(argEvaluationNumber) : MathHelper.floor(argEvaluationNumber));
        }
        return argEvaluation;
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
