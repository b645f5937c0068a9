package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.lang.TypeUtil;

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
        return TypeUtil.box(DateValue.now().getDate());
    }
}
