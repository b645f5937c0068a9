/*
 * Formula function that reads its arguments as condition/result pairs and returns the evaluated
 * result paired with the first condition that evaluates to a negative number.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class NegativeSelectFunction
        extends FunctionToken {
    public NegativeSelectFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {

        return new NegativeSelectFunction();
    }

    // arguments come in pairs: the value of the first negative condition's partner is returned
    @Override
    public Object evaluate(Object infobase) {
        // Conditions are evaluated in order against infobase, and evaluation stops at the first
        // match; a condition whose result is not a Double never matches.
        for (int i = 0; i < getArguments().size(); i = i + 2) {

            FormulaEvaluator condition = new FormulaEvaluator(getArguments().get(i).getItems());

            Object conditionResult = condition.evaluate(infobase);

            if ((conditionResult instanceof Double) && ((Double) conditionResult < 0.0)) {
                FormulaEvaluator tvex = new FormulaEvaluator(getArguments().get(i + 1).getItems());
                return tvex.evaluate(infobase);
            }
        }
        // When no condition is negative, including when there are no arguments, the result is a
        // boxed 0.0.
        return TypeUtil.box(Double.valueOf(0.0));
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
