/*
 * Formula function whose result is getDate() of DateTimeValue.now(), boxed by TypeUtil. The entity
 * argument is ignored, and copy returns a new instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class NowFunction extends FunctionToken {

    public NowFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public TypedValue copy() {
        return new NowFunction();
    }

    @Override
    public Object evaluate(Object entity) {
        return TypeUtil.box(DateTimeValue.now().getDate());
    }
}
