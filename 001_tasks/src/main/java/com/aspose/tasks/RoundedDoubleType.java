/*
 * Defines a one-argument function token that evaluates its argument as a double and returns it
 * rounded. Any RuntimeException raised while reading or converting the argument is rethrown as an
 * InvalidDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundedDoubleType extends FunctionToken {
    public RoundedDoubleType() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        // The token holds no state of its own, so copy just returns a new instance.
        return new RoundedDoubleType();
    }

    @Override
    public Object evaluate(Object data) {
        try {
            // rounds the argument to 14 decimal places
            return (double) TypeUtil.toDouble(Double.valueOf(MathHelper.roundToEven(getArgAsDouble(data))), 14);
        } catch (RuntimeException ex) {
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        // Declares that the function expects exactly one argument by default.
        return 1;
    }
}
