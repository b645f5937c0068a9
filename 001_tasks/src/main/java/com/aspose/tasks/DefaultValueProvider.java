package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Formula function that ignores its argument.
 */
class DefaultValueProvider extends FunctionToken {
    /**
     * Construct a new instance of the {@link DefaultValueProvider} class.
     */
    public DefaultValueProvider() {
        super(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Creates a new instance of this function.
     *
     * @return the new instance
     */
    @Override
    public TypedValue copy() {
        return new DefaultValueProvider();
    }

    /**
     * Evaluates the function.
     *
     * @return The value object
     */
    @Override
    public Object evaluate(Object temp) {
        return TypeUtil.box(DateTimeValue.now().copy());
    }
}
