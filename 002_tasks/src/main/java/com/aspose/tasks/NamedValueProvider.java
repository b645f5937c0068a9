/*
 * Function token that evaluates to the current date and time, boxed, ignoring its argument. copy
 * returns a fresh instance because the class holds no state.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NamedValueProvider extends FunctionToken {

    public NamedValueProvider() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new NamedValueProvider();
    }

    @Override
    public Object evaluate(Object args) {
        return TypeUtil.box(DateTimeValue.now().copy());
    }
}
