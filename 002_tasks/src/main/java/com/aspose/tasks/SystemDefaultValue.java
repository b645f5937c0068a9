/*
 * A formula function token whose evaluate ignores its context and returns the current date and
 * time, boxed. copy returns a new instance built by the no-argument constructor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Formula function that gives the current date and time.
 */
class SystemDefaultValue extends FunctionToken {
    public SystemDefaultValue() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new SystemDefaultValue();
    }

    @Override
    public Object evaluate(Object context) {
        return TypeUtil.box(DateTimeValue.now());
    }
}
