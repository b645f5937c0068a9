package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

class DoubleRoundFunction extends FormulaFunction
{
    public DoubleRoundFunction()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self()
    {
        return new DoubleRoundFunction();
    }

    @Override
    protected int getArgCount()
    {
        return 1;
    }

    @Override
    public Object evaluate(Object parent)
    {
        ExpressionEvaluator evaluator = new ExpressionEvaluator(getArguments().get(0).getTokens());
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
