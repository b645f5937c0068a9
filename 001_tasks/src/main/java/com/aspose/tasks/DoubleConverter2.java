/*
 * A one-argument formula function: evaluate runs a FormulaEvaluator over the first argument's
 * tokens and returns the sign of the result from MathHelper.sign, boxed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class DoubleConverter2 extends FunctionToken {
    public DoubleConverter2() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DoubleConverter2();
    }

    @Override
    public Object evaluate(Object args) {
        Object parsed = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(args);

        // Only a Double result passes; any other type, including an integer, raises
        // InvalidDataException carrying the function name.
        if (parsed instanceof Double) {
            return TypeUtil.box(MathHelper.sign(((Double) parsed).doubleValue()));
        } else {
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
