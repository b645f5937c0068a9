package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CurrentTimeField extends NamedFunction {
    public CurrentTimeField() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new CurrentTimeField();
    }

    @Override
    public Object getValue(Object operand) {
        return TypeUtil.box(DateTimeValue.now().getDate());
    }
}
