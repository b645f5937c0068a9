package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;

class ArrayEvaluateFunction extends NamedFunction {
    public ArrayEvaluateFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new ArrayEvaluateFunction();
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

    @Override
    public Object getValue(Object contextData) {
        try {
            double value = Double.parseDouble(new FormulaEvaluator(getArguments().get(0).getExpression()).evaluate(contextData).toString());
            return DoubleUtils.format(value,
                    CultureInfo.getCurrentCulture());
        } catch (RuntimeException runtimeEx) {
            throw new ProjectDataException(getName());
        }
    }
}
