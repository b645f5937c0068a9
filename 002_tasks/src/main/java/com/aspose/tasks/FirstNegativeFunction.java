/*
 * Formula function whose arguments come in test and result pairs. It evaluates each test in order
 * and, for the first that yields a negative Double, evaluates and returns the paired result. If no
 * test does, it returns 0.0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class FirstNegativeFunction extends FunctionToken {
    public FirstNegativeFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new FirstNegativeFunction();
    }

    @Override
    public Object evaluate(Object item) {
        for (int i = 0; i < getArguments().size(); i += 2) {
            Object testResult = new FormulaEvaluator(
                (getArguments().get(i).getItems())).evaluate(item);
            // Results that are not Double, including other numeric types, count as not negative.
            if ((testResult instanceof Double) && (Double)testResult < 0) {
                return new FormulaEvaluator(
                    (getArguments().get(i + 1).getItems())).evaluate(item);
            }
        }

        return TypeUtil.box(0.);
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
