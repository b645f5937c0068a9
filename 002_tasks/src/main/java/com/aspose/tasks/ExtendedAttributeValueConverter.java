/*
 * A one-argument formula function. It evaluates its argument's token items with a
 * FormulaEvaluator, and returns e raised to that result when the result is a Double. Any other
 * result, such as text or an error value, passes through unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ExtendedAttributeValueConverter extends FunctionToken {
    public ExtendedAttributeValueConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new ExtendedAttributeValueConverter();
    }

    @Override
    public Object evaluate(final Object outlineCodeValueId) {
        // For example, an argument that evaluates to 0.0 yields 1.0, and one that evaluates to 1.0
        // yields about 2.718.
        final Object value =
                new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(outlineCodeValueId);
        if (!(value instanceof Double)) {
            return value;
        }
        return TypeUtil.box(Double.valueOf(MathHelper.exp((double) value)));
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
