/*
 * Evaluates its one argument formula; a Double result is passed through TypeUtil.toInt with 14 and
 * a CostValue round trip and returned as a double, and any other result is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

class DoubleRoundFunction extends FunctionToken
{
    public DoubleRoundFunction()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy()
    {
        return new DoubleRoundFunction();
    }

    @Override
    protected int defaultArgumentCount()
    {
        return 1;
    }

    @Override
    public Object evaluate(Object parent)
    {
        // Only the first argument is read, which matches the default argument count of one.
        FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
        Object value = evaluator.evaluate(parent);
        Double number = TypeUtil.as(value, Double.class);

        if (number != null)
        {
            CostValue roundedValue = CostValue.fromDouble(TypeUtil.toInt(number, 14));
            return roundedValue.toDouble();
        }

        return value;
    }
}
