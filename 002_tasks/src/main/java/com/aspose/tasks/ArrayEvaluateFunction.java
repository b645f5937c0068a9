/*
 * A formula function with one argument that evaluates the argument's items against the context
 * data. It reads the string form of the result as a double and returns that number as text
 * formatted for the current culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;

class ArrayEvaluateFunction extends FunctionToken {
    public ArrayEvaluateFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ArrayEvaluateFunction();
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    @Override
    public Object evaluate(Object contextData) {
        try {
            // The evaluated result must print as a plain numeric literal. A null result or
            // non-numeric text throws a RuntimeException, which the catch turns into
            // ProjectDataException.
            double value = Double.parseDouble(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(contextData).toString());
            return DoubleUtils.format(value,
                    CultureInfo.getCurrentCulture());
        } catch (RuntimeException runtimeEx) {
            throw new ProjectDataException(getText());
        }
    }
}
