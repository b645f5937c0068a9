/*
 * A one-argument formula function that evaluates its argument expression against the element. A
 * Double result is rounded to 14 decimal places and then passed through CostValue before it is
 * returned. Results that are not a Double are returned as evaluated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class RoundFunction extends FunctionToken {

    public RoundFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new RoundFunction();
    }

    @Override
    public Object evaluate(Object element) {

        // Only the first argument's items are evaluated, which matches the single argument
        // declared by defaultArgumentCount.
        com.aspose.tasks.private_.collections.Collection2<TypedValue> expression = getArguments().get(0).getItems();
        FormulaEvaluator evaluator = new FormulaEvaluator(expression);
        Object value = evaluator.evaluate(element);
        Double doubleValue = TypeUtil.<Double>as(value, Double.class);
        
        if (doubleValue != null) {
            // first we round to 14 digits after dot, then round with CostValue to adjust precise
            double roundedDouble = TypeUtil.toDouble(doubleValue, 14);
            return CostValue.fromDouble(roundedDouble).toDouble();

        } else {
            // Any value that TypeUtil.as does not yield as a Double is returned unrounded.
            return value;
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
