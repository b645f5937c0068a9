/*
 * Formula function token whose evaluation ignores its state and returns the current date and time
 * as a boxed date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NowFunction extends FunctionToken {

    public NowFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NowFunction();
    }

    @Override
    public Object evaluate(Object state) {
        return TypeUtil.box(DateTimeValue.now().toDate());
    }
}
