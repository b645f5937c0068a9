/*
 * Formula function with no arguments that yields the current date, with its time of day removed,
 * as a boxed value; copy returns a fresh instance because it holds no state.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class DateNowFunction extends FunctionToken {
    public DateNowFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new DateNowFunction();
    }

    @Override
    public Object evaluate(Object context) {
        return TypeUtil.box(
            DateTimeValue.subtract(
                DateTimeValue.now(),
                DateTimeValue.now().getTimeOfDay()).getDate());
    }
}
