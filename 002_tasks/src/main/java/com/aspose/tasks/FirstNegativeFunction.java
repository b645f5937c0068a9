package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class FirstNegativeFunction extends NamedFunction {
    public FirstNegativeFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new FirstNegativeFunction();
    }

    @Override
    public Object getValue(Object item) {
        for (int i = 0; i < getArgumentList().size(); i += 2) {
            Object testResult = new FormulaEvaluator(
                (getArgumentList().getItem(i)
                    .getExpression())).evaluate(item);
            if ((testResult instanceof Double) && (Double)testResult < 0) {
                return new FormulaEvaluator(
                    (getArgumentList().getItem(i + 1)
                        .getExpression())).evaluate(item);
            }
        }

        return TypeUtil.box(0.);
    }

    @Override
    protected int getArgCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getArgCountValue() {
        return 2;
    }
}
