/*
 * Evaluates the single argument's items with a FormulaEvaluator against the model. When the result
 * is a Double, or converts to one through TypeUtil.as, it is returned passed through
 * MathHelper.truncate. Any other result is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ArgEvaluator extends FunctionToken {
    public ArgEvaluator() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new ArgEvaluator();
    }

    @Override
    public Object evaluate(Object model) {
        Object value = new FormulaEvaluator(
                this.getArguments().get(0).getItems()).evaluate(model);
        Double number;
        if (value instanceof Double) {
            number = (Double) value;
        } else {
            number = TypeUtil.as(value, Double.class);
        }
        return number != null ? Double.valueOf(MathHelper.truncate(number.doubleValue())) : value;
    }

    @Override
    protected int defaultArgumentCount() {
        // One argument is expected, and evaluate reads only the one at index 0.
        return 1;
    }
}
