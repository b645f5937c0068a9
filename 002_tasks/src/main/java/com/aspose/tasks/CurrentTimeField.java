/*
 * Formula function that ignores its operand and yields the current date, boxed. Each copy is a new
 * instance with no state.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CurrentTimeField extends FunctionToken {
    public CurrentTimeField() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new CurrentTimeField();
    }

    @Override
    public Object evaluate(Object operand) {
        return TypeUtil.box(DateTimeValue.now().getDate());
    }
}
